/*
 * Checks that a ReaderModel attached to Readers and added as the reader's events listener gets all
 * four callbacks: a read during inventory, a battery status event, and a disappearance and
 * reappearance when the reader's presence is toggled. ManagedReaderModel records each call as a
 * string in a thread-safe list, which the test polls with waitFor and then asserts on.
 */
package ralbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.RfidServiceMgr;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.ReaderDevice;
import com.zebra.rfid.api3.ReaderHost;
import com.zebra.rfid.api3.Readers;
import com.zebra.rfid.api3.RfidReadEvents;
import com.zebra.rfid.api3.RfidStatusEvents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderModelTest {

    /** Plays the managed side, whose runtime is a stand-in. */
    public static class ManagedReaderModel extends ReaderModel {
        public final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void RFIDReaderAppeared(ReaderDevice device) {
            calls.add("appeared " + device.getName());
        }

        @Override
        public void RFIDReaderDisappeared(ReaderDevice device) {
            calls.add("disappeared " + device.getName());
        }

        @Override
        public void eventReadNotify(RfidReadEvents e) {
            calls.add("read");
        }

        @Override
        public void eventStatusNotify(RfidStatusEvents e) {
            // Gives for example status BATTERY_EVENT, the string the test waits for.
            calls.add("status " + e.StatusEventData.getStatusEventType());
        }
    }

    @After
    public void tearDown() {
        // Clears the registered reader so the next test starts without one.
        RfidServiceMgr.setReader(null);
    }

    @Test
    public void registeredModelReceivesAllFourCallbacks() throws Exception {
        ReaderHost host = new ReaderHost("Reader1");
        host.reader.addTag("E20000000000000000000042");
        ManagedReaderModel model = new ManagedReaderModel();
        Readers.attach(model);
        RFIDReader reader = host.findReader();
        reader.connect();
        reader.Events.addEventsListener(model);

        reader.Actions.Inventory.performInventory(null, null, null);
        // Each step waits for its callback before the next step begins, so one event cannot be
        // mistaken for another.
        ReaderHost.waitFor(() -> model.calls.contains("read"));
        reader.Actions.Inventory.stopInventory();
        host.reader.setBattery(50, false, "Low");
        ReaderHost.waitFor(() -> model.calls.contains("status BATTERY_EVENT"));
        // Toggling presence off and then on drives the disappear and appear callbacks.
        host.reader.setPresent(false);
        ReaderHost.waitFor(() -> model.calls.contains("disappeared Reader1"));
        host.reader.setPresent(true);
        ReaderHost.waitFor(() -> model.calls.contains("appeared Reader1"));
        Readers.detach(model);

        assertTrue(model.calls.toString(), model.calls.contains("read"));
        assertTrue(model.calls.toString(), model.calls.contains("status BATTERY_EVENT"));
        // Exactly one disappearance: a single presence toggle must not report the reader gone
        // twice.
        assertEquals(model.calls.toString(), 1, model.calls.stream().filter(c -> c.startsWith("disappeared")).count());
        assertTrue(model.calls.toString(), model.calls.contains("appeared Reader1"));
    }
}
