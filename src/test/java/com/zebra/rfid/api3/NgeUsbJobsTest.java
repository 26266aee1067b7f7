/*
 * Checks a reader reached over RE_USB, with the USB manager and connection shadowed by
 * UsbReaderHost. It covers listing by name, notices when the device disappears and appears,
 * connect, serial number, an inventory that makes the host beep, and disconnect. It also checks
 * that a device without USB permission is not listed. tearDown disconnects both the reader and the
 * shortRange RfidUsbMgr instance after every test.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfidhost.RFIDHostService;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbReaderHost.ShadowReaderUsbManager.class, UsbReaderHost.ShadowReaderUsbConnection.class})
public class NgeUsbJobsTest {

    // The device list and the presence notices report the name given here.
    private final ReaderStandIn usbReader = new ReaderStandIn("NgeUsbReader");
    private RFIDReader reader;

    @After
    public void tearDown() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        RfidUsbMgr.getInstance("shortRange").Disconnect();
    }

    @Test
    public void usbReaderIsListedHeardConnectedAndInventoried() throws Exception {
        usbReader.setRegion("USA");
        usbReader.capabilities.put("SERIAL_NUMBER", "SN-USB-1");
        usbReader.addTag("E20000000000000000000B01");
        // The second argument grants USB permission; the host service that is returned records
        // beeps.
        RFIDHostService hostService = UsbReaderHost.attachNge(usbReader, true);

        ArrayList<ReaderDevice> devices = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_USB).GetAvailableRFIDReaderList();
        assertEquals(1, devices.size());
        assertEquals("NgeUsbReader", devices.get(0).getName());
        ReaderHost.Listener listener = new ReaderHost.Listener();
        // Readers.attach is static, so the listener is detached in finally to keep it out of later
        // tests. setPresent false and then true must report a disappearance and then an
        // appearance.
        Readers.attach(listener);
        try {
            usbReader.setPresent(false);
            ReaderHost.waitFor(() -> !listener.disappeared.isEmpty());
            assertEquals("NgeUsbReader", listener.disappeared.get(0));
            usbReader.setPresent(true);
            ReaderHost.waitFor(() -> !listener.appeared.isEmpty());
            assertEquals("NgeUsbReader", listener.appeared.get(0));
        } finally {
            Readers.detach(listener);
        }

        reader = devices.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals("SN-USB-1", reader.ReaderCapabilities.getSerialNumber());

        reader.Events.addEventsListener(listener);
        // Beeps are counted before the inventory so that the assert below counts only beeps sent
        // during it.
        int beeps = hostService.beeps.size();
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.reads > 0);
        reader.Actions.Inventory.stopInventory();
        // Tags are fetched after the stop, and the first report must be the one tag added.
        TagData[] tags = reader.Actions.getReadTags(100);
        assertEquals("E20000000000000000000B01", tags[0].getTagID());
        assertTrue(hostService.beeps.size() > beeps);

        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    @Test
    public void usbReaderWithoutPermissionIsNotListed() throws Exception {
        usbReader.setRegion("USA");
        UsbReaderHost.attachNge(usbReader, false);

        assertTrue(new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_USB).GetAvailableRFIDReaderList().isEmpty());
    }
}
