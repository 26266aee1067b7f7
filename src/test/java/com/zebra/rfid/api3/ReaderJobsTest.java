package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.KeyEvent;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    private final ReaderHost host = new ReaderHost("Reader1");
    private RFIDReader reader;

    @After
    public void tearDown() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        RfidServiceMgr.setReader(null);
    }

    private static class Listener implements RfidEventsListener, Readers.RFIDReaderEventHandler {
        final List<String> appeared = new CopyOnWriteArrayList<>();
        final List<String> disappeared = new CopyOnWriteArrayList<>();
        final List<STATUS_EVENT_TYPE> statuses = new CopyOnWriteArrayList<>();
        final List<IEvents.StatusEventData> statusData = new CopyOnWriteArrayList<>();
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

        IEvents.StatusEventData last(STATUS_EVENT_TYPE type) {
            for (int i = statusData.size() - 1; i >= 0; i--) {
                if (statusData.get(i).getStatusEventType() == type) {
                    return statusData.get(i);
                }
            }
            return null;
        }
    }

    @Test
    public void readersListTheServiceReaderAndHearItComeAndGo() throws Exception {
        ArrayList<ReaderDevice> devices = host.readers.GetAvailableRFIDReaderList();
        assertEquals(1, devices.size());
        assertEquals("Reader1", devices.get(0).getName());

        Listener listener = new Listener();
        Readers.attach(listener);
        try {
            reader = devices.get(0).getRFIDReader();
            reader.connect();
            host.reader.setPresent(false);
            ReaderHost.waitFor(() -> !listener.disappeared.isEmpty());
            assertEquals("Reader1", listener.disappeared.get(0));
            host.reader.setPresent(true);
            ReaderHost.waitFor(() -> !listener.appeared.isEmpty());
            assertEquals("Reader1", listener.appeared.get(0));
        } finally {
            Readers.detach(listener);
        }
    }

    @Test
    public void connectReadsCapabilitiesAndVersionsThenReconnectsAndDisconnects() throws Exception {
        host.reader.capabilities.put("SERIAL_NUMBER", "SN-4711");
        host.reader.versions.put("RFID_DEVICE", "9.8.7");
        reader = host.findReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals("SN-4711", reader.ReaderCapabilities.getSerialNumber());
        HashMap<String, String> versions = new HashMap<>();
        reader.versionInfo().getDeviceVersionInfo(versions);
        assertEquals("9.8.7", versions.get("RFID_DEVICE"));

        reader.reconnect();
        assertTrue(reader.isConnected());
        reader.disconnect();
        assertFalse(reader.isConnected());
        reader.Dispose();
    }

    @Test
    public void connectReportsWrongPasswordAndMissingRegion() throws Exception {
        host.reader.setPassword("secret");
        reader = host.findReader();
        reader.setPassword("wrong");
        try {
            reader.connect();
            fail("connected with a wrong password");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, e.getResults());
        }
        reader.setPassword("secret");
        host.reader.setRegion(null);
        try {
            reader.connect();
            fail("connected with no region");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, e.getResults());
        }
    }

    @Test
    public void connectWithNoAnswerFails() throws Exception {
        reader = host.findReader();
        host.reader.setPresent(false);
        try {
            reader.connect();
            fail("connected to a reader that is gone");
        } catch (OperationFailureException e) {
            assertFalse(reader.isConnected());
        }
    }

    @Test
    public void inventoryReportsTheTagsInViewAsReadEventsAndTagData() throws Exception {
        host.reader.addTag("E20000000000000000000001").rssi = -41;
        host.reader.addTag("E20000000000000000000002").rssi = -63;
        reader = host.findReader();
        reader.connect();
        Listener listener = new Listener();
        reader.Events.addEventsListener(listener);

        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.reads > 0);
        Thread.sleep(300);
        reader.Actions.Inventory.stopInventory();
        assertTrue(listener.reads > 0);

        Map<String, TagData> byEpc = new HashMap<>();
        TagData[] tags;
        while ((tags = reader.Actions.getReadTags(100)) != null) {
            for (TagData tag : tags) {
                byEpc.put(tag.getTagID(), tag);
            }
        }
        assertEquals(2, byEpc.size());
        TagData first = byEpc.get("E20000000000000000000001");
        assertEquals(-41, first.getPeakRSSI());
        assertTrue(first.getTagSeenCount() >= 1);
        assertEquals(-63, byEpc.get("E20000000000000000000002").getPeakRSSI());

        reader.Actions.purgeTags();
        assertNull(reader.Actions.getReadTags(100));
    }

    @Test
    public void statusEventsReachTheListenerWithTheirData() throws Exception {
        reader = host.findReader();
        reader.connect();
        Listener listener = new Listener();
        reader.Events.addEventsListener(listener);

        press(KeyEvent.ACTION_DOWN);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
        listener.statusData.clear();
        press(KeyEvent.ACTION_UP);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());

        host.reader.setBattery(42, true, "Low");
        host.reader.setPower(3.7f, 0.4f, 1.5f, "User Request");
        host.reader.setTemperature(31, 56, "High");
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) != null);
        assertEquals(42, listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getLevel());
        assertTrue(listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getCharging());
        assertEquals(3.7f, listener.last(STATUS_EVENT_TYPE.POWER_EVENT).PowerData.getVoltage(), 0.01f);
        assertNotNull(listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT).TemperatureAlarmData);

        host.reader.setPresent(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.DISCONNECTION_EVENT) != null);
        assertNotNull(listener.last(STATUS_EVENT_TYPE.DISCONNECTION_EVENT));
    }

    private void press(int action) {
        Intent intent = new Intent("com.symbol.button.R1");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(action, KeyEvent.KEYCODE_BUTTON_R1));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
