/*
 * Robolectric tests of discovery, connect and disconnect, inventory, status events and error paths
 * for the reader served by NgeReaderHost. Each test first sets up host.reader (tags, capabilities,
 * versions, presence), then calls findReader and connect. It observes the results through
 * ReaderHost.Listener, which records appeared and disappeared names, read counts and status
 * events, and waitFor polls until these asynchronous callbacks arrive. Listeners attached through
 * the static Readers.attach are detached in finally so later tests don't feed them. Frame-level
 * tests push raw bytes into NgeReaderHost.PORT with the Packets helpers.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralbebex.ReaderModelTest;

@RunWith(RobolectricTestRunner.class)
public class NgeJobsTest {

    private final NgeReaderHost host = new NgeReaderHost();
    private RFIDReader reader;

    @After
    public void tearDown() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
    }

    @Test
    public void readersListTheReaderAndHearHostEventsAsAppearedAndDisappeared() throws Exception {
        // The host offers exactly one reader, named RE40.
        ArrayList<ReaderDevice> devices = host.readers.GetAvailableRFIDReaderList();
        assertEquals(1, devices.size());
        assertEquals("RE40", devices.get(0).getName());

        ReaderHost.Listener listener = new ReaderHost.Listener();
        Readers.attach(listener);
        try {
            reader = devices.get(0).getRFIDReader();
            reader.connect();
            // Removing the reader while connected must produce a disappeared callback, and
            // restoring it an appeared one.
            host.reader.setPresent(false);
            ReaderHost.waitFor(() -> !listener.disappeared.isEmpty());
            assertEquals("RE40", listener.disappeared.get(0));
            host.reader.setPresent(true);
            ReaderHost.waitFor(() -> !listener.appeared.isEmpty());
            assertEquals("RE40", listener.appeared.get(0));

            reader.disconnect();
            // Listing again after the disconnect is what restores presence events; only events
            // after the clear are counted.
            host.readers.GetAvailableRFIDReaderList();
            listener.disappeared.clear();
            // the listing binds the host service in the background: the reader goes once the service has a listener again
            ReaderHost.waitFor(NgeReaderHost.HOST_SERVICE::isListenedTo);
            host.reader.setPresent(false);
            ReaderHost.waitFor(() -> !listener.disappeared.isEmpty());
            assertEquals("RE40", listener.disappeared.get(0));
            listener.appeared.clear();
            host.reader.setPresent(true);
            ReaderHost.waitFor(() -> !listener.appeared.isEmpty());
            // Exactly one appeared callback, with no duplicate from the rebinding.
            assertEquals(List.of("RE40"), listener.appeared);
            // The reader that came back can be connected again.
            reader.connect();
            assertTrue(reader.isConnected());
        } finally {
            Readers.detach(listener);
        }
    }

    @Test
    public void connectReadsCapabilitiesAndVersionsThenDisconnectsAndDisposes() throws Exception {
        // Set before connect, which is when the API reads capabilities and versions.
        host.reader.capabilities.put("SERIAL_NUMBER", "SN-4711");
        host.reader.capabilities.put("MODEL_NAME", "RE40-EU");
        host.reader.versions.put("RFID_DEVICE", "9.8.7");
        reader = host.findReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals("SN-4711", reader.ReaderCapabilities.getSerialNumber());
        assertEquals("RE40-EU", reader.ReaderCapabilities.getModelName());
        HashMap<String, String> versions = new HashMap<>();
        reader.versionInfo().getDeviceVersionInfo(versions);
        assertEquals("9.8.7", versions.get("NGE"));
        try {
            // The NGE path does not support reconnect and must fail with
            // RFID_READER_FUNCTION_UNSUPPORTED.
            reader.reconnect();
            fail("reconnect, which the NGE protocol leaves out, went through");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }

        reader.disconnect();
        assertFalse(reader.isConnected());
        reader.connect();
        assertTrue(reader.isConnected());
        // Dispose must also leave the reader disconnected.
        reader.Dispose();
        assertFalse(reader.isConnected());
    }

    @Test
    public void inventoryReportsTheTagsInViewAsReadEventsAndTagData() throws Exception {
        // A 96-bit EPC (24 hex digits) and a 128-bit one (32 hex digits), each with its own RSSI,
        // so both lengths must come through and stay apart.
        com.zebra.rfid.ReaderStandIn.Tag inView = host.reader.addTag("E20000000000000000000001");
        inView.rssi = -41;
        inView.phase = 90;
        host.reader.addTag("E2000000000000000000000000000002").rssi = -63;
        reader = host.findReader();
        reader.connect();
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);

        // No triggers are given, so the inventory runs until stopInventory.
        reader.Actions.Inventory.performInventory(null, null, null);
        // More than two reads gives both tags time to be reported.
        ReaderHost.waitFor(() -> listener.reads > 2);
        reader.Actions.Inventory.stopInventory();

        Map<String, TagData> byEpc = new HashMap<>();
        TagData[] tags;
        // Drains the buffered reads until getReadTags returns null; the map keeps one entry per
        // EPC, because a tag is read many times.
        while ((tags = reader.Actions.getReadTags(100)) != null) {
            for (TagData tag : tags) {
                byEpc.put(tag.getTagID(), tag);
            }
        }
        assertEquals(byEpc.keySet().toString(), 2, byEpc.size());
        TagData first = byEpc.get("E20000000000000000000001");
        assertEquals(-41, first.getPeakRSSI());
        assertEquals(1, first.getAntennaID());
        assertTrue(first.getTagSeenCount() >= 1);
        // The channel index must lie in 0 to 49.
        assertTrue(first.getChannelIndex() >= 0 && first.getChannelIndex() < 50);
        // The phase set on the host tag comes back unchanged.
        assertEquals(90, first.getM_PhaseInfo());
        assertEquals(-63, byEpc.get("E2000000000000000000000000000002").getPeakRSSI());
    }

    @Test
    public void statusEventsReachTheListenerWithTheirData() throws Exception {
        reader = host.findReader();
        reader.connect();
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        // Each event type is registered here because the listener should hear only the types that
        // were asked for.
        for (RFID_EVENT_TYPE type : new RFID_EVENT_TYPE[]{RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, RFID_EVENT_TYPE.INVENTORY_START_EVENT,
                RFID_EVENT_TYPE.INVENTORY_STOP_EVENT, RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT, RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT,
                RFID_EVENT_TYPE.ANTENNA_EVENT, RFID_EVENT_TYPE.GPI_EVENT}) {
            reader.Events.registerEventNotification(type);
        }

        NgeReaderHost.HOST_SERVICE.setTrigger(true);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
        // Cleared so last() returns the release event and not the earlier press.
        listener.statusData.clear();
        NgeReaderHost.HOST_SERVICE.setTrigger(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());

        host.reader.addTag("E20000000000000000000003");
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.reads > 0);
        reader.Actions.Inventory.stopInventory();
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        assertNotNull(listener.last(STATUS_EVENT_TYPE.INVENTORY_START_EVENT));
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) != null);
        assertTrue(listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT).OperationEndSummaryData.getTotalTags() >= 1);

        // The alarm event must report 80 as the ambient temperature.
        host.nge.setTemperature(80, 30);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) != null);
        assertEquals(80, listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT).TemperatureAlarmData.getAmbientTemp());

        host.nge.setAntennaConnected(1, false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.ANTENNA_EVENT) != null);
        assertEquals(com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_DISCONNECTED, listener.last(STATUS_EVENT_TYPE.ANTENNA_EVENT).AntennaEventData.getAntennaEvent());
        // Cleared so the wait below matches only the reconnection event.
        listener.statusData.clear();
        host.nge.setAntennaConnected(1, true);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.ANTENNA_EVENT) != null);
        assertEquals(com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED, listener.last(STATUS_EVENT_TYPE.ANTENNA_EVENT).AntennaEventData.getAntennaEvent());

        // Driving GPI 2 high must report port 2 with state true.
        host.nge.setGpi(2, true);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.GPI_EVENT) != null);
        assertEquals(2, listener.last(STATUS_EVENT_TYPE.GPI_EVENT).GPIEventData.getGPIPort());
        assertTrue(listener.last(STATUS_EVENT_TYPE.GPI_EVENT).GPIEventData.getGPIEventState());
    }

    @Test
    public void inventoriesThatStopAtOnceAreHeardAsStartThenSummaryThenStop() throws Exception {
        for (int i = 1; i <= 4; i++) {
            // Four 24-digit EPCs ending in 1 to 4, more than the stop trigger's count of 2.
            host.reader.addTag("E2000000000000000000000" + i);
        }
        reader = host.findReader();
        reader.connect();
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        for (RFID_EVENT_TYPE type : new RFID_EVENT_TYPE[]{RFID_EVENT_TYPE.INVENTORY_START_EVENT,
                RFID_EVENT_TYPE.INVENTORY_STOP_EVENT, RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT}) {
            reader.Events.registerEventNotification(type);
        }
        TriggerInfo trigger = new TriggerInfo();
        // Stops after 2 tags are observed or 3000 ms pass; with four tags in view it stops almost
        // at once.
        trigger.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        trigger.StopTrigger.TagObservation.setN((short) 2);
        trigger.StopTrigger.TagObservation.setTimeout(3000);

        List<STATUS_EVENT_TYPE> expected = java.util.Arrays.asList(STATUS_EVENT_TYPE.INVENTORY_START_EVENT,
                STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT, STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
        // Twenty runs make an ordering race likely to show; each must report start, then summary,
        // then stop.
        for (int run = 0; run < 20; run++) {
            listener.statuses.clear();
            reader.Actions.Inventory.performInventory(null, null, trigger);
            ReaderHost.waitFor(() -> listener.statuses.size() >= 3);
            // The short sleep lets a fourth, unexpected event arrive before the exact list
            // comparison.
            Thread.sleep(20);
            assertEquals("run " + run, expected, listener.statuses);
        }
    }

    @Test
    public void readerModelHearsAllFourCallbacks() throws Exception {
        host.reader.addTag("E20000000000000000000042");
        // The model records each callback as a string and is attached both to Readers, for
        // appeared and disappeared, and to the reader's events, for reads and status.
        ReaderModelTest.ManagedReaderModel model = new ReaderModelTest.ManagedReaderModel();
        Readers.attach(model);
        try {
            reader = host.findReader();
            reader.connect();
            reader.Events.addEventsListener(model);
            reader.Events.registerEventNotification(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

            reader.Actions.Inventory.performInventory(null, null, null);
            ReaderHost.waitFor(() -> model.calls.contains("read"));
            reader.Actions.Inventory.stopInventory();
            NgeReaderHost.HOST_SERVICE.setTrigger(true);
            ReaderHost.waitFor(() -> model.calls.contains("status HANDHELD_TRIGGER_EVENT"));
            host.reader.setPresent(false);
            ReaderHost.waitFor(() -> model.calls.contains("disappeared RE40"));
            host.reader.setPresent(true);
            ReaderHost.waitFor(() -> model.calls.contains("appeared RE40"));
        } finally {
            Readers.detach(model);
        }
        // Checked again after detaching, with the full call list in the failure message.
        assertTrue(model.calls.toString(), model.calls.contains("read"));
        assertTrue(model.calls.toString(), model.calls.contains("status HANDHELD_TRIGGER_EVENT"));
        assertTrue(model.calls.toString(), model.calls.contains("disappeared RE40"));
        assertTrue(model.calls.toString(), model.calls.contains("appeared RE40"));
    }

    @Test
    public void aFrameWithABadCrcIsDropped() throws Exception {
        reader = host.findReader();
        reader.connect();
        // Inventory must be running for injected tag reports to be accepted.
        reader.Actions.Inventory.performInventory(null, null, null);
        byte[] dropped = Packets.frame(Packets.TAG_REPORT_FIRST, report(0x0A));
        // Flipping the last byte breaks the frame's CRC, so it must be dropped while the valid
        // frame after it gets through.
        dropped[dropped.length - 1] ^= 0x01;
        NgeReaderHost.PORT.deliver(dropped);
        NgeReaderHost.PORT.deliver(Packets.frame(Packets.TAG_REPORT_FIRST, report(0x0B)));
        List<String> epcs = new ArrayList<>();
        // Each poll drains the reads into epcs and stops once any EPC has arrived.
        ReaderHost.waitFor(() -> {
            TagData[] tags = reader.Actions.getReadTags(100);
            for (int i = 0; tags != null && i < tags.length; i++) {
                epcs.add(tags[i].getTagID());
            }
            return !epcs.isEmpty();
        });
        reader.Actions.Inventory.stopInventory();
        // Only the 0x0B report survives; bytes 1 to 12 of the payload form the EPC, so it starts
        // with 30 and ends with 0B.
        assertEquals(List.of("30000000000000000000000B"), epcs);
    }

    /** A tag report of a 96-bit EPC whose last byte is given. */
    private static byte[] report(int last) {
        // 13 bytes: a fixed first byte, then the 12 EPC bytes, all zero except the first EPC byte
        // and the given last byte.
        byte[] payload = new byte[13];
        payload[0] = (byte) 0x8D;
        payload[1] = 0x30;
        payload[12] = (byte) last;
        return payload;
    }

    @Test
    public void aCommandWithNoReplyTimesOut() throws Exception {
        reader = host.findReader();
        reader.connect();
        // The new peer swallows everything the reader sends, so no reply ever comes.
        NgeReaderHost.PORT.setPeer(data -> { });
        long start = System.currentTimeMillis();
        try {
            reader.Actions.Inventory.performInventory(null, null, null);
            fail("an unanswered command succeeded");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_API_COMMAND_TIMEOUT, e.getResults());
            // The failure must not come before the full command timeout.
            assertTrue(System.currentTimeMillis() - start >= Packets.COMMAND_TIMEOUT_MS);
        }
    }

    @Test
    public void theReaderGoneWhileConnectedIsReported() throws Exception {
        ReaderHost.Listener listener = new ReaderHost.Listener();
        Readers.attach(listener);
        try {
            reader = host.findReader();
            reader.connect();
            // Removing the reader while connected: later commands time out, and a new connect
            // fails and leaves the reader disconnected.
            host.reader.setPresent(false);
            ReaderHost.waitFor(() -> !listener.disappeared.isEmpty());
            assertEquals("RE40", listener.disappeared.get(0));
            try {
                reader.Actions.Inventory.performInventory(null, null, null);
                fail("an inventory started on a reader that is gone");
            } catch (OperationFailureException e) {
                assertEquals(RFIDResults.RFID_API_COMMAND_TIMEOUT, e.getResults());
            }
            // Disconnect must still succeed on a reader that is gone.
            reader.disconnect();
            try {
                reader.connect();
                fail("connected to a reader that is gone");
            } catch (OperationFailureException e) {
                assertFalse(reader.isConnected());
            }
        } finally {
            Readers.detach(listener);
        }
    }
}
