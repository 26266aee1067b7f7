/*
 * Builds the host side that the reader tests share: a ReaderStandIn registered with
 * RfidServiceMgr, and a Readers list over the serial service transport, from which findReader
 * takes the RFIDReader. Static helpers build read and write access parameters, expect an access to
 * fail with a given result, set handheld start and stop triggers, and gather read tags. waitFor
 * polls a condition while running the main looper, and Listener records what the library reports
 * to the app. The constructor registers the reader with the service before Readers is created.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfid.RfidServiceMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: a device with the RFID system service and one reader behind it.
 */
public class ReaderHost {
    public final ReaderStandIn reader;
    public final Readers readers;

    public ReaderHost(String readerName) {
        // Makes the JVM report the vendor string of an Android runtime before the library classes
        // below are created.
        System.setProperty("java.vendor", "The Android Project");
        reader = new ReaderStandIn(readerName);
        // A region is needed: connect fails with RFID_READER_REGION_NOT_CONFIGURED when the reader
        // has none, as ReaderJobsTest shows.
        reader.setRegion("USA");
        RfidServiceMgr.setReader(reader);
        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_SERIAL);
    }

    public RFIDReader findReader() {
        // Takes the first device in the list, so this throws if the service lists no reader.
        return readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
    }

    /**
     * Polls the condition for up to 5000 ms. Between checks it idles the Robolectric main looper,
     * so posted callbacks and broadcasts run, and then sleeps 20 ms. On timeout it returns
     * quietly, so callers must assert the condition themselves afterwards.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static AccessOperationParams read(TagAccess access, MEMORY_BANK bank, int offset, int count, long password) {
        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        // ReadAccessParams is an inner class, so it is bound to the given TagAccess; offset, count
        // and password pass through unchecked here.
        params.m_ReadAccessParams = access.new ReadAccessParams();
        params.m_ReadAccessParams.setMemoryBank(bank);
        params.m_ReadAccessParams.setOffset(offset);
        params.m_ReadAccessParams.setCount(count);
        params.m_ReadAccessParams.setAccessPassword(password);
        return params;
    }

    static AccessOperationParams write(TagAccess access, MEMORY_BANK bank, int offset, byte[] data, long password) {
        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        // Same shape as read, with the data bytes in place of a count.
        params.m_WriteAccessParams = access.new WriteAccessParams();
        params.m_WriteAccessParams.setMemoryBank(bank);
        params.m_WriteAccessParams.setOffset(offset);
        params.m_WriteAccessParams.setWriteData(data);
        params.m_WriteAccessParams.setAccessPassword(password);
        return params;
    }

    /**
     * Passes only if the access throws OperationFailureException carrying the expected result. Any
     * other exception propagates. A successful access reaches fail, whose AssertionError the catch
     * does not intercept.
     */
    static void assertAccessFails(TagAccess access, RFIDResults expected, String tagID, AccessOperationParams params) throws Exception {
        try {
            access.c1G2AccessOperation(tagID, params, null, null, null, false, false);
            org.junit.Assert.fail("access went through");
        } catch (OperationFailureException e) {
            org.junit.Assert.assertEquals(expected, e.getResults());
        }
    }

    /** Sets an inventory start on the handheld trigger's press and a stop on its release. */
    static void setHandheldTriggers(RFIDReader reader) throws Exception {
        StartTrigger start = new StartTrigger();
        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
        start.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
        reader.Config.setStartTriggerSettings(start);
        StopTrigger stop = new StopTrigger();
        // The stop type is handheld-with-timeout, with the release as its event; no timeout value
        // is set here.
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
        stop.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
        reader.Config.setStopTriggerSettings(stop);
    }

    /** The read tags that arrive within the wait, by tag ID, the latest of each. */
    static Map<String, TagData> readTags(RFIDReader reader, int count) throws Exception {
        Map<String, TagData> byId = new HashMap<>();
        // The lambda runs inside waitFor, so this returns once count distinct IDs are seen or
        // after the 5000 ms run out with fewer. Callers check the size of the map. Each poll takes
        // up to 100 tags, and a later report of an ID replaces the earlier one.
        waitFor(() -> {
            TagData[] tags = reader.Actions.getReadTags(100);
            for (int i = 0; tags != null && i < tags.length; i++) {
                byId.put(tags[i].getTagID(), tags[i]);
            }
            return byId.size() >= count;
        });
        return byId;
    }

    /** The app side: hears readers come and go and the reader's events. */
    public static class Listener implements RfidEventsListener, Readers.RFIDReaderEventHandler {
        /**
         * Copy-on-write lists let the test thread read while events are being added.
         */
        final List<String> appeared = new CopyOnWriteArrayList<>();
        final List<String> disappeared = new CopyOnWriteArrayList<>();
        final List<STATUS_EVENT_TYPE> statuses = new CopyOnWriteArrayList<>();
        final List<IEvents.StatusEventData> statusData = new CopyOnWriteArrayList<>();
        /**
         * volatile so the test thread's waitFor sees increments made where read events are
         * delivered; the tests only check it against zero.
         */
        volatile int reads;

        public void RFIDReaderAppeared(ReaderDevice device) {
            appeared.add(device.getName());
        }

        public void RFIDReaderDisappeared(ReaderDevice device) {
            disappeared.add(device.getName());
        }

        public void eventReadNotify(RfidReadEvents e) {
            reads++;
        }

        public void eventStatusNotify(RfidStatusEvents e) {
            statuses.add(e.StatusEventData.getStatusEventType());
            statusData.add(e.StatusEventData);
        }

        /**
         * Scans from newest to oldest, so it returns the most recent event of the type. It returns
         * null if none has come since statusData was last cleared; statuses is not cleared with
         * it.
         */
        IEvents.StatusEventData last(STATUS_EVENT_TYPE type) {
            for (int i = statusData.size() - 1; i >= 0; i--) {
                if (statusData.get(i).getStatusEventType() == type) {
                    return statusData.get(i);
                }
            }
            return null;
        }
    }
}
