/*
 * Runs a connected RE_SERIAL RFIDReader against the reader NgeReaderHost holds. It covers tag
 * access by ID, by sequence, by filter and by brand check, and lock, permalock and kill passwords.
 * It also covers triggers, antenna settings with reset and factory defaults, prefilter deletion,
 * RFID profiles and duty cycle, and region and channel settings through both RFIDReader.Config and
 * RFIDManagerAPI. Each test starts with three tags, a connected reader and an events listener, and
 * checks results against the tags' fields, tag reports and status events. The host service's
 * config map is static, so setUp's copy of it is put back in tearDown.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.ReaderStandIn;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NgeSettingsJobsTest {

    /**
     * FIRST and SECOND share the EPC prefix E2001111 and OTHER does not, which is what the
     * prefilters and access filters below tell apart.
     */
    private static final String FIRST = "E20011110000000000000001";
    private static final String SECOND = "E20011110000000000000002";
    private static final String OTHER = "30140000000000000000000A";

    /**
     * JUnit builds a new instance per test, so each test gets a fresh host and reader; these
     * initializers run before setUp.
     */
    private final NgeReaderHost host = new NgeReaderHost();
    /**
     * Copied after the host exists; tests add keys 8, 9 and 22 to the static map, and tearDown
     * restores this copy so those keys do not reach later tests.
     */
    private final Map<Integer, String> serviceConfig = new HashMap<>(NgeReaderHost.HOST_SERVICE.serviceConfig);
    private final ReaderHost.Listener listener = new ReaderHost.Listener();
    private ReaderStandIn.Tag first;
    private ReaderStandIn.Tag second;
    private RFIDReader reader;
    private TagAccess access;
    private RFIDManagerAPI manager;

    @Before
    public void setUp() throws Exception {
        // User memory is hex in 16-bit words: FIRST holds four words (1111 2222 3333 4444), SECOND
        // two, and OTHER none set here.
        first = host.reader.addTag(FIRST);
        first.user = "1111222233334444";
        second = host.reader.addTag(SECOND);
        second.user = "AAAABBBB";
        host.reader.addTag(OTHER);
        reader = host.findReader();
        reader.connect();
        reader.Events.addEventsListener(listener);
        access = reader.Actions.TagAccess;
    }

    @After
    public void tearDown() throws Exception {
        // Some tests disconnect the reader themselves before using RFIDManagerAPI, so disconnect
        // only when still connected.
        if (reader.isConnected()) {
            reader.disconnect();
        }
        // Only the region tests set manager.
        if (manager != null) {
            manager.Disconnect();
        }
        NgeReaderHost.HOST_SERVICE.serviceConfig.clear();
        NgeReaderHost.HOST_SERVICE.serviceConfig.putAll(serviceConfig);
    }

    /**
     * Builds an EPC-bank prefilter that matches the start of the EPC: bit offset 32 skips the CRC
     * and PC words that open the Gen2 EPC bank. Each pair of hex digits becomes one byte and each
     * digit counts four bits, so E2001111 gives bytes E2 00 11 11 and a bit count of 32.
     */
    private static PRE_FILTER epcPrefix(String hexPrefix) {
        PRE_FILTER filter = new PRE_FILTER();
        filter.memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        filter.bitOffset = 32;
        filter.tagPattern = new byte[hexPrefix.length() / 2];
        for (int i = 0; i < filter.tagPattern.length; i++) {
            filter.tagPattern[i] = (byte) Integer.parseInt(hexPrefix.substring(2 * i, 2 * i + 2), 16);
        }
        filter.tagPatternBitCount = (short) (hexPrefix.length() * 4);
        filter.filterAction = FILTER_ACTION.FILTER_ACTION_DEFAULT;
        return filter;
    }

    @Test
    public void tagAccessBySequenceByTagIdAndByBrandRunsOnTheTagsTheReaderHolds() throws Exception {
        // Offset and count are in words: offset 1 and count 2 return FIRST's second and third
        // words, 2222 and 3333.
        TagData read = access.c1G2AccessOperation(FIRST, ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 1, 2, 0), null, null, null, false, false);
        assertEquals("22223333", read.getMemoryBankData());
        // Two bytes written at word 0 change only that word.
        access.c1G2AccessOperation(FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x55, 0x55}, 0), null, null, null, false, false);
        assertEquals("5555222233334444", first.user);
        // The same write parameters become a block write by changing only the operation code.
        AccessOperationParams blockWrite = ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x66, 0x66}, 0);
        blockWrite.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        access.c1G2AccessOperation(FIRST, blockWrite, null, null, null, false, false);
        assertEquals("6666222233334444", first.user);

        // This prefilter keeps OTHER out of the sequence run, so exactly FIRST and SECOND answer
        // it.
        reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("E2001111"));
        // Operation is an inner class, so it is built from the OperationSequence instance.
        TagAccess.Sequence.Operation operation = access.OperationSequence.new Operation();
        operation.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        operation.ReadAccessParams = ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 2, 0).m_ReadAccessParams;
        access.OperationSequence.addOperationToAccessSequence(operation);
        TagAccess.Sequence.Operation dropped = access.OperationSequence.new Operation();
        dropped.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        dropped.WriteAccessParams = ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x77, 0x77}, 0).m_WriteAccessParams;
        access.OperationSequence.addOperationToAccessSequence(dropped);
        // The write is removed by the index it got when added, so only the read of words 0 and 1
        // runs: FIRST gives 66662222 after the block write above, and SECOND its whole user
        // memory.
        access.OperationSequence.deleteOperationFromAccessSequence(dropped.m_nOperationIndex);
        access.OperationSequence.performSequence(null, null, null);
        Map<String, TagData> results = ReaderHost.readTags(reader, 2);
        assertEquals(results.keySet().toString(), 2, results.size());
        assertEquals("66662222", results.get(FIRST).getMemoryBankData());
        assertEquals("AAAABBBB", results.get(SECOND).getMemoryBankData());
        // Single-element arrays act as out-parameters for getLastAccessResult. The poll waits
        // until both tags count as succeeded, and no failure may then be recorded. The checked
        // exception is rethrown unchecked because the lambda cannot throw it.
        int[] succeeded = new int[1];
        int[] failed = new int[1];
        ReaderHost.waitFor(() -> {
            try {
                access.OperationSequence.getLastAccessResult(succeeded, failed);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return succeeded[0] == 2;
        });
        assertEquals(0, failed[0]);
        assertEquals("the deleted write did not run", "6666222233334444", first.user);
        access.OperationSequence.deleteOperationFromAccessSequence(-1);

        // Only FIRST carries brand ID 1A2B, so only FIRST may be reported, with m_brandIDStatus
        // set.
        first.brandId = "1A2B";
        access.performBrandCheck("1A2B", 96);
        Map<String, TagData> checked = ReaderHost.readTags(reader, 1);
        // The check runs until stopped. After the stop event, readTags with 0 drains reports that
        // arrived late, so the count of one covers the whole run.
        access.stopAccess();
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        checked.putAll(ReaderHost.readTags(reader, 0));
        assertEquals(checked.keySet().toString(), 1, checked.size());
        assertTrue(checked.get(FIRST).m_brandIDStatus);
    }

    /**
     * Copies the prefilter's fields into a TagPatternBase so that access filters use the same EPC
     * offset and bit count as epcPrefix.
     */
    private static void pattern(TagPatternBase pattern, String epcPrefix) {
        PRE_FILTER filter = epcPrefix(epcPrefix);
        pattern.setMemoryBank(filter.memoryBank);
        pattern.setBitOffset(filter.bitOffset);
        pattern.setTagPattern(filter.tagPattern);
        pattern.setTagPatternBitCount(filter.tagPatternBitCount);
    }

    @Test
    public void anAccessFilterChoosesTheTagsReadAndWritten() throws Exception {
        // With a null tag ID the access filter alone picks the tags: pattern A is SECOND's full
        // EPC, so only SECOND gets 1234 in word 0 and FIRST stays as it was.
        AccessFilter onlySecond = new AccessFilter();
        pattern(onlySecond.TagPatternA, SECOND);
        access.c1G2AccessOperation(null, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x12, 0x34}, 0), onlySecond, null, null, false, false);
        assertEquals(Set.of(SECOND), ReaderHost.readTags(reader, 1).keySet());
        assertEquals("1234BBBB", second.user);
        assertEquals("1111222233334444", first.user);

        AccessFilter firstNotSecond = new AccessFilter();
        pattern(firstNotSecond.TagPatternA, "E2001111");
        pattern(firstNotSecond.TagPatternB, SECOND);
        // With match pattern 3 the test expects tags that match A and not B: A matches FIRST and
        // SECOND, B only SECOND, so only FIRST is read.
        firstNotSecond.setAccessFilterMatchPattern(3);
        access.c1G2AccessOperation(null, ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 1, 0), firstNotSecond, null, null, false, false);
        Map<String, TagData> read = ReaderHost.readTags(reader, 1);
        assertEquals(Set.of(FIRST), read.keySet());
        assertEquals("1111", read.get(FIRST).getMemoryBankData());
    }

    @Test
    public void blockPermalockByTagIdLocksTheMaskedBlocksOnlyWithReadLock() throws Exception {
        // A mask of 80 00 marks only the first block in the first mask word. With read lock off
        // the call returns 0000. With read lock on it returns 8000, and a later write to word 0
        // then fails and leaves FIRST's user memory unchanged.
        AccessOperationParams permalock = new AccessOperationParams();
        permalock.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        permalock.m_BlockPermalockAccessParams = access.new BlockPermalockAccessParams();
        permalock.m_BlockPermalockAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        permalock.m_BlockPermalockAccessParams.setCount(1);
        permalock.m_BlockPermalockAccessParams.setMask(new byte[]{(byte) 0x80, 0});
        assertEquals("0000", access.c1G2AccessOperation(FIRST, permalock, null, null, null, false, false).getMemoryBankData());
        permalock.m_BlockPermalockAccessParams.setReadLock(true);
        assertEquals("8000", access.c1G2AccessOperation(FIRST, permalock, null, null, null, false, false).getMemoryBankData());
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, FIRST,
                ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x55, 0x55}, 0));
        assertEquals("1111222233334444", first.user);
    }

    @Test
    public void startAndStopTriggersBoundTheInventory() throws Exception {
        NgeReaderHost.HOST_SERVICE.serviceConfig.put(22, "ON");
        // With handheld triggers set, performInventory returns at once but no tag is read until
        // the press. The 300 ms sleeps give a wrongly running inventory time to report.
        ReaderHost.setHandheldTriggers(reader);
        reader.Actions.Inventory.performInventory(null, null, null);
        Thread.sleep(300);
        assertEquals("no tag before the press", 0, listener.reads);
        NgeReaderHost.HOST_SERVICE.setTrigger(true);
        ReaderHost.waitFor(() -> listener.reads > 0);
        // Release must end the inventory with INVENTORY_STOP_EVENT, and the read count taken then
        // must not grow.
        NgeReaderHost.HOST_SERVICE.setTrigger(false);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        int reads = listener.reads;
        Thread.sleep(300);
        assertEquals("no tag after the release", reads, listener.reads);

        // Start at once and stop after N attempts: with N = 3 the end summary must show three
        // rounds. statusData is cleared so last() sees only this run's events.
        StartTrigger start = new StartTrigger();
        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        reader.Config.setStartTriggerSettings(start);
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
        stop.NumAttempts.setN((short) 3);
        reader.Config.setStopTriggerSettings(stop);
        listener.statusData.clear();
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) != null);
        assertEquals(3, listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT).OperationEndSummaryData.getTotalRounds());
    }

    @Test
    public void wrongOrMissingAccessPasswordsLeaveALockedTagAsItIs() throws Exception {
        // Reserved memory holds the kill password 11111111 in its first two words and the access
        // password 12345678 in the next two, as in Gen2.
        first.reserved = "1111111112345678";
        AccessOperationParams lock = new AccessOperationParams();
        lock.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        lock.m_LockAccessParams = access.new LockAccessParams();
        lock.m_LockAccessParams.setAccessPassword(0x12345678L);
        // After this lock, the user-memory writes below need the access password, as the asserts
        // show.
        lock.m_LockAccessParams.getLockPrivilege()[4] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE;
        access.c1G2AccessOperation(FIRST, lock, null, null, null, false, false);

        byte[] data = {0x55, 0x55};
        // Both a wrong password and no password fail; 0x11111111 is the kill password, not the
        // access password.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0x11111111L));
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0));
        assertEquals("1111222233334444", first.user);
        AccessOperationParams kill = new AccessOperationParams();
        kill.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        kill.m_KillAccessParams = access.new KillAccessParams();
        kill.m_KillAccessParams.setKillPassword(0x12345678L);
        // Kill fails because 0x12345678 is the access password, while the kill password is
        // 0x11111111.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, FIRST, kill);
        // The right access password writes 5555 to word 0.
        access.c1G2AccessOperation(FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0x12345678L), null, null, null, false, false);
        assertEquals("5555222233334444", first.user);
    }

    @Test
    public void settingsShapeTheInventoryAndResetAndFactoryDefaultsUndoThem() throws Exception {
        NgeReaderHost.HOST_SERVICE.serviceConfig.put(22, "ON");
        // Each antenna setting is a get, change and set round trip on antenna 1, and all settings
        // are read back below before the inventory runs.
        Antennas.AntennaRfConfig rf = reader.Config.Antennas.getAntennaRfConfig(1);
        rf.setTransmitPowerIndex(200);
        rf.setrfModeTableIndex(1);
        reader.Config.Antennas.setAntennaRfConfig(1, rf);
        Antennas.SingulationControl singulation = reader.Config.Antennas.getSingulationControl(1);
        singulation.setSession(SESSION.SESSION_S2);
        reader.Config.Antennas.setSingulationControl(1, singulation);
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        stop.setDurationMilliSeconds(300);
        reader.Config.setStopTriggerSettings(stop);
        reader.Config.setUniqueTagReport(true);
        reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("E2001111"));
        SetAttribute attribute = new SetAttribute();
        attribute.setAttvalue("0");
        reader.Config.setAttribute(attribute);

        rf = reader.Config.Antennas.getAntennaRfConfig(1);
        assertEquals(200, rf.getTransmitPowerIndex());
        assertEquals(1, rf.getrfModeTableIndex());
        assertEquals(SESSION.SESSION_S2, reader.Config.Antennas.getSingulationControl(1).getSession());
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION, reader.Config.getStopTriggerSettings().getTriggerType());
        assertEquals("0", reader.Config.getAttribute(2269).getValue());

        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        // getReadTags(100) is called until it returns null, counting reports per tag ID. The
        // prefilter keeps OTHER out, and the unique report setting limits each tag to one report.
        Map<String, Integer> reports = new HashMap<>();
        TagData[] tags;
        while ((tags = reader.Actions.getReadTags(100)) != null) {
            for (TagData tag : tags) {
                reports.merge(tag.getTagID(), 1, Integer::sum);
            }
        }
        assertEquals("the prefilter keeps the other tag out, unique report gives each once", Map.of(FIRST, 1, SECOND, 1), reports);

        // reset brings the transmit power index back to 300 and drops the E2001111 prefilter, so
        // after a 3014 prefilter is added only OTHER is read.
        reader.Actions.reset();
        assertEquals(300, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());
        reader.Actions.PreFilters.addPreFilter((short) 1, epcPrefix("3014"));
        listener.statusData.clear();
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        assertEquals("only the prefilter set after the reset applies", Set.of(OTHER), ReaderHost.readTags(reader, 1).keySet());
        // Factory defaults turn unique reporting off and set the stop trigger back to immediate.
        reader.Config.resetFactoryDefaults();
        assertEquals(UNIQUE_TAG_REPORT_SETTING.DISABLE, reader.Config.getUniqueTagReport());
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE, reader.Config.getStopTriggerSettings().getTriggerType());
    }

    /**
     * Passes only when the deletion throws OperationFailureException with RFID_FILTER_NO_FILTER.
     * The AssertionError from fail is not caught, so a deletion that succeeds fails the test.
     */
    private static void assertNoFilter(PreFilters preFilters, short antenna, int index) throws Exception {
        try {
            preFilters.deletePreFilter(antenna, index);
            fail("deleted prefilter " + index + " that antenna " + antenna + " does not hold");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_FILTER_NO_FILTER, e.getResults());
        }
    }

    @Test
    public void prefiltersAreDeletedByIndexFromOneOrEveryAntennaAndKeepTheOthers() throws Exception {
        NgeReaderHost.HOST_SERVICE.serviceConfig.put(22, "ON");
        // The antenna count is changed before a disconnect and connect, so the new connection
        // opens with two antennas.
        host.reader.capabilities.put("NUM_ANTENNAS", "2");
        reader.disconnect();
        reader.connect();
        PreFilters preFilters = reader.Actions.PreFilters;
        // Indexes count from 0: on an empty reader index 1 is missing on antenna 1 and antenna 0,
        // and after one add, index 1 is still missing while deleting index 0 from antenna 0
        // succeeds.
        assertNoFilter(preFilters, (short) 1, 1);
        assertNoFilter(preFilters, (short) 0, 1);
        preFilters.addPreFilter((short) 1, epcPrefix("E200"));
        assertNoFilter(preFilters, (short) 0, 1);
        preFilters.deletePreFilter((short) 0, 0);

        preFilters.addPreFilter((short) 1, epcPrefix("E200"));
        preFilters.addPreFilter((short) 1, epcPrefix(FIRST));
        // Deleting index 0 from antenna 1 removes the E200 filter and keeps the later ones. The
        // inventory must then report FIRST alone, the only tag the full FIRST pattern matches.
        preFilters.deletePreFilter((short) 1, 0);
        preFilters.addPreFilter((short) 1, epcPrefix("E2001111"));
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        stop.setDurationMilliSeconds(300);
        reader.Config.setStopTriggerSettings(stop);
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        assertEquals("antenna 2 keeps both its filters beside the one added to both antennas", Set.of(FIRST), ReaderHost.readTags(reader, 1).keySet());
    }

    @Test
    public void rfidProfileAndDutyCycleShapeInventoriesTheDeviceTimes() throws Exception {
        NgeReaderHost.HOST_SERVICE.serviceConfig.put(8, "MANDATORY");
        NgeReaderHost.HOST_SERVICE.serviceConfig.put(9, "40");
        assertEquals("USER_DEFINED", reader.Config.getDefaultProfile());
        reader.Config.setUserDutyCycle(ENUM_DUTY_CYCLE.MAX);
        assertEquals(ENUM_DUTY_CYCLE.MAX, reader.Config.getUserDutyCycle());
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) != null);
        // getTotalTimeuS is in microseconds, so 500000 is the 500 ms period. A 40% burst is 200
        // ms, and any run shorter than the full period passes.
        assertTrue("a burst of 40% of 500 ms", listener.last(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT).OperationEndSummaryData.getTotalTimeuS() < 500000);
        reader.Actions.Inventory.stopInventory();

        // getRfidProfile returns text that lists profile names in quotes. After BALANCED is chosen
        // and an inventory has run, antenna 1 shows power index 270 and session S1.
        assertTrue(reader.Config.getRfidProfile().contains("\"BALANCED\""));
        assertTrue(reader.Config.setRfidProfile("BALANCED"));
        assertEquals("BALANCED", reader.Config.getDefaultProfile());
        listener.statusData.clear();
        reader.Actions.Inventory.performInventory(null, null, null);
        ReaderHost.waitFor(() -> listener.last(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) != null);
        reader.Actions.Inventory.stopInventory();
        assertEquals(270, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());
        assertEquals(SESSION.SESSION_S1, reader.Config.Antennas.getSingulationControl(1).getSession());
    }

    @Test
    public void regionAndFrequenciesComeFromTheReaderAndAreSetThroughTheManager() throws Exception {
        // USA has 50 channels and hopping that cannot be configured. The EU standard, fetched by
        // region code into RegionInfo, has four channels and hopping that can be configured.
        assertEquals("USA", reader.Config.getRegulatoryConfig().getRegion());
        CommunicationStandardInfo active = reader.Config.getActiveRegionStandardInfo();
        assertEquals("United States", active.m_sStandardName);
        assertEquals(50, active.m_SupportedChannels.length);
        assertFalse(active.m_bHoppingConfigurable);
        assertEquals("United States", reader.Config.getRegionStandardList("USA").get(0).m_sStandardName);
        RegionInfo europe = new RegionInfo();
        europe.m_sRegionCode = "EU";
        reader.Config.getRegionInfo(europe);
        assertTrue(europe.isHoppingConfigurable());
        assertArrayEquals(new String[] {"865700", "866300", "866900", "867500"}, europe.getSupportedChannels());
        RegulatoryConfig hopping = reader.Config.getRegulatoryConfig();
        hopping.setRegion("EU");
        hopping.setIsHoppingOn(true);
        // Two of EU's four channels are enabled with hopping on, after which the reader reports
        // hopping on and the active standard as configurable.
        hopping.setEnabledChannels(new String[] {"865700", "867500"});
        reader.Config.setRegulatoryConfig(hopping);
        assertTrue(reader.Config.getRegulatoryConfig().isHoppingon());
        assertTrue(reader.Config.getActiveRegionStandardInfo().m_bHoppingConfigurable);

        reader.disconnect();
        // The manager opens its own RE_SERIAL connection after the reader has disconnected.
        manager = new RFIDManagerAPI();
        manager.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        assertTrue(manager.connect());
        // Channel numbers given to the manager count from 1 into the region's channel list, so 1
        // and 4 pick 865700 and 867500.
        assertEquals(RFIDManagerAPI.SUCCESS, manager.configureActiveRegionAndFrequencies("European Union", true, new String[] {"1", "4"}));
        assertEquals("EU", host.reader.getRegion());
        assertArrayEquals(new String[] {"865700", "867500"}, reader.Config.getRegulatoryConfig().getEnabledchannels());
        assertEquals(RFIDManagerAPI.SUCCESS, manager.setActiveRegion("USA", "United States"));
        // Back on USA, channel 2 is the second USA channel, 903250, which becomes the only enabled
        // channel.
        assertEquals(RFIDManagerAPI.SUCCESS, manager.setFrequencySetting(true, new int[] {2}));
        assertEquals("USA", host.reader.getRegion());
        assertArrayEquals(new String[] {"903250"}, reader.Config.getRegulatoryConfig().getEnabledchannels());
    }

    @Test
    public void unknownRegionsEmptyChannelListsAndAntennasOutOfRangeAreRefused() throws Exception {
        // Each refused setting must throw InvalidUsageException with the error code in its message
        // and leave the reader's region at USA.
        RegulatoryConfig regulatory = reader.Config.getRegulatoryConfig();
        regulatory.setRegion("XX");
        try {
            reader.Config.setRegulatoryConfig(regulatory);
            fail("set a region the reader does not have");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains("RFID_API_PARAM_ERROR"));
        }
        regulatory.setRegion("EU");
        regulatory.setIsHoppingOn(true);
        // An empty array and null are both refused when hopping is on.
        for (String[] channels : new String[][] {new String[0], null}) {
            regulatory.setEnabledChannels(channels);
            try {
                reader.Config.setRegulatoryConfig(regulatory);
                fail("hopping over no channel taken");
            } catch (InvalidUsageException e) {
                assertTrue(e.getMessage().contains("RFID_API_PARAM_ERROR"));
            }
        }
        assertEquals("USA", host.reader.getRegion());
        try {
            // Antenna 9 is beyond the reader's antennas, so the error is
            // RFID_API_PARAM_OUT_OF_RANGE rather than RFID_FILTER_NO_FILTER.
            reader.Actions.PreFilters.deletePreFilter((short) 9, 0);
            fail("deleted the prefilters of an antenna the reader does not have");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage().contains("RFID_API_PARAM_OUT_OF_RANGE"));
        }

        reader.disconnect();
        manager = new RFIDManagerAPI();
        manager.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        manager.connect();
        // Through the manager the same bad inputs return ERROR instead of throwing, and the region
        // stays USA.
        assertEquals(RFIDManagerAPI.ERROR, manager.setActiveRegion("XX", "Nowhere"));
        assertEquals(RFIDManagerAPI.ERROR, manager.configureActiveRegionAndFrequencies("European Union", true, new String[0]));
        assertEquals("USA", host.reader.getRegion());
    }
}
