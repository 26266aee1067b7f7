/*
 * Drives a connected reader from the host side and checks that the app's listener gets each status
 * event with its data. Handheld trigger presses and releases arrive as R1 key broadcasts, and
 * battery, power and temperature changes are pushed through host.reader. The disconnection follows
 * when the reader leaves. Every check waits on ReaderHost.waitFor because the events arrive
 * asynchronously. The ReaderHost field is built anew for each test and registers its reader with
 * RfidServiceMgr, and tearDown clears that registration.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.zebra.rfid.RfidServiceMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderEventsTest {

    private final ReaderHost host = new ReaderHost("Reader1");
    private RFIDReader reader;

    @After
    public void tearDown() {
        // Unregisters the reader, so the next test's ReaderHost starts from a service with no
        // reader left over.
        RfidServiceMgr.setReader(null);
    }

    @Test
    public void statusEventsReachTheListenerWithTheirData() throws Exception {
        reader = host.findReader();
        reader.connect();
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);

        press(KeyEvent.ACTION_DOWN);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
        // Clearing the recorded data lets the next wait see only the release event; without this,
        // last() would at once return the earlier press, which has the same event type.
        listener.statusData.clear();
        press(KeyEvent.ACTION_UP);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());

        host.reader.setBattery(42, true, "Low");
        host.reader.setPower(3.7f, 0.4f, 1.5f, "User Request");
        host.reader.setTemperature(31, 56, "High");
        // The wait is on the temperature alarm, the last of the three changes made. The battery
        // and power assertions below rely on those earlier events having been delivered by then.
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) != null);
        assertEquals(42, listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getLevel());
        assertTrue(listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getCharging());
        assertEquals(3.7f, listener.last(STATUS_EVENT_TYPE.POWER_EVENT).PowerData.getVoltage(), 0.01f);
        assertNotNull(listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT).TemperatureAlarmData);

        host.reader.setPresent(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.DISCONNECTION_EVENT) != null);
        assertNotNull(listener.last(STATUS_EVENT_TYPE.DISCONNECTION_EVENT));
    }


    /**
     * Sends the R1 button intent with a KeyEvent carrying the given action, which is how a trigger
     * press or release reaches the library here.
     */
    private void press(int action) {
        Intent intent = new Intent("com.symbol.button.R1");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(action, KeyEvent.KEYCODE_BUTTON_R1));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
