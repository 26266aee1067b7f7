/*
 * Drives reader.Config against a ReaderHost that answers like a connected reader, checking that
 * settings reach the device and replies come back as typed values or events. setUp finds and
 * connects the reader. tearDown disconnects it and clears the reader held by RfidServiceMgr, so
 * the next test starts fresh. Event checks register a ReaderHost.Listener and poll with
 * ReaderHost.waitFor, since events arrive asynchronously. Failures are checked through the
 * RFIDResults carried by OperationFailureException, or named in an InvalidUsageException message.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.RfidServiceMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * host.reader can be changed directly to set up what the reader will report.
     */
    private final ReaderHost host = new ReaderHost("Reader1");
    private RFIDReader reader;

    @Before
    public void setUp() throws Exception {
        reader = host.findReader();
        reader.connect();
    }

    @After
    public void tearDown() throws Exception {
        reader.disconnect();
        // Clearing the registered reader keeps a later test from picking up this one.
        RfidServiceMgr.setReader(null);
    }

    @Test
    public void statusAndFeedbackComeFromTheReader() throws Exception {
        // This battery map entry is what getBatteryHealth reports.
        host.reader.battery.put("GIFTED_BATTERY_STATE_OF_HEALTH", "87");
        reader.Config.setReaderPowerState(READER_POWER_STATE.POWER_STATE_STANDBY);
        assertEquals(READER_POWER_STATE.POWER_STATE_STANDBY, reader.Config.getReaderPowerState());
        assertEquals(87, (int) reader.Config.getBatteryHealth());
        reader.Config.setUserFeedback(2);
        reader.Config.setFriendlyName("Dock 7");
        assertEquals("Dock 7", reader.Config.getFriendlyName());
        reader.Config.setChargeTerminalEnable(true);
        assertEquals("enable", reader.Config.getChargeTerminalState());
        // With null, the call only has to complete without throwing.
        reader.Config.getCradleStatus(null);

        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        host.reader.setOnCradle(true, "Placed");
        host.reader.setTemperature(33, 47, "High");
        // Waiting for the alarm raised by setTemperature and then clearing the list means the
        // later waits see only the events that getDeviceStatus produced.
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) != null);
        listener.statusData.clear();
        // The status comes back as events, not as a return value, hence the wait on the cradle
        // event.
        reader.Config.getDeviceStatus(true, true, true, true);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.CRADLE_EVENT) != null);
        // Events requested through getDeviceStatus carry the cause "User Request".
        assertEquals("User Request", listener.last(STATUS_EVENT_TYPE.CRADLE_EVENT).CradleData.getCause());
        assertTrue(listener.last(STATUS_EVENT_TYPE.CRADLE_EVENT).CradleData.isOnCradle());
        assertEquals(85, listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getLevel());
        assertEquals(47, listener.last(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT).TemperatureAlarmData.getPATemp());
        // The voltage is a float, so it is compared with a 0.01 tolerance.
        assertEquals(3.9f, listener.last(STATUS_EVENT_TYPE.POWER_EVENT).PowerData.getVoltage(), 0.01f);
    }

    @Test
    public void batteryStatsComeFromTheirOwnReply() throws Exception {
        assertEquals(3900, reader.Config.getBatteryStats().getVoltage());
        // Without the voltage entry the stats reply is incomplete, and the call fails with
        // RFID_API_UNKNOWN_ERROR.
        host.reader.battery.remove("GIFTED_BATTERY_VOLTAGE");
        try {
            reader.Config.getBatteryStats();
            fail("battery statistics without a voltage");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getResults());
        }
    }

    @Test
    public void networkWifiAndCertificatesFollowTheReader() throws Exception {
        Network_IPConfig staticIp = new Network_IPConfig();
        staticIp.setipaddress("10.1.2.3");
        staticIp.setnetmask("255.255.0.0");
        reader.Config.setStaticIP(staticIp);
        assertEquals("10.1.2.3", reader.Config.getNetworkStatus().getipaddress());
        // With a static address set, DHCP reports off until setDHCPEnable is called.
        assertFalse(reader.Config.getDhcpStatus().dhcpstatus);
        reader.Config.setDHCPEnable();
        assertTrue(reader.Config.getDhcpStatus().dhcpstatus);
        reader.Config.setBluetoothMode(ENUM_BLUETOOTH_MODE.BLUETOOTH_HIDMODE);

        // Each network in range maps an SSID to its BSSID, protocol and signal level.
        host.reader.device.networksInRange.put("Office", new String[] {"00:11:22:33:44:66", "WPA2", "-48"});
        host.reader.device.networksInRange.put("Lab", new String[] {"00:11:22:33:44:77", "WPA3", "-70"});
        // Profile commands need Wi-Fi on; with it off they fail with "Wifi is off", as the last
        // test shows.
        reader.Config.wifi_power(true);
        WifiProfile office = new WifiProfile();
        office.setssid("Office");
        office.setpassword("secret");
        office.setprotocol(WifiProfile.PROTOCOL.WPA2_Personal_CCMP);
        reader.Config.wpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, office);
        assertEquals("Office", reader.Config.wpaGetListBss(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS).get(0).getssid());
        // Connecting to the added profile puts its SSID into the status map.
        reader.Config.wpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, office);
        assertEquals("Office", reader.Config.wpaGetStatus(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS).get("ssid"));
        reader.Config.enableWpaChannelBand(3);
        // The band number set is reported back as text under ChannelListEnum.
        assertEquals("3", reader.Config.wpaGetStatus(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS).get("ChannelListEnum"));

        reader.Config.wpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, null);
        // Each getWifiScanData call gives the next scan entry: first Office, then Lab with its
        // level of -70.
        assertEquals("Office", reader.Config.getWifiScanData().getssid());
        assertEquals("-70", reader.Config.getWifiScanData().getLevel());

        File certificate = File.createTempFile("cacert", ".pem");
        Files.write(certificate.toPath(), "-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n".getBytes(StandardCharsets.UTF_8));
        // Added by path, the certificate is kept and listed under its file name alone, and it is
        // removed by that name.
        reader.Config.certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD, certificate.getPath());
        assertEquals(Arrays.asList(certificate.getName()), reader.Config.wpaGetCertificates(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES));
        assertTrue(host.reader.device.certificates.get(certificate.getName()).contains("MIIB"));
        reader.Config.certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE, certificate.getName());
        assertTrue(host.reader.device.certificates.isEmpty());

        reader.Config.wpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, office);
        assertTrue(reader.Config.wpaGetListBss(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS).isEmpty());
    }

    @Test
    public void fingerRestLocksTheTriggerAfterALongHold() throws Exception {
        reader.Config.setFingerRestMode(true, 1);
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        host.reader.setTrigger(true);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        // The press itself arrives as HANDHELD_TRIGGER_PRESSED before the hold is timed.
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
        listener.statusData.clear();
        // Advancing the shadow clock two seconds between press and release makes the hold long, so
        // the release is reported as HANDHELD_TRIGGER_LOCKED instead.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        host.reader.setTrigger(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_LOCKED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
    }

    @Test
    public void endpointsAreConfiguredListedAndActivated() throws Exception {
        for (String name : new String[] {"cloud", "backup"}) {
            EndpointConfigurationInfo endpoint = new EndpointConfigurationInfo();
            endpoint.setOperation(ENUM_EP_OPERATION.NEW);
            endpoint.setEpname(name);
            endpoint.setType(ENUM_EP_TYPE.MQTT);
            endpoint.setProtocol(ENUM_EP_PROTOCOL_TYPE.MQTT_TLS);
            endpoint.setUrl(name + ".example.com");
            endpoint.setPort(8883);
            reader.Config.setEndpointConfiguration(endpoint);
        }
        // Names come back in the order the endpoints were created.
        assertEquals(Arrays.asList("cloud", "backup"), reader.Config.getEndpointNames());
        EndpointConfigurationInfo backup = reader.Config.getEndpointConfiguration("backup");
        assertEquals("backup.example.com", backup.getUrl());
        assertEquals(8883, (int) backup.getPort());

        IotConfigInfo iot = new IotConfigInfo();
        iot.setActivemgmtep("cloud");
        iot.setBackupmgmtep("backup");
        reader.Config.activateEndpoint(iot);
        assertEquals("backup", reader.Config.getActiveEndpoints().getBackupmgmtep());
        // With a null name, the active management endpoint, cloud, is returned.
        assertEquals("cloud.example.com", reader.Config.getEndpointConfiguration(null).getUrl());

        EndpointConfigurationInfo longer = new EndpointConfigurationInfo();
        longer.setOperation(ENUM_EP_OPERATION.NEW);
        longer.setEpname("long");
        longer.setType(ENUM_EP_TYPE.MQTT);
        // Credentials of 600 characters must come back whole, so long values are not cut short.
        longer.setUsername("u".repeat(600));
        longer.setPassword("p".repeat(600));
        reader.Config.setEndpointConfiguration(longer);
        assertEquals("p".repeat(600), reader.Config.getEndpointConfiguration("long").getPassword());

        EndpointConfigurationInfo soti = new EndpointConfigurationInfo();
        soti.setOperation(ENUM_EP_OPERATION.ACTIVATE);
        soti.setType(ENUM_EP_TYPE.SOTI);
        soti.setUrl("mdm.example.com");
        // An activated SOTI endpoint has no name of its own and is read back as SOTI_ACTIVE, with
        // its 1100-character client id intact.
        soti.setClientid("c".repeat(1100));
        reader.Config.setEndpointConfiguration(soti);
        assertEquals("c".repeat(1100), reader.Config.getEndpointConfiguration("SOTI_ACTIVE").getClientid());
        assertEquals("mdm.example.com", reader.Config.getEndpointConfiguration("SOTI_ACTIVE").getUrl());

        // While inventory runs the reader refuses the request, which shows up as
        // RFID_OPERATION_IN_PROGRESS.
        reader.Actions.Inventory.performInventory(null, null, null);
        try {
            reader.Config.getEndpointNames();
            fail("names listed while the reader refused the request");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_OPERATION_IN_PROGRESS, e.getResults());
        }
        reader.Actions.Inventory.stopInventory();
    }

    @Test
    public void readerLogsAndSdkLevelsAreSet() throws Exception {
        // Turning the log on stores 2 under the key "1 2" in the device's log map, and turning it
        // off stores 0.
        reader.Config.setReaderLog("REALTIMELOGGER_STATE", true);
        assertEquals(Short.valueOf((short) 2), host.reader.device.logs.get("1 2"));
        reader.Config.setReaderLog("REALTIMELOGGER_STATE", false);
        assertEquals(Short.valueOf((short) 0), host.reader.device.logs.get("1 2"));
        // These calls only need to complete without an exception.
        reader.Config.getReaderLog("INTERNALRAMLOGSTATE", true);
        reader.Config.setLogLevel(Level.FINE);
        reader.Config.setTraceLevel(TRACE_LEVEL.TRACE_LEVEL_ALL);
    }

    @Test
    public void missingOrOutOfRangeArgumentsAreRejected() throws Exception {
        try {
            // A null configuration is rejected as InvalidUsageException, with RFID_API_PARAM_ERROR
            // in the message.
            reader.Config.setStaticIP(null);
            fail("static IP without a configuration");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains(RFIDResults.RFID_API_PARAM_ERROR.toString()));
        }
        try {
            // Band 3 was accepted earlier; band 8 is out of range.
            reader.Config.enableWpaChannelBand(8);
            fail("a channel band that does not exist");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains(RFIDResults.RFID_API_PARAM_ERROR.toString()));
        }
        try {
            // Unlike setStaticIP, a null endpoint gives OperationFailureException with
            // RFID_COMM_SEND_ERROR.
            reader.Config.setEndpointConfiguration(null);
            fail("endpoint without a configuration");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_COMM_SEND_ERROR, e.getResults());
        }
        try {
            // DEBUGLOGGER_STATE fails with RFID_API_OPTION_NOT_ALLOWED, while REALTIMELOGGER_STATE
            // was accepted above.
            reader.Config.setReaderLog("DEBUGLOGGER_STATE", true);
            fail("a log the command names no option for");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, e.getResults());
        }
    }

    @Test
    public void namesTheReaderDoesNotHaveFail() throws Exception {
        try {
            reader.Config.getEndpointConfiguration("nowhere");
            fail("configuration of an unknown endpoint");
        } catch (OperationFailureException e) {
            assertTrue(e.getMessage().contains("Invalid Endpoint Name"));
        }
        IotConfigInfo iot = new IotConfigInfo();
        iot.setActivemgmtep("nowhere");
        try {
            reader.Config.activateEndpoint(iot);
            fail("activated an unknown endpoint");
        } catch (OperationFailureException e) {
            assertTrue(e.getMessage().contains("Invalid Endpoint Name"));
        }
        try {
            reader.Config.setEndpointConfiguration(null);
            fail("endpoint without a configuration");
        } catch (OperationFailureException e) {
            // The message is the method name and the result joined by " : ".
            assertEquals("SetEndpointConfiguration : RFID_COMM_SEND_ERROR", e.getMessage());
        }
        try {
            // Removing a file the reader does not hold gives "File Not Found".
            reader.Config.certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE, "none.pem");
            fail("removed a certificate the reader does not hold");
        } catch (OperationFailureException e) {
            assertTrue(e.getMessage().contains("File Not Found"));
        }
        // With Wi-Fi off, listing profiles fails with "Wifi is off".
        reader.Config.wifi_power(false);
        try {
            reader.Config.wpaGetListBss(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
            fail("listed profiles with the Wi-Fi off");
        } catch (OperationFailureException e) {
            assertTrue(e.getMessage().contains("Wifi is off"));
        }
    }
}
