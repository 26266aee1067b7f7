/*
 * Runs a polling loop, meant for its own thread, that fetches batches of host events from the
 * transport wrapper and turns each numeric event code into a reader attach or detach call, a port
 * reopen, or a status event posted to the shared Events dispatcher. The loop keeps going while the
 * queuing flag is true, and it ends when setQueuing(false) is seen or its pause is interrupted.
 * Events comes from the given NGEApi when there is one, so listeners registered there receive
 * these events.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.StatusEventData;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

public class QueuingHostEvents implements Runnable {
    /**
     * Logger
     */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(QueuingHostEvents.class.getSimpleName());
    /**
     * Volatile, so a replacement made from another thread is seen the next time the loop posts an
     * event.
     */
    public volatile com.zebra.rfid.api3.eventHandling.Events events;
    public API3NgeService api3NgeService;
    /**
     * Starts true, so run() loops at once; volatile lets a setQueuing call from another thread
     * reach the loop's condition.
     */
    private volatile boolean queuing = true;
    /**
     * Instance of {@link IReaders}
     */
    private IReaders mReaders;
    /**
     * Maps an event code to its data string; as a map key, each code appears at most once per
     * batch.
     */
    private HashMap<Integer, String> hostEventsQueue;
    private InventoryOperations inventoryOperations;
    Date date;

    /**
     * The initial empty map only serves until the first poll replaces it.
     */
    public QueuingHostEvents(API3NgeService service, NGEApi ngeAPI, InventoryOperations inventoryOperations) {
        api3NgeService = service;
        mReaders = IReaders.getInstance();
        hostEventsQueue = new HashMap<>();
        // Without an engine, as the transports start it, status events reach no listener until an engine takes them.
        events = ngeAPI == null ? new com.zebra.rfid.api3.eventHandling.Events() : ngeAPI.events;
        this.inventoryOperations = inventoryOperations;
        date = new Date();
    }

    @Override
    public void run() {
        QueueHostEvents();
    }

    /**
     * The flag is checked only at the top of the loop, so stopping waits for the current batch or
     * a pause of up to 50 ms.
     */
    public void setQueuing(boolean queuing) {
        this.queuing = queuing;
    }

    private void QueueHostEvents() {
        while (queuing) {
            // The field is replaced by every new batch; after a null batch (a transport without
            // host events, or an interrupted wait) the loop pauses, then polls again.
            hostEventsQueue = API3TransportWrapper.queueEvents();
            if (hostEventsQueue == null) {
                try {
                    // The pause limits empty polling to about twenty calls a second.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // The interrupt ends the loop for good, even though queuing stays true.
                    return;
                }
            } else {
                Set<Integer> hostEventKeys = hostEventsQueue.keySet();
                // HashMap gives no iteration order, so in a batch holding both 9 and 10 the press
                // and release may be posted in either order.
                for (int hostEventsType : hostEventKeys) {
                    LOGGER.log(Level.INFO, "Host Event type " + hostEventsType);
                    LOGGER.log(Level.INFO, "Host Event data " + hostEventsQueue.get(hostEventsType));
                    boolean status;
                    // Codes with no case here are only logged.
                    switch (hostEventsType) {
                        case 0: // reader unavailable
                            LOGGER.log(Level.INFO, "READER_UNAVAILABLE" + " so disconnect");
                            mReaders.NGEDeviceDeAttached("NODEVICE");
                            break;
                        case 3: // reader available
                            LOGGER.log(Level.INFO, "READER_AVAILABLE" + " connect back");
                            mReaders.NGEDeviceAttached("NODEVICE");
                            break;
                        case 9: // RFID trigger pressed
                            LOGGER.log(Level.INFO, "RFID_TRIGGER_PRESS");
                            // Press and release build the same event and differ only in the
                            // trigger event type, which listeners read to tell them apart.
                            StatusEventData details = new StatusEventData();
                            details.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                            details.handheldTriggerEventData.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID);
                            details.handheldTriggerEventData.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                            events.notifyStatusEvent(details);
                            break;
                        case 10: // RFID trigger released
                            LOGGER.log(Level.INFO, "RFID_TRIGGER_RELEASE");
                            StatusEventData details1 = new StatusEventData();
                            details1.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                            details1.handheldTriggerEventData.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID);
                            details1.handheldTriggerEventData.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                            events.notifyStatusEvent(details1);

                            break;
                        case 11: // reopen the port, then reinitialise inventory parameters or disconnect
                             // On success listeners are asked to reinitialise inventory
                             // parameters; on failure the reader is disconnected through the
                             // protocol wrapper.
                             status = API3TransportWrapper.openPort();
                            if (status) {
                                StatusEventData reinitInventoryParams = new StatusEventData();
                                reinitInventoryParams.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.REINIT_INVENTORY_PARAMS_EVENT);
                                events.notifyStatusEvent(reinitInventoryParams);
                            } else {
                                API3ProtocolWrapper.Disconnect();
                            }

                            break;
                        case 13: // reader suspended
                                // The suspend event carries only its type and no other data.
                                StatusEventData notifyReaderSuspend = new StatusEventData();
                                notifyReaderSuspend.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.READER_SUSPEND_EVENT);
                                events.notifyStatusEvent(notifyReaderSuspend);
                                break;
                        default:
                            break;
                    }

                }
            }
        }

    }

}
