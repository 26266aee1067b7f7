/*
 * Covers reader discovery, connection and inventory against host.reader. It checks the
 * service-serial list and its appear and disappear notifications, and a USB reader heard through
 * attach and detach broadcasts under the UsbReaderHost shadows. It also checks the capabilities
 * and versions read at connect, and reconnect, disconnect and Dispose. Connect failures are
 * checked for a missing service, a wrong password, a missing region and an absent reader, and the
 * tags gathered by an inventory are checked last. Each test gets a fresh ReaderHost through the
 * field. tearDown disconnects a reader that is still connected and unregisters it from
 * RfidServiceMgr.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfid.RfidServiceMgr;

import java.lang.reflect.Field;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    private final ReaderHost host = new ReaderHost("Reader1");
    private RFIDReader reader;

    @After
    public void tearDown() throws Exception {
        // The null check covers tests that fail before a reader is made; disconnecting leaves no
        // open connection for the next test.
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        RfidServiceMgr.setReader(null);
    }

    @Test
    public void readersListTheServiceReaderAndHearItComeAndGo() throws Exception {
        ArrayList<ReaderDevice> devices = host.readers.GetAvailableRFIDReaderList();
        assertEquals(1, devices.size());
        assertEquals("Reader1", devices.get(0).getName());

        ReaderHost.Listener listener = new ReaderHost.Listener();
        // Readers.attach is static, so the listener is detached in finally to keep it from hearing
        // events in later tests.
        Readers.attach(listener);
        try {
            reader = devices.get(0).getRFIDReader();
            reader.connect();
            // Making host.reader absent while connected produces the disappear notification, and
            // making it present again produces the appear.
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
    @Config(shadows = {UsbReaderHost.ShadowReaderUsbManager.class, UsbReaderHost.ShadowReaderUsbConnection.class})
    public void usbReaderPluggedInAndOutWhileASerialReaderIsInUseIsHeardAsAUsbReader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Readers usbReaders = new Readers(context, ENUM_TRANSPORT.SERVICE_USB);
        // The USB list starts empty, so the get(0) after the attach is the plugged-in reader.
        assertTrue(usbReaders.GetAvailableRFIDReaderList().isEmpty());
        reader = host.findReader();
        reader.connect();
        List<ReaderDevice> appeared = new CopyOnWriteArrayList<>();
        List<ReaderDevice> disappeared = new CopyOnWriteArrayList<>();
        Readers.RFIDReaderEventHandler handler = new Readers.RFIDReaderEventHandler() {
            public void RFIDReaderAppeared(ReaderDevice device) {
                appeared.add(device);
            }

            public void RFIDReaderDisappeared(ReaderDevice device) {
                disappeared.add(device);
            }
        };
        Readers.attach(handler);
        try {
            // Registers a second reader as a USB device; the returned name is its key in the
            // UsbManager device list.
            String deviceName = UsbReaderHost.attach(new ReaderStandIn("UsbReader"), true);
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // The attach broadcast carries that UsbDevice as EXTRA_DEVICE, in the form the system
            // sends it.
            context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    .putExtra(UsbManager.EXTRA_DEVICE, usbManager.getDeviceList().get(deviceName)));
            ReaderHost.waitFor(() -> !appeared.isEmpty());
            ReaderDevice usbReader = usbReaders.GetAvailableRFIDReaderList().get(0);
            // assertSame requires the handler to get the very ReaderDevice object the USB list
            // holds. The serial reader stays connected throughout, and the event must still name
            // the USB reader.
            assertSame(usbReader, appeared.get(0));
            context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    .putExtra(UsbManager.EXTRA_DEVICE, usbManager.getDeviceList().get(deviceName)));
            ReaderHost.waitFor(() -> !disappeared.isEmpty());
            assertSame(usbReader, disappeared.get(0));
        } finally {
            Readers.detach(handler);
        }
    }

    @Test
    public void connectReadsCapabilitiesAndVersionsThenReconnectsAndDisconnects() throws Exception {
        // Values put into host.reader before connect are what connect reads into
        // ReaderCapabilities and versionInfo.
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

        // Dispose on a connected reader also leaves it disconnected.
        reader.connect();
        reader.Dispose();
        assertFalse(reader.isConnected());
    }

    @Test
    public void aSerialTransportMadeFromANameBuiltAtRunTimeNeedsReadersAndTheRfidService() throws Exception {
        // Built at run time, so the name is equal to "SERVICE_SERIAL" by content but is not the
        // interned literal.
        String transport = new StringBuilder("SERVICE_").append("SERIAL").toString();
        // Drops the cached serial transport and its protocol entry, so the constructor below has
        // to set them up anew.
        forgetSerialTransport();
        Context context = Readers.m_scontext;
        // With Readers.m_scontext null, the constructor fails with a RuntimeException whose cause
        // is InvalidUsageException. finally restores the context for the steps after it.
        Readers.m_scontext = null;
        try {
            new RFIDReader("Reader1", 0, 0, "ASCII", transport);
            fail("a reader made before Readers");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof InvalidUsageException);
        } finally {
            Readers.m_scontext = context;
        }
        reader = new RFIDReader("Reader1", 0, 0, "ASCII", transport);
        // With no reader registered there is no service: setServiceConfig returns false,
        // getServiceConfig returns null, and connect fails with RFID_COMM_OPEN_ERROR.
        RfidServiceMgr.setReader(null);
        assertFalse(API3TransportWrapper.setServiceConfig("8", "ON"));
        assertNull(API3TransportWrapper.getServiceConfig("8"));
        try {
            reader.connect();
            fail("connected with no RFID service");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_COMM_OPEN_ERROR, e.getResults());
        }
        // Registering host.reader again lets the same RFIDReader connect without being rebuilt.
        RfidServiceMgr.setReader(host.reader);
        reader.connect();
        assertTrue(reader.isConnected());
    }

    /** As in a process that has not made the serial transport yet. */
    private static void forgetSerialTransport() throws Exception {
        // Reads the private static API3TransportSerial by reflection. An existing transport is
        // shut down with DeInit before the field is set to null.
        Field serial = API3TransportWrapper.class.getDeclaredField("API3TransportSerial");
        serial.setAccessible(true);
        if (serial.get(null) != null) {
            ((TransportAbstract) serial.get(null)).DeInit();
        }
        serial.set(null, null);
        Field protocols = API3ProtocolWrapper.class.getDeclaredField("m_Protocols");
        protocols.setAccessible(true);
        ((Map<?, ?>) protocols.get(null)).remove("SERVICE_SERIAL");
    }

    @Test
    public void connectReportsWrongPasswordAndMissingRegion() throws Exception {
        // host.reader now expects "secret", so connecting with "wrong" fails with
        // RFID_CONNECTION_PASSWORD_ERROR.
        host.reader.setPassword("secret");
        reader = host.findReader();
        reader.setPassword("wrong");
        try {
            reader.connect();
            fail("connected with a wrong password");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, e.getResults());
        }
        reader.disconnect();
        reader.setPassword("secret");
        // The password is right now but the region is gone, so connect fails with
        // RFID_READER_REGION_NOT_CONFIGURED.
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
        // The reader leaves before connect. Any OperationFailureException is accepted, and only
        // the disconnected state is checked.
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
        // Each tag gets its own RSSI, so the peak values below show which tag each TagData belongs
        // to.
        host.reader.addTag("E20000000000000000000001").rssi = -41;
        host.reader.addTag("E20000000000000000000002").rssi = -63;
        reader = host.findReader();
        reader.connect();
        TagStorageSettings storage = reader.Config.getTagStorageSettings();
        // Asks for peak RSSI and seen count in the stored tag data, which the assertions below
        // read.
        storage.setTagFields(new TAG_FIELD[] {TAG_FIELD.PEAK_RSSI, TAG_FIELD.TAG_SEEN_COUNT});
        reader.Config.setTagStorageSettings(storage);
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);

        reader.Actions.Inventory.performInventory(null, null, null);
        // Waits for the first read event and then 300 ms more, so rounds keep running before the
        // stop.
        ReaderHost.waitFor(() -> listener.reads > 0);
        Thread.sleep(300);
        reader.Actions.Inventory.stopInventory();
        assertTrue(listener.reads > 0);

        Map<String, TagData> byEpc = new HashMap<>();
        TagData[] tags;
        // getReadTags returns null once the store is empty, so the loop drains it in batches of up
        // to 100. Repeated reports of an ID overwrite each other in the map.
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

        // purgeTags empties the store, so the next call returns null.
        reader.Actions.purgeTags();
        assertNull(reader.Actions.getReadTags(100));
    }

}
