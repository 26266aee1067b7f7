/*
 * Checks that reader settings are stored, read back and applied by host.reader during inventory.
 * The settings covered are antenna RF and singulation, start and stop triggers, unique reports,
 * DPO, key layout, attributes, prefilters, regulatory regions, default and factory resets, and
 * power levels and their range, along with the errors for bad values. setUp adds three tags with
 * distinct RSSI, connects, and attaches the single listener each test reads from. tearDown
 * disconnects and unregisters. Inventory results are drained through readTags, which keeps every
 * reported TagData grouped by EPC, so repeated reports can be counted.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final ReaderHost host = new ReaderHost("Reader1");
    private final ReaderHost.Listener listener = new ReaderHost.Listener();
    private RFIDReader reader;

    @Before
    public void setUp() throws Exception {
        // Two tags share the prefix E2001111 and the third begins with 3014, so an EPC prefix
        // filter on E2001111 separates them.
        host.reader.addTag("E20011110000000000000001").rssi = -40;
        host.reader.addTag("E20011110000000000000002").rssi = -45;
        host.reader.addTag("30140000000000000000000A").rssi = -50;
        reader = host.findReader();
        reader.connect();
        reader.Events.addEventsListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        if (reader.isConnected()) {
            reader.disconnect();
        }
        RfidServiceMgr.setReader(null);
    }

    /**
     * Turns an even-length hex prefix into pattern bytes on the EPC bank. The pattern starts at
     * bit 32, where the Gen2 EPC begins after the 16-bit CRC and 16-bit PC. For example,
     * "E2001111" gives the bytes E2 00 11 11 and a bit count of 8 × 4 = 32.
     */
    private PRE_FILTER epcPrefix(String hexPrefix, TARGET target) {
        PRE_FILTER filter = new PRE_FILTER();
        filter.memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        filter.bitOffset = 32;
        filter.tagPattern = new byte[hexPrefix.length() / 2];
        for (int i = 0; i < filter.tagPattern.length; i++) {
            filter.tagPattern[i] = (byte) Integer.parseInt(hexPrefix.substring(2 * i, 2 * i + 2), 16);
        }
        filter.tagPatternBitCount = (short) (hexPrefix.length() * 4);
        filter.filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE;
        filter.filterActionParams = new FILTER_ACTION_PARAMS();
        filter.filterActionParams.stateAwareParams = new STATE_AWARE_ACTION_PARAMS();
        filter.filterActionParams.stateAwareParams.target = target;
        // Gen2 state-aware semantics: matching tags are set to inventoried state A in the target
        // session, and the others to B.
        filter.filterActionParams.stateAwareParams.stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B;
        filter.truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE;
        return filter;
    }

    /** Each read tag by EPC, with how often it was reported. */
    private Map<String, List<TagData>> readTags() {
        // Keeps a list per EPC instead of one entry, so the unique-report check can see
        // duplicates.
        Map<String, List<TagData>> byEpc = new HashMap<>();
        TagData[] tags;
        while ((tags = reader.Actions.getReadTags(100)) != null) {
            for (TagData tag : tags) {
                byEpc.computeIfAbsent(tag.getTagID(), epc -> new ArrayList<>()).add(tag);
            }
        }
        return byEpc;
    }

    @Test
    public void settingsAreKeptAndShapeTheInventory() throws Exception {
        Antennas.AntennaRfConfig rf = reader.Config.Antennas.getAntennaRfConfig(1);
        // Index 200 is below the default; the assertion at the end expects the first tag, set at
        // -40, to come back at -50.
        rf.setTransmitPowerIndex(200);
        rf.setTari(12500);
        rf.setrfModeTableIndex(1);
        reader.Config.Antennas.setAntennaRfConfig(1, rf);
        Antennas.SingulationControl singulation = reader.Config.Antennas.getSingulationControl(1);
        // Session S1 with state A matches the filter's S1 target, so only tags the filter put in A
        // take part.
        singulation.setSession(SESSION.SESSION_S1);
        singulation.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A);
        singulation.Action.setSLFlag(SL_FLAG.SL_ALL);
        reader.Config.Antennas.setSingulationControl(1, singulation);
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        // A 500 ms duration lets the inventory end itself with INVENTORY_STOP_EVENT, with no
        // stopInventory call.
        stop.setDurationMilliSeconds(500);
        reader.Config.setStopTriggerSettings(stop);
        StartTrigger start = new StartTrigger();
        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        reader.Config.setStartTriggerSettings(start);
        reader.Config.setUniqueTagReport(true);
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        reader.Config.setKeyLayoutType(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
        // The first prefilter added on antenna 1 gets index 0.
        assertEquals(0, reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("E2001111", TARGET.TARGET_INVENTORIED_STATE_S1)));

        rf = reader.Config.Antennas.getAntennaRfConfig(1);
        assertEquals(200, rf.getTransmitPowerIndex());
        assertEquals(12500, rf.getTari());
        assertEquals(1, rf.getrfModeTableIndex());
        assertEquals(SESSION.SESSION_S1, reader.Config.Antennas.getSingulationControl(1).getSession());
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION, reader.Config.getStopTriggerSettings().getTriggerType());
        assertEquals(500, reader.Config.getStopTriggerSettings().getDurationMilliSeconds());
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE, reader.Config.getStartTriggerSettings().getTriggerType());
        assertEquals(UNIQUE_TAG_REPORT_SETTING.ENABLE, reader.Config.getUniqueTagReport());
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.ENABLE, reader.Config.getDPOState());
        assertEquals("10", reader.Config.getAttribute(2269).getValue());
        SetAttribute site = new SetAttribute();
        site.setAttnum(1700);
        site.setAtttype("S");
        site.setAttvalue("DOCK");
        reader.Config.setAttribute(site);
        assertEquals("DOCK", reader.Config.getAttribute(1700).getValue());
        ArrayList<PreFilters.PreFilter> filters = reader.Actions.PreFilters.getPreFilterList();
        assertEquals(1, filters.size());
        // The pattern bytes come back as the same hex string that was passed to epcPrefix.
        assertEquals("E2001111", filters.get(0).getTagPattern());
        assertEquals(TARGET.TARGET_INVENTORIED_STATE_S1, filters.get(0).StateAwareAction.getTarget());

        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        assertNotNull("the duration stops the inventory", listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT));
        Map<String, List<TagData>> read = readTags();
        // The 3014 tag is set to state B by the filter and stays out of the S1 A inventory.
        assertEquals("the prefilter keeps the other tag out", 2, read.size());
        // Rounds repeat over the 500 ms, but the unique report gives each tag once.
        assertEquals("unique report gives each tag once", 1, read.get("E20011110000000000000001").size());
        assertEquals("less power, weaker signal", -50, read.get("E20011110000000000000001").get(0).getPeakRSSI());
        assertEquals(1, read.get("E20011110000000000000002").size());
    }

    @Test
    public void handheldTriggerStartsAndStopsTheInventory() throws Exception {
        ReaderHost.setHandheldTriggers(reader);
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD, reader.Config.getStartTriggerSettings().getTriggerType());
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED,
                reader.Config.getStopTriggerSettings().Handheld.getHandheldTriggerEvent());

        reader.Actions.Inventory.performInventory(null, null, null);
        // With the start on a press, 300 ms without one must bring no read events.
        Thread.sleep(300);
        assertEquals("no rounds before the press", 0, listener.reads);
        host.reader.setTrigger(true);
        ReaderHost.waitFor(() -> listener.reads > 0 && listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        // Clearing first makes the next wait find the event produced by getTriggerStatus, not the
        // press already recorded.
        listener.statusData.clear();
        // Asking for the trigger status brings a HANDHELD_TRIGGER_EVENT with the current state,
        // which is still pressed.
        reader.Config.getTriggerStatus();
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) != null);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                listener.last(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT).HandheldTriggerEventData.getHandheldEvent());
        host.reader.setTrigger(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        assertNotNull("the release stops the inventory", listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT));
        // No prefilter is set here, so all three tags are read.
        assertEquals(3, readTags().size());
    }

    @Test
    public void defaultConfigurationsAndFactoryDefaultsResetWhatTheyName() throws Exception {
        reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("3014", TARGET.TARGET_INVENTORIED_STATE_S0));
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        stop.setDurationMilliSeconds(800);
        reader.Config.setStopTriggerSettings(stop);
        reader.Config.setUniqueTagReport(true);

        // With these arguments, prefilters, DPO and the stop trigger return to their defaults,
        // while the unique report stays as set.
        reader.Config.setDefaultConfigurations(null, null, null, true, false, null);
        assertTrue(reader.Actions.PreFilters.getPreFilterList().isEmpty());
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.DISABLE, reader.Config.getDPOState());
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE, reader.Config.getStopTriggerSettings().getTriggerType());
        assertEquals("not named, kept", UNIQUE_TAG_REPORT_SETTING.ENABLE, reader.Config.getUniqueTagReport());

        // The factory reset goes further and clears the unique report too.
        reader.Config.saveConfig(CONFIG_MODE.FACTORY_RESET);
        assertEquals(UNIQUE_TAG_REPORT_SETTING.DISABLE, reader.Config.getUniqueTagReport());
    }

    @Test
    public void powerLevelsFollowTheReadersRangeAndStep() throws Exception {
        // Capabilities are read at connect, so the reader disconnects before they change and
        // connects again after.
        reader.disconnect();
        host.reader.capabilities.put("MIN_POWER", "100");
        host.reader.capabilities.put("POWER_STEPS", "10");
        reader.connect();
        // The levels run from 100 to 300 in steps of 10: 100 + 20 × 10 = 300 gives indexes 0 to
        // 20, 21 values in all.
        int[] levels = reader.ReaderCapabilities.getTransmitPowerLevelValues();
        assertEquals(21, levels.length);
        assertEquals(300, levels[20]);

        Antennas.AntennaRfConfig rf = reader.Config.Antennas.getAntennaRfConfig(1);
        // Index 25 lies past the last index, 20, and setAntennaRfConfig stores 20 instead of
        // failing.
        rf.setTransmitPowerIndex(25);
        reader.Config.Antennas.setAntennaRfConfig(1, rf);
        assertEquals("past the table, its highest level", 20, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());

        // A negative index makes setDefaultConfigurations throw, and DPO stays DISABLE after the
        // failed call.
        rf.setTransmitPowerIndex(-1);
        try {
            reader.Config.setDefaultConfigurations(rf, null, null, false, true, null);
            fail("a negative power index taken");
        } catch (RuntimeException e) {
            assertEquals(DYNAMIC_POWER_OPTIMIZATION.DISABLE, reader.Config.getDPOState());
        }
    }

    @Test
    public void regionSettingsComeFromTheReadersRegions() throws Exception {
        // The default region is the USA set by ReaderHost, with hopping on and 50 enabled
        // channels.
        RegulatoryConfig regulatory = reader.Config.getRegulatoryConfig();
        assertEquals("USA", regulatory.getRegion());
        assertTrue(regulatory.isHoppingon());
        assertEquals(50, regulatory.getEnabledchannels().length);

        RegionInfo europe = new RegionInfo();
        europe.m_sRegionCode = "EU";
        // getRegionInfo fills in the RegionInfo for the code in m_sRegionCode; EU reports hopping
        // as configurable and four channels.
        reader.Config.getRegionInfo(europe);
        assertTrue(europe.isHoppingConfigurable());
        assertArrayEquals(new String[] {"865700", "866300", "866900", "867500"}, europe.getSupportedChannels());

        regulatory.setRegion("EU");
        regulatory.setIsHoppingOn(true);
        // Two of the four EU channels are enabled, and exactly those two are read back.
        regulatory.setEnabledChannels(new String[] {"865700", "867500"});
        reader.Config.setRegulatoryConfig(regulatory);
        regulatory = reader.Config.getRegulatoryConfig();
        assertEquals("EU", regulatory.getRegion());
        assertArrayEquals(new String[] {"865700", "867500"}, regulatory.getEnabledchannels());
    }

    @Test
    public void settingsRefuseAPowerIndexOutOfRangeAMissingPrefilterAndAnUnknownRegion() throws Exception {
        Antennas.AntennaRfConfig rf = reader.Config.Antennas.getAntennaRfConfig(1);
        // 301 is past the reader's highest index, and the InvalidUsageException message names
        // RFID_API_PARAM_OUT_OF_RANGE.
        rf.setTransmitPowerIndex(301);
        try {
            reader.Config.Antennas.setAntennaRfConfig(1, rf);
            fail("power index past the reader's maximum taken");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains("RFID_API_PARAM_OUT_OF_RANGE"));
        }

        reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("E200", TARGET.TARGET_INVENTORIED_STATE_S0));
        try {
            // Only index 0 exists, so deleting index 1 fails with RFID_FILTER_INVALID_INDEX and
            // leaves the list unchanged.
            reader.Actions.PreFilters.deletePreFilter((short) 1, 1);
            fail("deleted a prefilter that does not exist");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains("RFID_FILTER_INVALID_INDEX"));
        }
        assertEquals(1, reader.Actions.PreFilters.getPreFilterList().size());

        RegulatoryConfig regulatory = reader.Config.getRegulatoryConfig();
        // The reader has no region XX, so setRegulatoryConfig throws OperationFailureException
        // with "Invalid Region" and the region stays USA.
        regulatory.setRegion("XX");
        try {
            reader.Config.setRegulatoryConfig(regulatory);
            fail("set a region the reader does not have");
        } catch (OperationFailureException e) {
            assertTrue(e.getMessage().contains("Invalid Region"));
        }
        assertEquals("USA", reader.Config.getRegulatoryConfig().getRegion());
    }
}
