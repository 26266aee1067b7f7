/*
 * Tests RFIDManagerAPI, the text front end over a connected reader. Write sends an ASCII command
 * and ReadData returns the reply, while replies nobody reads, such as refusals, wait in the static
 * MgmtData queue. Most tests call connectManager first: initialize picks the transport and Connect
 * attaches to the reader that the host provides. tearDown disconnects and clears both
 * RfidServiceMgr and MgmtData, which would otherwise outlive the test. The USB tests rely on the
 * shadow USB manager and connection registered in @Config, with UsbReaderHost.attach deciding
 * whether permission is granted.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfid.RfidServiceMgr;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbReaderHost.ShadowReaderUsbManager.class, UsbReaderHost.ShadowReaderUsbConnection.class})
public class ManagerJobsTest {

    private final ReaderHost host = new ReaderHost("Reader1");
    private final Context context = RuntimeEnvironment.getApplication();
    private final RFIDManagerAPI manager = new RFIDManagerAPI();
    private RFIDReader reader;

    @After
    public void tearDown() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        RfidServiceMgr.setReader(null);
        // MgmtData is static, so leftover replies would reach the next test.
        RFIDManagerAPI.MgmtData.clear();
    }

    // Gives a connected reader over the serial service transport for the tests that need one.
    private RFIDReader connectManager() throws Exception {
        manager.initialize(context, ENUM_TRANSPORT.SERVICE_SERIAL);
        manager.Connect("csp");
        reader = host.findReader();
        assertTrue(reader.isConnected());
        return reader;
    }

    @Test
    public void managerFindsTheReaderConnectsAndBroadcastsTheOutcome() throws Exception {
        List<String> broadcasts = new CopyOnWriteArrayList<>();
        // Both outcomes are registered so their order can be checked.
        IntentFilter filter = new IntentFilter("status_ReaderConnected");
        filter.addAction("status_ReaderConnectFail");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);

        manager.initialize(context, ENUM_TRANSPORT.SERVICE_USB);
        assertTrue(manager.connect());
        reader = host.findReader();
        assertTrue(reader.isConnected());
        // Calling Connect while already connected is allowed; Disconnect and Connect then toggle
        // the connection, and deInit leaves it closed.
        manager.Connect("csp");
        manager.Disconnect();
        assertFalse(reader.isConnected());
        manager.Connect("csp");
        assertTrue(reader.isConnected());
        manager.deInit();
        assertFalse(reader.isConnected());
        // Local broadcasts are delivered on the main looper, so it is run before the list is
        // checked; the expected order is a failed attempt, then the connection.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("status_ReaderConnectFail", "status_ReaderConnected"), broadcasts);
    }

    @Test
    public void managerWritesAntennaAndQueryCommandsAndRestoresDefaults() throws Exception {
        RFIDReader reader = connectManager();

        // The reply has a space after "Command:", and the values land in antenna 1's RF
        // configuration.
        manager.Write("setantennaconfiguration .power 270 .linkprofileindex 1 .tari 12500");
        assertEquals("Command: setantennaconfiguration,Status:OK", manager.ReadData());
        Antennas.AntennaRfConfig rfConfig = reader.Config.Antennas.getAntennaRfConfig(1);
        assertEquals(270, rfConfig.getTransmitPowerIndex());
        assertEquals(1, rfConfig.getrfModeTableIndex());
        assertEquals(12500, rfConfig.getTari());
        // Short option names set the same three values, as the checks below show.
        manager.Write("setantennaconfiguration .p 100 .lx 2 .ta 25000");
        assertEquals("Command: setantennaconfiguration,Status:OK", manager.ReadData());
        rfConfig = reader.Config.Antennas.getAntennaRfConfig(1);
        assertEquals(100, rfConfig.getTransmitPowerIndex());
        assertEquals(2, rfConfig.getrfModeTableIndex());
        assertEquals(25000, rfConfig.getTari());
        // 301 is one above the MAX_POWER of 300 that the capabilities report; the refusal,
        // Status:1, goes to MgmtData and the power stays at 100.
        manager.Write("setantennaconfiguration .power 301");
        assertEquals("the refusal is queued", "Command: setantennaconfiguration,Status:1", RFIDManagerAPI.MgmtData.poll());
        assertEquals(100, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());

        // queryselect 3 gives SL_FLAG_ASSERTED, querysession 2 gives SESSION_S2 and querytarget 1
        // gives INVENTORY_STATE_B.
        manager.Write("setqueryparams .queryselect 3 .querysession 2 .querytarget 1");
        assertEquals("Command: setqueryparams,Status:OK", manager.ReadData());
        Antennas.SingulationControl singulation = reader.Config.Antennas.getSingulationControl(1);
        assertEquals(SESSION.SESSION_S2, singulation.getSession());
        assertEquals(INVENTORY_STATE.INVENTORY_STATE_B, singulation.Action.getInventoryState());
        assertEquals(SL_FLAG.SL_FLAG_ASSERTED, singulation.Action.getSLFlag());
        manager.Write("setqueryparams .e 2 .i 1 .j 0");
        assertEquals("Command: setqueryparams,Status:OK", manager.ReadData());
        singulation = reader.Config.Antennas.getSingulationControl(1);
        assertEquals(SESSION.SESSION_S1, singulation.getSession());
        assertEquals(INVENTORY_STATE.INVENTORY_STATE_A, singulation.Action.getInventoryState());
        assertEquals(SL_FLAG.SL_FLAG_DEASSERTED, singulation.Action.getSLFlag());
        // While inventory runs the setting is refused, and session S1 is kept.
        reader.Actions.Inventory.performInventory(null, null, null);
        manager.Write("setqueryparams .querysession 3");
        assertEquals("the refusal is queued", "Command: setqueryparams,Status:1", RFIDManagerAPI.MgmtData.poll());
        reader.Actions.Inventory.stopInventory();
        assertEquals(SESSION.SESSION_S1, reader.Config.Antennas.getSingulationControl(1).getSession());

        // Factory defaults bring the power back to 300 and the session back to S0.
        manager.Write("restorefactorydefaults");
        assertEquals(300, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());
        assertEquals(SESSION.SESSION_S0, reader.Config.Antennas.getSingulationControl(1).getSession());
        // After reset the session still reads S0, so the session 3 written just before does not
        // remain.
        manager.Write("setqueryparams .querysession 3");
        manager.Write("reset");
        assertEquals(SESSION.SESSION_S0, reader.Config.Antennas.getSingulationControl(1).getSession());
    }

    @Test
    public void managerQueuesDeviceVersionAndCapabilityReplies() throws Exception {
        host.reader.setBattery(64, false, "User Request");
        host.reader.battery.put("GIFTED_BATTERY_VOLTAGE", "3750");
        host.reader.capabilities.put("SERIAL_NUMBER", "SN-0815");
        RFIDReader reader = connectManager();

        // Device info arrives as notification lines built from the host's battery values: 64
        // percent, not charging, and 3750 for voltage.
        manager.GetDeviceInfo();
        String deviceInfo = manager.ReadData();
        assertTrue(deviceInfo, deviceInfo.startsWith("Notification:BatteryEvent,Cause:User Request,Level:64% ,Charging:false\n"
                + "Notification:PowerEvent,Cause:User Request,Voltage:3750,"));
        manager.GetVersion();
        // Version and capability replies span several lines, with ",," data lines under a header.
        assertTrue(manager.ReadData().contains("\n,,HARDWARE,SLED100,"));
        manager.GetCapabilities();
        String capabilities = manager.ReadData();
        assertTrue(capabilities, capabilities.contains("\n,,SERIAL_NUMBER,SN-0815\n"));
        assertTrue(capabilities, capabilities.contains("\n,,MAX_POWER,300\n"));

        reader.Actions.Inventory.performInventory(null, null, null);
        manager.GetDeviceInfo();
        // During inventory the request is refused, and Status:1 is queued in MgmtData.
        assertEquals("the refusal is queued", "Command:getdevicestatus,Status:1", RFIDManagerAPI.MgmtData.poll());
        reader.Actions.Inventory.stopInventory();
        manager.Disconnect();
        manager.GetVersion();
        // Once disconnected, GetVersion also queues Status:1; this reply has a space before the
        // comma.
        assertEquals("Command:getversion ,Status:1", RFIDManagerAPI.MgmtData.poll());
    }

    @Test
    public void regionCallsAreUnsupportedOnTheTextProtocol() throws Exception {
        connectManager();
        // Region and frequency calls return ERROR over this transport.
        assertEquals(RFIDManagerAPI.ERROR, manager.configureActiveRegionAndFrequencies("United States", false, null));
        assertEquals(RFIDManagerAPI.ERROR, manager.setActiveRegion("USA", "United States"));
        assertEquals(RFIDManagerAPI.ERROR, manager.setFrequencySetting(true, new int[] {1, 2}));
    }

    @Test
    public void firmwareUpdateGoesThroughTheServiceAndTheReaderReportsTheNewVersion() throws Exception {
        RFIDReader reader = connectManager();
        File image = File.createTempFile("rfid", ".bin");
        // The file's text becomes the version the reader reports after the update.
        Files.writeString(image.toPath(), "3.2.0\n");

        assertTrue(manager.doFirmwareUpdate(image.getPath(), false, false));
        // Here Status:0 means success, not OK.
        assertEquals("Command:updatefirmware,Status:0", manager.ReadData());
        HashMap<String, String> versions = new HashMap<>();
        reader.versionInfo().getDeviceVersionInfo(versions);
        assertEquals("3.2.0", versions.get("RFID_DEVICE"));

        manager.Write("setqueryparams .querysession 2");
        assertEquals("Command: setqueryparams,Status:OK", manager.ReadData());
        // A second update with the last argument true brings the session back to S0 from the S2
        // just set.
        assertTrue(manager.FirmwareUpdate(image.getPath(), false, true));
        assertEquals(SESSION.SESSION_S0, reader.Config.Antennas.getSingulationControl(1).getSession());
    }

    @Test
    public void firmwareUpdateFailsOnAMissingOrEmptyFile() throws Exception {
        connectManager();
        File empty = File.createTempFile("rfid", ".bin");

        // A missing file gives false and a Status:1 reply.
        assertFalse(manager.doFirmwareUpdate(new File(empty.getParent(), "missing.bin").getPath(), false, false));
        assertEquals("Command:updatefirmware,Status:1", manager.ReadData());
        // An empty file fails as well, and the version stays 3.1.2.
        assertFalse(manager.FirmwareUpdate(empty.getPath(), false, false));
        assertEquals("3.1.2", host.reader.versions.get("RFID_DEVICE"));
    }

    @Test
    public void callsBeforeInitializeFoundAReaderReachNoReader() throws Exception {
        RfidServiceMgr.setReader(null);
        manager.initialize(context, ENUM_TRANSPORT.SERVICE_SERIAL);

        assertFalse(manager.doFirmwareUpdate("/sdcard/rfid.bin", false, false));
        assertEquals("Command:updatefirmware,Status:1", manager.ReadData());
        // With no reader, the region call returns EXCEPTION rather than ERROR, and nothing is
        // queued.
        assertEquals(RFIDManagerAPI.EXCEPTION, manager.configureActiveRegionAndFrequencies("United States", false, null));
        assertTrue(RFIDManagerAPI.MgmtData.isEmpty());
    }

    @Test
    public void usbReaderIsFoundConnectedAndInventoried() throws Exception {
        ReaderStandIn usbReader = new ReaderStandIn("UsbReader");
        usbReader.setRegion("USA");
        usbReader.addTag("E20000000000000000000A01");
        // The name returned by attach is the one the USB reader list reports; true grants
        // permission.
        String deviceName = UsbReaderHost.attach(usbReader, true);

        ArrayList<ReaderDevice> devices = new Readers(context, ENUM_TRANSPORT.SERVICE_USB).GetAvailableRFIDReaderList();
        assertEquals(1, devices.size());
        assertEquals(deviceName, devices.get(0).getName());
        reader = devices.get(0).getRFIDReader();
        reader.connect();
        assertEquals("SLED100", reader.ReaderCapabilities.getModelName());
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.reads > 0);
        reader.Actions.Inventory.stopInventory();
        // getReadTags(100) gathers the tags read during the inventory.
        TagData[] tags = reader.Actions.getReadTags(100);
        assertEquals("E20000000000000000000A01", tags[0].getTagID());
        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    @Test
    public void usbReaderWithoutPermissionDoesNotConnect() throws Exception {
        ReaderStandIn usbReader = new ReaderStandIn("UsbReader");
        usbReader.setRegion("USA");
        // Permission is not granted, so connect fails with RFID_COMM_OPEN_ERROR and the reader
        // stays disconnected.
        UsbReaderHost.attach(usbReader, false);

        RFIDReader usb = new Readers(context, ENUM_TRANSPORT.SERVICE_USB).GetAvailableRFIDReaderList().get(0).getRFIDReader();
        try {
            usb.connect();
            org.junit.Assert.fail("connected without the user's permission");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_COMM_OPEN_ERROR, e.getResults());
        }
        assertFalse(usb.isConnected());
    }
}
