/*
 * Bridges a reader connection to application listeners through two daemon threads. init starts a
 * status thread that blocks in the protocol wrapper for the next event, fills a StatusEventData
 * through eventData and GetEventData, and hands it to each listener. It also starts a read thread
 * that polls every READ_POLL_MS and, once it has moved tags into the Actions read-tag list, tells
 * listeners through notifyReadEventSchedule. Registered event types are kept so
 * setRfidReConnectionStateEvents can register them again. dispose ends the status loop by clearing
 * m_StatusThread, which that loop compares itself against.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reader's events for the application. While connected, one thread waits for the protocol's
 * status events and hands each to every listener's eventStatusNotify; another looks for read tags
 * every READ_POLL_MS and calls eventReadNotify when some have arrived.
 */
public class Events {
    /**
     * Sleep before each read poll, in milliseconds; listener calls also run on the read thread, so
     * a slow listener lengthens the real gap between polls.
     */
    private static final int READ_POLL_MS = 50;

    /**
     * Passed to every wrapper call in this class; the read thread reads it on each poll without
     * locking.
     */
    int m_hReaderHandle;
    /**
     * Only used here to name the two threads, so it needs a value before init for the names to be
     * readable.
     */
    String m_sHostName;
    /**
     * Passed through unchanged to GetReadTags on each poll.
     */
    boolean m_IsUTCClockSupported;
    private final Actions m_Actions;
    /**
     * Volatile because the status thread writes READER_INITIATED_DISCONNECTION while other threads
     * read it through getRfidConnectionState.
     */
    private volatile RfidConnectionState m_ConnectionState = RfidConnectionState.CONNECTION_IDLE;
    /**
     * Copy-on-write so both event threads can iterate while the application adds or removes
     * listeners; each loop walks a snapshot, so a listener removed mid-dispatch can still get that
     * one event.
     */
    private final CopyOnWriteArrayList<RfidEventsListener> m_Listeners = new CopyOnWriteArrayList<RfidEventsListener>();
    /**
     * The event types registered with the reader, registered again on reconnection.
     */
    private final LinkedHashSet<RFID_EVENT_TYPE> m_RegisteredEvents = new LinkedHashSet<RFID_EVENT_TYPE>();
    /**
     * Volatile because the status loop compares its own thread with this field on every pass;
     * dispose setting it to null is what ends that loop.
     */
    private volatile Thread m_StatusThread;
    /**
     * Only assigned inside the synchronized init and dispose.
     */
    private Thread m_ReadThread;

    Events(Actions actions) {
        m_Actions = actions;
        // Hands this object to the MultiTagLocate member of actions before any event thread
        // exists.
        actions.MultiTagLocate.setEventsObj(this);
    }

    RfidConnectionState getRfidConnectionState() {
        return m_ConnectionState;
    }

    void setRfidConnectionState(RfidConnectionState connectionState) {
        m_ConnectionState = connectionState;
    }

