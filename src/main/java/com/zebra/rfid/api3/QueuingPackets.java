/*
 * Runs as a reader thread: run polls the serial service and feeds each chunk either to addData,
 * which keeps a pending buffer across chunks and cuts it into frames at sync pairs, or, while a
 * firmware update callback is set, byte by byte to rsmQueue for ReturnRSMPackets. Valid frames go
 * by Packets.isCommand to the command queue, drained by getCommandReply, or the inventory queue,
 * drained by getInventoryDataQueuePacket. setQueuing(false) ends the loop and lets
 * ReturnRSMPackets read the port itself.
 */
package com.zebra.rfid.api3;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Reads the bytes the reader sends, takes them apart into frames (Packets), drops a frame whose CRC does not match and
 * routes the rest: command replies to the waiting command, tag and event packets to InventoryOperations. While a
 * firmware update is on, the bytes are RSM packets and go to the updater.
 */
public class QueuingPackets implements Runnable {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(QueuingPackets.class.getSimpleName());
    private static final long POLL_MS = 5;
    private static final long INVENTORY_POLL_MS = 100;
    private static final long RSM_TIMEOUT_MS = 2000;
    private final API3NgeService api3NgeService;
    private final NGEApi ngeApi;
    private final BlockingQueue<NGE_packet_s> inventoryQueue = new LinkedBlockingQueue<>();
    private final BlockingQueue<NGE_packet_s> commandQueue = new LinkedBlockingQueue<>();
    private final BlockingQueue<Byte> rsmQueue = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    /**
     * Volatile so setQueuing from another thread stops run and switches ReturnRSMPackets to
     * reading the port.
     */
    private volatile boolean queuing = true;
    private volatile DatFileFwUpdate firmwareUpdateCallback;

    public QueuingPackets(API3NgeService api3NgeService, NGEApi ngeApi) {
        this.api3NgeService = api3NgeService;
        this.ngeApi = ngeApi;
    }

    @Override
    public void run() {
        while (queuing && !Thread.currentThread().isInterrupted()) {
            byte[] data = api3NgeService.serialReadData(0);
            if (data == null) {
                // A null read while the service reports no connection clears the host-connected
                // flag; polling continues.
                if (!api3NgeService.isConnected())
                    ngeApi.mSerialHostConnected = false;
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            // The callback is read per chunk, so bytes after setFirmwareUpdateCallback go to
            // rsmQueue unparsed.
            if (firmwareUpdateCallback != null) {
                for (byte b : data)
                    rsmQueue.add(b);
            } else {
                addData(data);
            }
        }
    }

    public void setQueuing(boolean queuing) {
        this.queuing = queuing;
    }

    public void setFirmwareUpdateCallback(DatFileFwUpdate callback) {
        firmwareUpdateCallback = callback;
        // Cleared so bytes queued before the switch are not read as part of an RSM reply.
        rsmQueue.clear();
    }

    /** Takes the frames out of the bytes read so far; what is left waits for the next bytes. */
    void addData(byte[] data) {
        pending.write(data, 0, data.length);
        byte[] buffer = pending.toByteArray();
        int index = 0;
        while (true) {
            // Skips to the next SYNC1 SYNC2 pair; with none, index stops at the last byte, which
            // is kept in case it is the first half of a pair split across reads.
            while (index + 1 < buffer.length && !(buffer[index] == Packets.SYNC1 && buffer[index + 1] == Packets.SYNC2))
                index++;
            // Too few bytes to read even an empty frame; the rest waits for more data.
            if (buffer.length - index < Packets.HEADER_LENGTH + Packets.CRC_LENGTH)
                break;
            // Payload length, big-endian: 0x00 0x0A gives 10, so the frame is HEADER_LENGTH + 10 +
            // CRC_LENGTH bytes.
            int length = ((buffer[index + 4] & 0xFF) << 8) | (buffer[index + 5] & 0xFF);
            int frameLength = Packets.HEADER_LENGTH + length + Packets.CRC_LENGTH;
            if (buffer.length - index < frameLength)
                break;
            int crc = ((buffer[index + frameLength - 2] & 0xFF) << 8) | (buffer[index + frameLength - 1] & 0xFF);
            // The CRC covers the 4 + length bytes after the sync pair and is stored big-endian in
            // the frame's last two bytes.
            if (crc != Packets.crc(buffer, index + 2, 4 + length)) {
                LOGGER.log(Level.WARNING, "frame with a bad CRC dropped");
                // Steps only past the sync pair, so a real frame starting inside the rejected
                // bytes is still found.
                index += 2;
                continue;
            }
            int type = ((buffer[index + 2] & 0xFF) << 8) | (buffer[index + 3] & 0xFF);
            int[] payload = new int[length];
            for (int i = 0; i < length; i++)
                payload[i] = buffer[index + Packets.HEADER_LENGTH + i] & 0xFF;
            route(new NGE_packet_s(type, payload));
            index += frameLength;
        }
        pending.reset();
        pending.write(buffer, index, buffer.length - index);
    }

    private void route(NGE_packet_s packet) {
        if (Packets.isCommand(packet.type))
            commandQueue.add(packet);
        else
            inventoryQueue.add(packet);
    }

    /** The next tag or event packet, or null when none came within a short wait. */
    public NGE_packet_s getInventoryDataQueuePacket() {
        try {
            return inventoryQueue.poll(INVENTORY_POLL_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the calling loop can see it after the null.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** The reply to the command of this type, or null when none came in time; replies to earlier commands are dropped. */
    NGE_packet_s getCommandReply(int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            NGE_packet_s packet = commandQueue.poll(left, TimeUnit.MILLISECONDS);
            // Packets of another base type are consumed and dropped; e.g. with a 1000 ms timeout,
            // an unrelated reply at 200 ms leaves about 800 ms to wait.
            if (packet != null && Packets.baseType(packet.type) == Packets.baseType(type))
                return packet;
        }
        return null;
    }

    public void clearInventoryQueue() {
        inventoryQueue.clear();
    }

    public void clearCommandQueue() {
        commandQueue.clear();
    }

    /**
     * One RSM packet from the reader: 0x02, length, then length + 1 more bytes; what came within the wait when it is
     * short. Reads the port itself once the queuing thread has stopped.
     */
    public List<Byte> ReturnRSMPackets() {
        List<Byte> packet = new ArrayList<>();
        long end = System.currentTimeMillis() + RSM_TIMEOUT_MS;
        // Stops at the deadline or once the declared size arrives: 0x02, 0x03 means 3 + 3 = 6
        // bytes in all.
        while (System.currentTimeMillis() < end && (packet.size() < 2 || packet.size() < (packet.get(1) & 0xFF) + 3)) {
            Byte b = rsmQueue.poll();
            if (b == null) {
                // While queuing is true the port is left to run; this only waits for rsmQueue to
                // fill.
                byte[] data = queuing ? null : api3NgeService.serialReadData(0);
                if (data != null) {
                    for (byte d : data)
                        rsmQueue.add(d);
                    continue;
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            // Bytes before the first 0x02 are skipped so the packet always begins with the start
            // byte.
            if (packet.isEmpty() && b != 0x02)
                continue;
            packet.add(b);
        }
        return packet;
    }
}
