/*
 * Owns the port service, the packet reader and the inventory worker of one NGE reader, and runs
 * the reader and worker on daemon threads. start() first stops any earlier threads and clears
 * queued replies and tag packets. It then rebuilds the inventory worker, keeping only its tag
 * storage settings, starts both threads and points the single process-wide host-event reader at
 * this engine's events. command() is synchronized on the engine, so only one command is in flight
 * at a time. close() stops the threads, takes this engine's events back from the host reader only
 * if they are still attached, and closes the port.
 */
package com.zebra.rfid.api3;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * The NGE link: writes commands in frames (Packets) through API3NgeService and waits for their replies, which
 * QueuingPackets reads; runs InventoryOperations on the tag and event packets. Events reach listeners of {@link #events},
 * the host service's events too while this engine is started.
 */
public class NGEApi {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEApi.class.getSimpleName());
    /**
     * Listeners registered here also get the host reader's events while this engine is the last
     * one started; close() detaches them from that reader.
     */
    public final com.zebra.rfid.api3.eventHandling.Events events = new com.zebra.rfid.api3.eventHandling.Events();
    public final API3NgeService api3NgeService;
    public final QueuingPackets queuingPackets;
    /**
     * Not final because start() replaces it with a fresh worker on every call, so a reference kept
     * from before a start() points at a stopped worker.
     */
    public InventoryOperations inventoryOperations;
    /**
     * Volatile so that threads reading it without the lock see the values start() and close()
     * write.
     */
    public volatile boolean mSerialHostConnected;
    public volatile boolean isTemperatureCall;
    /**
     * Unbounded, so offering an event never blocks the thread that queues it; the queue belongs to
     * this engine and outlives start() and close().
     */
    private final BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    /**
     * One per process, shared by every NGEApi; it is created lazily under the NGEApi.class lock,
     * and close() reads it under the same lock.
     */
    private static QueuingHostEvents queuingHostEvents;
    private Thread packetsThread;
    private Thread inventoryThread;

    /**
     * The worker built here serves only until the first start(), which keeps its tag storage
     * settings and replaces it.
     */
    public NGEApi() {
        api3NgeService = new API3NgeService();
        queuingPackets = new QueuingPackets(api3NgeService, this);
        inventoryOperations = new InventoryOperations(queuingPackets, this);
    }

    /**
     * Starts, once, the one reader of the host service's events, which the transports queue from their host callback
     * and start as they list readers: readers come and go for Readers' handlers whether an engine is connected or not.
     */
    static synchronized void startHostEvents() {
        // The null check and creation run under the static lock, so even concurrent callers create
        // only one host-event thread.
        if (queuingHostEvents == null) {
            // Starts with no listeners of its own; start() assigns its events field afterwards.
            queuingHostEvents = new QueuingHostEvents(null, null, null);
            Thread hostEventsThread = new Thread(queuingHostEvents, "NGE host events");
            // Daemon so it never keeps the JVM alive; close() does not stop it.
            hostEventsThread.setDaemon(true);
            hostEventsThread.start();
        }
    }

    public BlockingQueue<NGEEvents> getEventsQueue() {
        return eventsQueue;
    }

    /** Starts reading the port and handling the reader's packets. */
    synchronized void start() {
        // Stopping first keeps a second start() from leaving two threads reading the same port.
        stopReaders();
        mSerialHostConnected = true;
        queuingPackets.setQueuing(true);
        queuingPackets.setFirmwareUpdateCallback(null);
        // Dropping replies and tag packets left from an earlier session keeps command() and the
        // new worker from consuming them as new data.
        queuingPackets.clearCommandQueue();
        queuingPackets.clearInventoryQueue();
        // A new worker is built for the new thread; only its tag storage settings carry over from
        // the previous one.
        TagStorageSettings tagStorageSettings = inventoryOperations.getTagStorageSettings();
        inventoryOperations = new InventoryOperations(queuingPackets, this);
        inventoryOperations.setTagStorageSettings(tagStorageSettings);
        // Set before its thread starts so that the worker's loop runs instead of returning at
        // once.
        inventoryOperations.setContinuePrinting(true);
        packetsThread = new Thread(queuingPackets, "NGE packets");
        inventoryThread = new Thread(inventoryOperations, "NGE inventory");
        packetsThread.setDaemon(true);
        inventoryThread.setDaemon(true);
        packetsThread.start();
        inventoryThread.start();
        // Ensures the host reader exists before its events field is written; the engine started
        // last receives its events.
        startHostEvents();
        queuingHostEvents.events = events;
    }

    /**
     * Clears both run flags, then interrupts each thread and waits at most 1000 ms for it,
     * skipping the current thread because joining itself would only stall for the full timeout.
     */
    private void stopReaders() {
        queuingPackets.setQueuing(false);
        inventoryOperations.setContinuePrinting(false);
        for (Thread thread : new Thread[]{packetsThread, inventoryThread}) {
            if (thread != null && thread != Thread.currentThread()) {
                thread.interrupt();
                try {
                    thread.join(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and goes on, so the fields below are still
                    // cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // The fields are cleared even when a thread outlived its 1000 ms join.
        packetsThread = null;
        inventoryThread = null;
    }

    /** Stops every thread and closes the port. */
    synchronized void close() {
        stopReaders();
        synchronized (NGEApi.class) {
            // The identity check means closing an older engine never cuts off a newer engine's
            // listeners; the replacement Events starts with none.
            if (queuingHostEvents != null && queuingHostEvents.events == events)
                queuingHostEvents.events = new com.zebra.rfid.api3.eventHandling.Events();
        }
        mSerialHostConnected = false;
        api3NgeService.closePort();
    }

    /**
     * Writes the command of this type (Packets, without BIN_PROT_REV) and waits for its reply; null when the write fails
     * or no reply comes within Packets.COMMAND_TIMEOUT_MS.
     */
    synchronized NGE_packet_s command(int type, byte[] payload) {
        // Clearing first means the reply waited for below can only have arrived after this write.
        queuingPackets.clearCommandQueue();
        byte[] frame = Packets.frame(type, payload);
        // COMMAND_TIMEOUT_MS is 3000, so the int cast keeps it whole; any status other than
        // success counts as a failed write.
        if (api3NgeService.serialWriteData(frame, frame.length, (int) Packets.COMMAND_TIMEOUT_MS) != NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
            // The type is logged without BIN_PROT_REV, for example STOP_INVENTORY as "command
            // 0x104 not written".
            LOGGER.log(Level.WARNING, String.format("command 0x%03X not written", type));
            return null;
        }
        try {
            // Waits at most COMMAND_TIMEOUT_MS for a reply of this type; null means none came in
            // time.
            NGE_packet_s reply = queuingPackets.getCommandReply(type, Packets.COMMAND_TIMEOUT_MS);
            if (reply == null)
                LOGGER.log(Level.WARNING, String.format("command 0x%03X timed out", type));
            return reply;
        } catch (InterruptedException e) {
            // An interrupted wait keeps the interrupt flag and returns null, the same result as a
            // timeout.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Wakes the reader up and gives it the milliseconds asked for. */
    public boolean wakeUp(int delayMs) {
        // Not synchronized, so it can run while a command is waiting; the wake result is returned
        // even if the sleep below is interrupted.
        boolean result = api3NgeService.wakeUpPeripheral();
        // A delay of zero or less skips the sleep.
        if (delayMs > 0) {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }

    /** Turns the reader's radio off: ends whatever operation runs. */
    public void DisableOlios() {
        // The reply is ignored, but the call still waits up to COMMAND_TIMEOUT_MS for it while
        // holding the engine's lock.
        command(Packets.STOP_INVENTORY, new byte[0]);
    }
}
