/*
 * Stand-in for the RFID reader's firmware loader. The flash command at 9600 baud takes the reader
 * out of NGE into its loader, which answers RSM packets (as RSM_Command frames them) at its own
 * baud rate only: it changes rate when asked, up to the fastest it has, checks each packet's
 * checksum, takes a software component's records when they are for its own product, checks the
 * component's CRC when it is executed and then runs the new version.
 */
package com.zebra.rfid;

import com.zebra.rfid.api3.Packets;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

import vendor.zebra.hardware.rfidserial.IPort;

class ReaderFirmware {

    static final byte[] FLASH_COMMAND = {6, (byte) 0xEE, 4, 0, 0x46, 0x44, (byte) 0xFE, 0x7E};
    private static final int LOADER_BAUD = 9600;
    private static final int MAX_BAUD = 230400;
    /** Baud rates by the code a change of rate gives; 0 for a code with none. */
    private static final int[] BAUD_RATES = {9600, 19200, 38400, 57600, 76800, 115200, 153600, 0, 230400, 460800, 921600, 128000, 256000};
    private static final int RSM_FLASH = 100;
    private static final int COMPONENT = 4;
    private static final int DATA = 5;
    private static final int EXECUTE = 6;
    private static final int CHANGE_BAUD = 7;
    /** Answers: done, unknown component, component not allowed, bad checksum, bad component CRC. */
    private static final int OK = 0;
    private static final int UNKNOWN = 1;
    private static final int NOT_ALLOWED = 5;
    private static final int CHECKSUM_ERROR = 16;
    private static final int CRC_ERROR = 20;

    private final ReaderStandIn reader;
    private final Consumer<byte[]> host;
    private final IPort line;
    private boolean loading;
    private int baud = LOADER_BAUD;
    private byte[] pending = new byte[0];
    /** The component being loaded: its record, or null; and the image its data records gave. */
    private byte[] component;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    /** line is the serial port whose baud rate the host sets; null for a link without one. */
    ReaderFirmware(ReaderStandIn reader, Consumer<byte[]> host, IPort line) {
        this.reader = reader;
        this.host = host;
        this.line = line;
    }

    private int lineBaud() {
        return line == null ? baud : line.getBaudRate();
    }

    /** Takes the bytes while the loader runs or when they are the flash command; false leaves them to NGE. */
    boolean received(byte[] data) {
        if (!loading) {
            if (!Arrays.equals(data, FLASH_COMMAND) || (line != null && line.getBaudRate() != LOADER_BAUD))
                return false;
            loading = true;
            baud = LOADER_BAUD;
            pending = new byte[0];
            component = null;
            return true;
        }
        if (lineBaud() != baud)
            return true;
        byte[] joined = Arrays.copyOf(pending, pending.length + data.length);
        System.arraycopy(data, 0, joined, pending.length, data.length);
        pending = joined;
        int start = 0;
        while (pending.length - start >= 2) {
            if (pending[start] != 0x02) {
                start++;
                continue;
            }
            int length = pending[start + 1] & 0xFF;
            if (pending.length - start < length + 3)
                break;
            packet(Arrays.copyOfRange(pending, start, start + length + 3));
            start += length + 3;
        }
        pending = Arrays.copyOfRange(pending, start, pending.length);
        return true;
    }

    /** One packet: 0x02, length, the record, checksum; the record is [length 2][RSM opcode][0][flash opcode][data]. */
    private void packet(byte[] packet) {
        int sum = 0;
        for (int i = 1; i < packet.length - 2; i++)
            sum += packet[i] & 0xFF;
        sum += ((packet[packet.length - 2] & 0xFF) << 8) | (packet[packet.length - 1] & 0xFF);
        byte[] record = Arrays.copyOfRange(packet, 2, packet.length - 2);
        int flashOpcode = record.length > 4 ? record[4] : -1;
        if ((sum & 0xFFFF) != 0 || record.length < 5 || (record[2] & 0xFF) != RSM_FLASH) {
            answer(flashOpcode, CHECKSUM_ERROR);
            return;
        }
        switch (flashOpcode) {
            case CHANGE_BAUD: {
                int code = record.length > 5 ? record[5] : -1;
                int rate = code >= 0 && code < BAUD_RATES.length ? BAUD_RATES[code] : 0;
                answer(flashOpcode, rate == 0 || rate > MAX_BAUD ? NOT_ALLOWED : OK);
                if (rate != 0 && rate <= MAX_BAUD)
                    baud = rate;
                break;
            }
            case COMPONENT: {
                boolean ours = record.length >= 41 && reader.getName().equals(new String(record, 5, 4, StandardCharsets.US_ASCII));
                component = ours ? record : null;
                image.reset();
                answer(flashOpcode, ours ? OK : NOT_ALLOWED);
                break;
            }
            case DATA:
                if (component != null)
                    image.write(record, 5, record.length - 5);
                answer(flashOpcode, component == null ? UNKNOWN : OK);
                break;
            case EXECUTE:
                answer(flashOpcode, execute());
                break;
            default:
                answer(flashOpcode, UNKNOWN);
        }
    }

    /**
     * Checks the image against the length [4] and CRC [2] that the component's record gives after the product, then
     * runs it: the component's name and new version are its record's text from byte 22; the loader ends.
     */
    private int execute() {
        if (component == null)
            return NOT_ALLOWED;
        byte[] loaded = image.toByteArray();
        int length = ((component[9] & 0xFF) << 24) | ((component[10] & 0xFF) << 16) | ((component[11] & 0xFF) << 8) | (component[12] & 0xFF);
        int crc = ((component[13] & 0xFF) << 8) | (component[14] & 0xFF);
        if (loaded.length != length || Packets.crc(loaded, 0, loaded.length) != crc)
            return CRC_ERROR;
        String[] text = new String(component, 22, 19, StandardCharsets.US_ASCII).trim().split(" +");
        reader.versions.put(text[0], text[text.length - 1]);
        component = null;
        loading = false;
        return OK;
    }

    /** The answer goes out at the rate the loader ran at when the packet came. */
    private void answer(int flashOpcode, int status) {
        byte[] answer = {0x02, 3, (byte) flashOpcode, (byte) status, 0, 0};
        int checksum = ((~(3 + (flashOpcode & 0xFF) + (status & 0xFF))) & 0xFFFF) + 1;
        answer[4] = (byte) (checksum >> 8);
        answer[5] = (byte) checksum;
        host.accept(answer);
    }
}
