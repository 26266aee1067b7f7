/*
 * Runs one connect, inventory and disconnect pass as a JUnit test that prints each step and its
 * results instead of asserting; PrintingReaderModel reports the reader list and event callbacks it
 * gets.
 */
package ralbebex;

import com.zebra.rfid.RfidServiceMgr;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.ReaderDevice;
import com.zebra.rfid.api3.ReaderHost;
import com.zebra.rfid.api3.Readers;
import com.zebra.rfid.api3.RfidReadEvents;
import com.zebra.rfid.api3.RfidStatusEvents;
import com.zebra.rfid.api3.TagData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a device whose RFID service has one reader with three tags in view (the host's part),
 * then what the app does: find the reader, connect, run an inventory with its events going into a
 * ReaderModel, read the tags back, disconnect. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {

    /** The managed side of the app's ReaderModel, printing what it hears. */
    static class PrintingReaderModel extends ReaderModel {
        @Override
        public void RFIDReaderAppeared(ReaderDevice device) {
            System.out.println("reader appeared: " + device.getName());
        }

        @Override
        public void RFIDReaderDisappeared(ReaderDevice device) {
            System.out.println("reader disappeared: " + device.getName());
        }

        @Override
        public void eventReadNotify(RfidReadEvents e) {
            System.out.println("tags read");
        }

        @Override
        public void eventStatusNotify(RfidStatusEvents e) {
            System.out.println("status event: " + e.StatusEventData.getStatusEventType());
        }
    }

    @Test
    public void run() throws Exception {
        ReaderHost host = new ReaderHost("RFID Reader 1");
        // Different RSSI values make the three tags easy to tell apart in the printed peak RSSI.
        host.reader.addTag("E28011700000020A1B2C3D01").rssi = -48;
        host.reader.addTag("E28011700000020A1B2C3D02").rssi = -57;
        host.reader.addTag("E28011700000020A1B2C3D03").rssi = -66;

        PrintingReaderModel model = new PrintingReaderModel();
        // Attached before the reader is looked up, so the model is already registered for
        // reader-list callbacks.
        Readers.attach(model);
        ReaderDevice device = host.readers.GetAvailableRFIDReaderList().get(0);
        System.out.println("found: " + device.getName());
        RFIDReader reader = device.getRFIDReader();
        reader.connect();
        System.out.println("connected to " + reader.ReaderCapabilities.getModelName()
                + ", serial " + reader.ReaderCapabilities.getSerialNumber());
        reader.Events.addEventsListener(model);

        reader.Actions.Inventory.performInventory(null, null, null);
        // Fixed sleeps rather than a wait on a condition give the inventory and the battery status
        // event time to arrive.
        Thread.sleep(500);
        reader.Actions.Inventory.stopInventory();
        // The battery change leads to a status event that eventStatusNotify prints.
        host.reader.setBattery(80, false, "User Request");
        Thread.sleep(300);

        TagData[] tags;
        // Each call returns up to 100 tags, and the loop ends when it returns null.
        while ((tags = reader.Actions.getReadTags(100)) != null) {
            for (TagData tag : tags) {
                System.out.println("tag " + tag.getTagID() + " RSSI " + tag.getPeakRSSI());
            }
        }
        reader.disconnect();
        Readers.detach(model);
        // Clears the registered reader so later tests start without it.
        RfidServiceMgr.setReader(null);
        System.out.println("disconnected");
    }
}
