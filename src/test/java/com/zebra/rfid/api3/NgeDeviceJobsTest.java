/*
 * Robolectric tests that drive an RFIDReader obtained from NgeReaderHost and check GPI/GPO ports,
 * the user LED, battery and device status, firmware flashing from generated .dat files, NGE
 * command logging, host-service controls reached through API3TransportWrapper, and the rebinding
 * of the host and serial clients. Each test calls connect(), which keeps the reader in a field so
 * tearDown can disconnect it. HOST_SERVICE is static and shared by every test, so a test that
 * changes its battery values, LED setting or service config restores them in a finally block.
 * datFile writes firmware files into the temporary folder, and updateEnds polls the update status
 * until the update finishes or fails.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ServiceConnection;

import com.zebra.rfidhost.RFIDHostService;
import com.zebra.rfidhost.RfidHost;
import com.zebra.rfidserial.RfidSerial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NgeDeviceJobsTest {

    /**
     * One instance shared by all tests in the JVM, so anything a test changes on it is seen by
     * later tests unless restored.
     */
    private static final RFIDHostService HOST_SERVICE = NgeReaderHost.HOST_SERVICE;
    /**
     * 16 ASCII bytes written as the image record; its length and CRC are also put into the
     * component record so the reader can check the image.
     */
    private static final byte[] IMAGE = "reader image 3.2".getBytes(StandardCharsets.US_ASCII);

    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards; every .dat file is
     * written there.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final NgeReaderHost host = new NgeReaderHost();
    private RFIDReader reader;

    /**
     * Disconnects only a reader that is still connected, so tests that never connect or that
     * disconnect themselves don't fail here.
     */
    @After
    public void tearDown() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
    }

    /**
     * Stores the reader in the field before connecting, so tearDown can clean up even when connect
     * or a later step throws.
     */
    private RFIDReader connect() throws Exception {
        reader = host.findReader();
        reader.connect();
        return reader;
    }

    @Test
    public void gpiGpoUserLedBatteryStatsAndDeviceStatusComeFromTheReaderAndHost() throws Exception {
        connect();
        ReaderHost.Listener listener = new ReaderHost.Listener();
        reader.Events.addEventsListener(listener);
        // Without this registration the battery report asked for by getDeviceStatus would not
        // reach the listener.
        reader.Events.registerEventNotification(RFID_EVENT_TYPE.BATTERY_EVENT);

        // Drives GPI port 1 high on the host side so the reader reports it as enabled and high.
        host.nge.setGpi(1, true);
        boolean[] enabled = new boolean[1];
        GPI_PORT_STATE[] state = new GPI_PORT_STATE[1];
        // Results come back through one-element out-parameter arrays.
        reader.Config.getGPIState(1, enabled, state);
        assertTrue(enabled[0]);
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_HIGH, state[0]);
        reader.Config.setGPOState(2, true);
        assertTrue(reader.Config.getGPOState(2));
        reader.Config.setGPOState(2, false);
        assertFalse(reader.Config.getGPOState(2));
        reader.Config.setUserLED(new LedInfo());

        // Level 55 must show up both as the statistics percentage and in the battery event; the
        // finally block puts back 80 for other tests.
        HOST_SERVICE.battery.put("Level", "55");
        try {
            BatteryStatistics stats = reader.Config.getBatteryStats();
            assertEquals(55, stats.getPercentage());
            assertEquals("Good", stats.getHealthState());
            // Only the first flag is set; the test then waits for the BATTERY_EVENT this call
            // produces.
            reader.Config.getDeviceStatus(true, false, false);
            // The event arrives asynchronously, so waitFor polls the condition instead of checking
            // once.
            ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT) != null);
            assertEquals(55, listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getLevel());
            assertTrue(listener.last(STATUS_EVENT_TYPE.BATTERY_EVENT).BatteryData.getCharging());
        } finally {
            HOST_SERVICE.battery.put("Level", "80");
        }
    }

    @Test
    public void aDatFileIsFlashedAtANegotiatedBaudRateAndTheReaderRunsItsNewVersion() throws Exception {
        connect();
        reader.Config.updateFirmware(datFile("RE40", "3.2.0", false).getPath(), "");
        // True only if the update reached 100 percent; a failed update would make it false.
        assertTrue(updateEnds());
        assertEquals(100, reader.Config.getUpdateStatus().getPercentage());
        // During flashing the port is left at 230400; after the reconnect below it is back at
        // 921600.
        assertEquals(230400, NgeReaderHost.PORT.getBaudRate());
        assertEquals("3.2.0", host.reader.versions.get("RFID_DEVICE"));

        // The versions are checked only after this reconnect, which also shows the port back at
        // its normal rate.
        reader.disconnect();
        reader.connect();
        assertEquals(921600, NgeReaderHost.PORT.getBaudRate());
        HashMap<String, String> versions = new HashMap<>();
        reader.versionInfo().getDeviceVersionInfo(versions);
        // The host's RFID_DEVICE version is reported to the API under the key NGE.
        assertEquals("3.2.0", versions.get("NGE"));
    }

    @Test
    public void ngeLogsReportEachCommandAndErrorLogsOnlyTheFailedOnes() throws Exception {
        connect();
        // Cleared after connecting, so the connect traffic can't satisfy the check below.
        ShadowLog.clear();
        reader.Config.setNGELogs(true);
        reader.Config.getGPOState(1);
        // The getGPOState call appears in the log as command 0x10F with status 0.
        ReaderHost.waitFor(() -> logs().contains("command 0x10F status 0"));
        assertTrue(logs().toString(), logs().contains("command 0x10F status 0"));

        // Switches from logging every command to logging only commands that fail.
        reader.Config.setNGELogs(false);
        reader.Config.setNGEErrorLogs(true);
        ShadowLog.clear();
        // This read succeeds and must leave no line, while the read of the missing port 7 must
        // leave one.
        reader.Config.getGPOState(1);
        try {
            reader.Config.getGPOState(7);
            fail("GPO port 7 was read");
        } catch (InvalidUsageException expected) {
            // logged below
        }
        // After the first line appears, the 200 ms sleep gives any extra line time to arrive, so
        // the exact list comparison would catch it.
        ReaderHost.waitFor(() -> !logs().isEmpty());
        Thread.sleep(200);
        assertEquals(List.of("command 0x10F status " + RADIO_STATUS.RADIO_STATUS_PARAM_ERROR.getVal()), logs());
    }

    /**
     * Drops the first two characters of each message, so the exact comparison sees the text from
     * "command" onward.
     */
    private static List<String> logs() {
        return ShadowLog.getLogsForTag("RE40 ASCII Logs").stream().map(log -> log.msg.substring(2)).collect(Collectors.toList());
    }

    @Test
    public void hostControlsChangeTheHostServiceAndWakeTheReaderForItsCommands() throws Exception {
        connect();
        // The host records each blink as its argument array; the last entry must hold these four
        // values.
        API3TransportWrapper.LedBlink(500, 250, 2, 3);
        assertEquals("[500, 250, 2, 3]", Arrays.toString(HOST_SERVICE.ledBlinks.get(HOST_SERVICE.ledBlinks.size() - 1)));
        // Count taken before disabling, so a blink sent while disabled must leave the list the
        // same size.
        int blinks = HOST_SERVICE.ledBlinks.size();
        API3TransportWrapper.SetLedBlinkEnable(false);
        try {
            // Service config key 5 reads OFF once blinking is disabled.
            assertEquals("OFF", API3TransportWrapper.getServiceConfig("5"));
            API3TransportWrapper.LedBlink(500, 250, 2, 3);
            assertEquals(blinks, HOST_SERVICE.ledBlinks.size());
        } finally {
            // Re-enabled in finally because HOST_SERVICE outlives this test.
            API3TransportWrapper.SetLedBlinkEnable(true);
        }
        API3TransportWrapper.beep(80, 100, 2);
        assertEquals("[80, 100, 2]", Arrays.toString(HOST_SERVICE.beeps.get(HOST_SERVICE.beeps.size() - 1)));

        // Key 23 goes from 20 to 30 and is put back to 20 afterwards.
        assertTrue(API3TransportWrapper.setServiceConfig("23", "30"));
        try {
            assertEquals("30", API3TransportWrapper.getServiceConfig("23"));
        } finally {
            API3TransportWrapper.setServiceConfig("23", "20");
        }
        // Regulatory record 0 comes back as JSON text that names the country.
        assertTrue(API3TransportWrapper.fetchRegulatoryRecord(0).contains("\"Country\":\"USA\""));
        // The serial number from the reader's capabilities is also what the host returns for RE40.
        assertEquals(host.reader.capabilities.get("SERIAL_NUMBER"), API3TransportWrapper.getSerialNo("RE40"));
        // A distinctive voltage proves the status string is read live from the host, then 3900 is
        // restored.
        HOST_SERVICE.battery.put("Voltage", "3712");
        try {
            assertTrue(API3TransportWrapper.getBatteryStatus().contains("3712"));
        } finally {
            HOST_SERVICE.battery.put("Voltage", "3900");
        }
        // Action 5 shows up as the operation status, while action 2 is appended to the list of
        // reader actions.
        API3TransportWrapper.performReaderAction(5);
        assertEquals(5, HOST_SERVICE.getOperationStatus());
        API3TransportWrapper.performReaderAction(2);
        assertEquals(Integer.valueOf(2), HOST_SERVICE.readerActions.get(HOST_SERVICE.readerActions.size() - 1));

        // After sleep the RFID state key is 1; a reader command alone brings it to 3, and an
        // explicit wakeUp also ends at 3.
        HOST_SERVICE.sleep();
        assertEquals(1, HOST_SERVICE.getRfidState().getKey());
        reader.Config.setGPOState(1, true);
        assertTrue(reader.Config.getGPOState(1));
        assertEquals(3, HOST_SERVICE.getRfidState().getKey());
        HOST_SERVICE.sleep();
        assertTrue(API3TransportWrapper.wakeUp());
        assertEquals(3, HOST_SERVICE.getRfidState().getKey());
    }

    @Test
    public void hostAndSerialClientsUnbindAfterTheirServicesDiedAndBindAgain() throws Exception {
        // These clients are bound directly, without a reader, to test binding on its own.
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        RfidHost rfidHost = new RfidHost(context);
        RfidSerial rfidSerial = new RfidSerial(context);
        assertTrue(rfidHost.bindHostService());
        assertTrue(rfidSerial.bindSerialService());
        List<ServiceConnection> bound = application.getBoundServiceConnections();
        // The last two bound connections are the ones the two clients just made; they are copied
        // so later binding and unbinding can't change what is compared.
        List<ServiceConnection> connections = List.copyOf(bound.subList(bound.size() - 2, bound.size()));
        for (ServiceConnection connection : connections) {
            // Called directly, as Android does when a bound service's process dies; both clients
            // must then report not connected.
            connection.onServiceDisconnected(null);
        }
        assertFalse(rfidHost.isConnected());
        assertFalse(rfidSerial.isConnected());

        // Unbinding after the service died must still release both connections, and binding again
        // must reconnect.
        rfidHost.unbindHostService();
        rfidSerial.unbindSerialService();
        assertTrue(application.getUnboundServiceConnections().containsAll(connections));
        assertTrue(rfidHost.bindHostService());
        assertTrue(rfidSerial.bindSerialService());
        assertTrue(rfidHost.isConnected());
        assertTrue(rfidSerial.isConnected());
    }

    @Test
    public void aDatFileWithABadCrcFlashesNothing() throws Exception {
        connect();
        // The flipped CRC bit must make the update fail with the version left at 3.1.2.
        reader.Config.updateFirmware(datFile("RE40", "3.2.0", true).getPath(), "");
        assertFalse(updateEnds());
        assertEquals("3.1.2", host.reader.versions.get("RFID_DEVICE"));
    }

    @Test
    public void aDatFileForAnotherProductIsNotAllowedByTheReader() throws Exception {
        connect();
        // RE99 does not match the RE40 reader, so the update must fail and leave the version
        // unchanged.
        reader.Config.updateSoftware(new SoftwareUpdateInfo(datFile("RE99", "3.2.0", false).getPath(), null, null, false));
        assertFalse(updateEnds());
        assertEquals("3.1.2", host.reader.versions.get("RFID_DEVICE"));
    }

    @Test
    public void aGpoOrGpiPortThatDoesNotExistFails() throws Exception {
        connect();
        // GPO 3, GPO 0 and GPI 9 all fall outside the reader's ports; each must be rejected as a
        // parameter error.
        check(() -> reader.Config.setGPOState(3, true));
        check(() -> reader.Config.getGPOState(0));
        check(() -> reader.Config.getGPIState(9, new boolean[1], new GPI_PORT_STATE[1]));
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so the reader calls can be passed as
     * lambdas.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only on an InvalidUsageException whose message names RFID_API_PARAM_ERROR; any other
     * exception is wrapped so the test fails with its cause.
     */
    private static void check(Call call) {
        try {
            call.run();
            fail("a port that does not exist was used");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(RFIDResults.RFID_API_PARAM_ERROR.toString()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the update to end: true when it reached 100 percent, false when GetUpdateStatus fails. */
    private boolean updateEnds() throws Exception {
        // Deadline of 20 seconds, polled every 50 ms; if neither outcome happens the test fails
        // instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (reader.Config.getUpdateStatus().getPercentage() == 100)
                    return true;
            } catch (OperationFailureException e) {
                return false;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the update did not end");
    }

    /**
     * A .dat file as DatFileParser reads it: product ID and release (4 bytes each), records [length][3 pad][record],
     * a 0 length, the CRC-16 of the rest with pads as zeros. Its records: the RFID_DEVICE component for the product,
     * whose image length and CRC follow the product ID; the image; the execute record.
     */
    private File datFile(String product, String version, boolean badCrc) throws IOException {
        // 41 bytes: 2 length + 3 header bytes + 4 product + 4 image length + 2 CRC + 7 zeros + 19
        // name. The name is padded with spaces to 19 characters, e.g. "RFID_DEVICE 3.2.0" is 17
        // plus 2 spaces; a longer version would overflow the buffer.
        byte[] component = ByteBuffer.allocate(41).putShort((short) 41).put((byte) 100).put((byte) 0).put((byte) 4)
                .put(product.getBytes(StandardCharsets.US_ASCII)).putInt(IMAGE.length).putShort((short) Packets.crc(IMAGE, 0, IMAGE.length))
                .put(new byte[7]).put(String.format("%-19s", "RFID_DEVICE " + version).getBytes(StandardCharsets.US_ASCII)).array();
        // With the 16-byte image this record is 5 + 16 = 21 bytes, its length first like the other
        // records.
        byte[] data = ByteBuffer.allocate(5 + IMAGE.length).putShort((short) (5 + IMAGE.length)).put((byte) 100).put((byte) 0)
                .put((byte) 5).put(IMAGE).array();
        // 5-byte execute record with the same length-first layout.
        byte[] execute = {0, 5, 100, 0, 6};
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // 8-byte header: the product ID, which must be 4 ASCII characters, followed by the
        // 4-character release.
        file.writeBytes((product + "0320").getBytes(StandardCharsets.US_ASCII));
        for (byte[] record : new byte[][]{component, data, execute}) {
            // write(int) keeps only the low byte, so each record must be shorter than 256; here
            // 41, 21 and 5.
            file.write(record.length);
            file.writeBytes(new byte[3]);
            file.writeBytes(record);
        }
        // A zero length ends the list of records.
        file.write(0);
        byte[] content = file.toByteArray();
        // The CRC covers everything written so far; for badCrc bit 0 is flipped, so the check
        // fails while the layout stays valid.
        int crc = Packets.crc(content, 0, content.length) ^ (badCrc ? 1 : 0);
        // The CRC is stored big-endian; write keeps the low 8 bits of each shifted value.
        file.write(crc >> 8);
        file.write(crc);
        File dat = folder.newFile(product + ".dat");
        Files.write(dat.toPath(), file.toByteArray());
        return dat;
    }
}