    /**
     * Starts the event threads.
     */
    synchronized void init(NativeLibParams nativeLibParams) {
        // Makes init idempotent, so setRfidReConnectionStateEvents can call it freely; after
        // dispose the field is null and a new pair of threads starts.
        if (m_StatusThread != null)
            return;
        // Both threads are only created here; neither starts until both fields hold their Thread
        // objects.
        m_StatusThread = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForStatusEvents();
            }
        }, "Events " + m_sHostName);
        m_ReadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForReadTags();
            }
        }, "Read events " + m_sHostName);
        // Daemon threads never keep the JVM alive when dispose is not called.
        m_StatusThread.setDaemon(true);
        m_ReadThread.setDaemon(true);
        // m_StatusThread is assigned before start, so the status loop's identity check passes from
        // its first pass.
        m_StatusThread.start();
        m_ReadThread.start();
    }

    /**
     * After a reconnection: makes sure the event threads run and registers again the events
     * registered before; false when one of them fails.
     */
    boolean setRfidReConnectionStateEvents() {
        // Starts the threads only if they are not running; passing null is enough because init
        // does not read its argument.
        init(null);
        ArrayList<RFID_EVENT_TYPE> eventTypes;
        // Copied under the set's lock so the wrapper calls below run without holding it, and a
        // concurrent register or deregister cannot disturb the iteration.
        synchronized (m_RegisteredEvents) {
            eventTypes = new ArrayList<RFID_EVENT_TYPE>(m_RegisteredEvents);
        }
        boolean registered = true;
        // Keeps going after a failure so every type is tried; with three types where the second
        // fails, the first and third are still registered and false is returned.
        for (RFID_EVENT_TYPE eventType : eventTypes) {
            // Compared as raw int codes; unlike registerEventNotification, nothing is thrown here
            // and the remembered set is left unchanged.
            if (API3Wrapper.RegisterEventNotification(m_hReaderHandle, eventType, 0) != RFIDResults.RFID_API_SUCCESS.getValue())
                registered = false;
        }
        return registered;
    }

    /**
     * Stops the event threads and forgets the listeners.
     */
    synchronized void dispose() {
        // Null means never started or already disposed; in that case only the listeners are
        // cleared.
        if (m_StatusThread != null) {
            Thread statusThread = m_StatusThread;
            // Cleared before interrupting, so the status loop exits at its next check even if a
            // wrapper call swallows the interrupt.
            m_StatusThread = null;
            statusThread.interrupt();
            // The read loop ends either in its sleep, which throws on interrupt, or at its while
            // check.
            m_ReadThread.interrupt();
            m_ReadThread = null;
        }
        // Cleared even when no threads ran; a thread still finishing a dispatch keeps iterating
        // its own snapshot.
        m_Listeners.clear();
    }

    public void addEventsListener(RfidEventsListener eventsListener) {
        // A listener added twice is still notified only once per event.
        m_Listeners.addIfAbsent(eventsListener);
    }

    public void removeEventsListener(RfidEventsListener eventsListener) {
        // Removing a listener that was never added changes nothing.
        m_Listeners.remove(eventsListener);
    }

    /**
     * Asks the reader to report events of the given type.
     */
    public void registerEventNotification(RFID_EVENT_TYPE eventType) throws InvalidUsageException, OperationFailureException {
        // The wrapper's int code is mapped to RFIDResults before it is compared.
        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.RegisterEventNotification(m_hReaderHandle, eventType, 0));
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "RegisterEventNotification", result, true);
        synchronized (m_RegisteredEvents) {
            // Kept in insertion order for replay after reconnection; adding a type that is already
            // present changes nothing.
            m_RegisteredEvents.add(eventType);
        }
    }

    /**
     * Asks the reader to stop reporting events of the given type.
     */
    public void deregisterEventNotification(RFID_EVENT_TYPE eventType) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.DeregisterEventNotification(m_hReaderHandle, eventType));
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "DeregisterEventNotification", result, true);
        synchronized (m_RegisteredEvents) {
            // Once removed, a reconnection no longer registers this type; removing a type that was
            // never recorded does nothing.
            m_RegisteredEvents.remove(eventType);
        }
    }

    /**
     * Tells every listener that tags can be read.
     */
    void notifyReadEventSchedule() {
        // One RfidReadEvents is built per notification and shared by every listener; this runs on
        // the read thread.
        RfidReadEvents readEvents = new RfidReadEvents(this);
        for (RfidEventsListener listener : m_Listeners)
            listener.eventReadNotify(readEvents);
    }

    /** Runs until dispose lets go of this thread, even when a protocol call has swallowed its interrupt. */
    private void waitForStatusEvents() {
        try {
            // Both checks are needed: the identity test ends the loop after dispose clears the
            // field, and the interrupt test ends it when the flag is still set.
            while (Thread.currentThread() == m_StatusThread && !Thread.currentThread().isInterrupted()) {
                // Blocks in the wrapper until the next event; INVALID_NO_EVENT carries nothing and
                // goes straight back to the loop checks.
                RFID_EVENT_TYPE eventType = RFID_EVENT_TYPE.GetEventTypeValue(API3Wrapper.WaitForEventNotification());
                if (eventType == RFID_EVENT_TYPE.INVALID_NO_EVENT)
                    continue;
                IEvents.StatusEventData statusEventData = new IEvents.StatusEventData();
                // Maps the type by constant name, so every RFID_EVENT_TYPE arriving here needs a
                // STATUS_EVENT_TYPE with the same name, or valueOf throws IllegalArgumentException
                // and this thread ends.
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.valueOf(eventType.name()));
                Object eventData = eventData(statusEventData, eventType);
                // Types with no data member skip GetEventData, so listeners see only the event
                // type.
                if (eventData != null)
                    API3Wrapper.GetEventData(m_hReaderHandle, eventType, eventData);
                // Set before the listeners run, so they already see the reader-initiated state
                // through getRfidConnectionState.
                if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
                    m_ConnectionState = RfidConnectionState.READER_INITIATED_DISCONNECTION;
                RfidStatusEvents statusEvents = new RfidStatusEvents(this, statusEventData);
                // Listeners run on this thread one after another; a slow one delays the next event
                // for all of them.
                for (RfidEventsListener listener : m_Listeners)
                    listener.eventStatusNotify(statusEvents);
            }
        } catch (InterruptedException e) {
            // dispose stopped the thread
        }
    }

    /**
     * The member of statusEventData that holds the data of an event of eventType; null for a type
     * without data.
     */
    private static Object eventData(IEvents.StatusEventData statusEventData, RFID_EVENT_TYPE eventType) {
        // Every member returned is a final field created with StatusEventData, so the result is
        // null only from the default branch.
        switch (eventType) {
            case GPI_EVENT:
                return statusEventData.GPIEventData;
            case BATCH_MODE_EVENT:
                return statusEventData.BatchModeEventData;
            case ANTENNA_EVENT:
                return statusEventData.AntennaEventData;
            case DISCONNECTION_EVENT:
                return statusEventData.DisconnectionEventData;
            case HANDHELD_TRIGGER_EVENT:
                return statusEventData.HandheldTriggerEventData;
            case TEMPERATURE_ALARM_EVENT:
                return statusEventData.TemperatureAlarmData;
            case OPERATION_END_SUMMARY_EVENT:
                return statusEventData.OperationEndSummaryData;
            case BATTERY_EVENT:
                return statusEventData.BatteryData;
            case POWER_EVENT:
                return statusEventData.PowerData;
            case CRADLE_EVENT:
                return statusEventData.CradleData;
            case WPA_EVENT:
                return statusEventData.WPAEventData;
            case INFO_EVENT:
                return statusEventData.InfoData;
            default:
                return null;
        }
    }

    /**
     * Takes the first tag that arrives into Actions' read tags and tells the listeners; looks
     * again once those are taken.
     */
    private void waitForReadTags() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // The sleep comes before each look, so the first poll happens 50 ms after the
                // thread starts.
                Thread.sleep(READ_POLL_MS);
                // Locks the Actions list itself, so the emptiness check and the fill are one step
                // for any code that also locks that list.
                synchronized (m_Actions.m_ReadTags) {
                    // Fetches nothing while earlier tags are still waiting, so listeners are told
                    // again only after the list has been emptied.
                    if (!m_Actions.m_ReadTags.isEmpty())
                        continue;
                    TagData[] tags = API3Wrapper.GetReadTags(m_hReaderHandle, null, 1, m_IsUTCClockSupported);
                    // Null and empty both mean nothing arrived this round, and the loop sleeps
                    // again.
                    if (tags == null || tags.length == 0)
                        continue;
                    // Added while the lock is still held, before notifying, so listeners find the
                    // tags when they look.
                    Collections.addAll(m_Actions.m_ReadTags, tags);
                }
                // Notified outside the lock so listeners can take tags from the list without
                // waiting on this thread.
                notifyReadEventSchedule();
            }
        } catch (InterruptedException e) {
            // dispose stopped the thread
        }
    }
}
