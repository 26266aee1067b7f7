/*
 * Exercises tag access, locating and multi-tag locate of the RFID API against a ReaderHost whose
 * ReaderStandIn holds two tags, FIRST and SECOND, each with known user memory. setUp gives every
 * test a fresh host and a connected reader. Each test drives actions through reader.Actions and
 * its TagAccess, then checks either the TagData a single access returns or what
 * ReaderHost.readTags collects from an operation running in the background. Tests set passwords,
 * signal strength and memory through the ReaderStandIn.Tag fields, and read the same fields back
 * to see whether a write reached the tag. tearDown disconnects and clears RfidServiceMgr's reader
 * so no test inherits another's state.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfid.RfidServiceMgr;

import android.util.ArrayMap;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagAccessJobsTest {

    /**
     * Both IDs are 96-bit EPCs written as 24 hex digits, the form pattern() turns into 12 bytes.
     */
    private static final String FIRST = "E20000000000000000000001";
    private static final String SECOND = "E20000000000000000000002";

    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * host and tags.
     */
    private final ReaderHost host = new ReaderHost("Reader1");
    /**
     * Kept so tests can change the tag's fields (rssi, reserved, epc, user) directly and read them
     * back to see what an access did to it.
     */
    private ReaderStandIn.Tag first;
    private RFIDReader reader;
    private TagAccess access;

    @Before
    public void setUp() throws Exception {
        first = host.reader.addTag(FIRST);
        // User memory counts in 16-bit words of four hex digits: FIRST holds 1111 2222 3333 4444
        // and SECOND holds AAAA BBBB, and the word offsets in the tests index into these.
        first.user = "1111222233334444";
        host.reader.addTag(SECOND).user = "AAAABBBB";
        reader = host.findReader();
        reader.connect();
        access = reader.Actions.TagAccess;
    }

    @After
    public void tearDown() throws Exception {
        // Guarded so tearDown does not try to disconnect a reader that is already disconnected.
        if (reader.isConnected()) {
            reader.disconnect();
        }
        // Clears the reader registered with RfidServiceMgr so the next test starts without one.
        RfidServiceMgr.setReader(null);
    }

    @Test
    public void accessReadsAndWritesTagsAndRunsAccessSequencesOnEveryTagInView() throws Exception {
        // Word offset 1 with count 2 on FIRST's user bank picks the words 2222 and 3333, which
        // gives 22223333.
        TagData read = access.c1G2AccessOperation(FIRST, ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 1, 2, 0), null, null, null, false, false);
        assertEquals("22223333", read.getMemoryBankData());

        // Twelve bytes are six words, a full 96-bit EPC. Writing from word 2 skips the CRC and PC
        // words that open a Gen2 EPC bank, so the tag's ID becomes exactly these bytes, and FIRST
        // no longer names this tag for the rest of the test.
        byte[] newEpc = {(byte) 0x30, 0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, 0x00};
        access.c1G2AccessOperation(FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_EPC, 2, newEpc, 0), null, null, null, false, false);
        assertEquals("300011223344556677889900", first.epc);

        AccessFilter filter = new AccessFilter();
        filter.TagPatternA = pattern(SECOND);
        // The filtered form finds its tag by pattern rather than by ID. Writing 7777 at user word
        // 1 turns SECOND's AAAA BBBB into AAAA 7777, which the sequence read below checks.
        TagData written = access.c1G2AccessOperation(filter, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 1, new byte[]{0x77, 0x77}, 0), null, false, 500, false);
        assertEquals(SECOND, written.getTagID());

        TagAccess.Sequence.Operation operation = access.OperationSequence.new Operation();
        operation.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        // Takes the read parameters that ReaderHost.read builds: user bank, word 0, two words.
        operation.ReadAccessParams = ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 2, 0).m_ReadAccessParams;
        access.OperationSequence.addOperationToAccessSequence(operation);
        // With no filter the sequence runs on every tag in view, so readTags waits for two
        // results, one per tag.
        access.OperationSequence.performSequence(null, null, null);
        Map<String, TagData> results = ReaderHost.readTags(reader, 2);
        // Stopped before the assertions so the sequence does not keep running once the results are
        // in.
        access.OperationSequence.stopAccessSequence();
        // FIRST's result is keyed by the EPC written above, and its first two user words are 1111
        // and 2222.
        assertEquals("11112222", results.get("300011223344556677889900").getMemoryBankData());
        assertEquals("AAAA7777", results.get(SECOND).getMemoryBankData());
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS, results.get(SECOND).getAccessOperationStatus());

        // noBank is a read with no ReadAccessParams. Adding it raises no error; the failure
        // appears only when performSequence runs, as RFID_ACCESS_SEQUENCE_ADDITION_FAILED.
        TagAccess.Sequence.Operation noBank = access.OperationSequence.new Operation();
        noBank.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        access.OperationSequence.addOperationToAccessSequence(operation);
        access.OperationSequence.addOperationToAccessSequence(noBank);
        try {
            access.OperationSequence.performSequence(null, null, null);
            fail("a sequence that could not be built ran");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED, e.getResults());
        }
    }

    @Test
    public void locatingReportsEachTagsDistanceAndFollowsItsMoves() throws Exception {
        // Single-tag locate by FIRST's ID. distance() is polled until FIRST's relative distance
        // reads 64 at the tag's starting RSSI.
        reader.Actions.TagLocationing.performTagLocationing(FIRST, null, null);
        ReaderHost.waitFor(() -> distance(FIRST) == 64);
        // Raising the tag's RSSI to -30 while locating is still running must move the reported
        // distance to 100.
        first.rssi = -30;
        // A one-element array because a lambda can only capture effectively final locals; it lets
        // the test keep the last distance the wait saw.
        short[] moved = new short[1];
        ReaderHost.waitFor(() -> (moved[0] = distance(FIRST)) == 100);
        reader.Actions.TagLocationing.stopTagLocationing();
        assertEquals(100, moved[0]);

        // A third tag in view that neither pattern matches, so located must hold only two entries.
        host.reader.addTag("E20000000000000000000003");
        // Drops the reports left over from the single-tag locate, so readTags sees only multi-tag
        // results.
        reader.Actions.purgeTags();
        TagPatternBase[] patterns = {pattern(FIRST), pattern(SECOND)};
        reader.Actions.TagLocationing.performMultiTagLocationing(patterns, null, null);
        Map<String, TagData> located = ReaderHost.readTags(reader, 2);
        reader.Actions.TagLocationing.stopTagLocationing();
        assertEquals(2, located.size());
        // FIRST keeps the -30 RSSI set above and still reads 100, while SECOND stays at 64.
        assertEquals(100, located.get(FIRST).LocationInfo.m_RelativeDistance);
        assertEquals(64, located.get(SECOND).LocationInfo.m_RelativeDistance);

        // Sets session S2 and power index 295 on antenna 1, then checks that both still read back
        // after MultiTagLocate.stop().
        Antennas.SingulationControl singulation = reader.Config.Antennas.getSingulationControl(1);
        singulation.setSession(SESSION.SESSION_S2);
        reader.Config.Antennas.setSingulationControl(1, singulation);
        Antennas.AntennaRfConfig rf = reader.Config.Antennas.getAntennaRfConfig(1);
        rf.setTransmitPowerIndex(295);
        reader.Config.Antennas.setAntennaRfConfig(1, rf);
        reader.Actions.MultiTagLocate.stop();
        assertEquals(SESSION.SESSION_S2, reader.Config.Antennas.getSingulationControl(1).getSession());
        assertEquals(295, reader.Config.Antennas.getAntennaRfConfig(1).getTransmitPowerIndex());

        ArrayMap<String, String> items = new ArrayMap<>();
        // The bound is inclusive, so MAX_LIST_ITEM_NO + 1 items go in, one past the limit, and the
        // import returns -1. %022X pads i to 22 hex digits, so i = 10 gives E2, then 21 zeros,
        // then A: a 24-digit ID.
        for (int i = 0; i <= MultiTagLocate.MAX_LIST_ITEM_NO; i++) {
            items.put(String.format("E2%022X", i), "-40");
        }
        assertEquals(-1, reader.Actions.MultiTagLocate.importItemList(items));
        items.clear();
        items.put(SECOND, "-40");
        // Clears earlier reports before the list locate. With one item the import returns 1, the
        // number of items it took.
        reader.Actions.purgeTags();
        assertEquals(1, reader.Actions.MultiTagLocate.importItemList(items));
        reader.Actions.MultiTagLocate.perform();
        Map<String, TagData> listed = ReaderHost.readTags(reader, 1);
        reader.Actions.MultiTagLocate.stop();
        assertEquals(1, listed.size());
        // Only SECOND is on the list, so it is the only tag reported, and its rssiValueLimit
        // carries the limit given at import.
        assertEquals(-55, listed.get(SECOND).getPeakRSSI());
        assertEquals("-40", listed.get(SECOND).MultiTagLocateInfo.rssiValueLimit);
    }

    /**
     * Scans one batch of up to 100 reported tags and returns the relative distance of the last
     * entry for tagID that carries location info. It returns -1 when the batch is null or holds no
     * such entry, which keeps waitFor polling.
     */
    private short distance(String tagID) {
        short distance = -1;
        TagData[] tags = reader.Actions.getReadTags(100);
        for (int i = 0; tags != null && i < tags.length; i++) {
            if (tags[i].m_bContainsLocationInfo && tagID.equals(tags[i].getTagID())) {
                distance = tags[i].LocationInfo.m_RelativeDistance;
            }
        }
        return distance;
    }

    /**
     * Builds a pattern over the whole EPC. Bit offset 32 skips the CRC and PC words at the start
     * of the EPC bank. Each pair of hex digits becomes one byte, so 24 digits give 12 bytes and a
     * 96-bit count. The all-0xFF mask makes every bit count. An odd digit count drops the last
     * digit, and a non-hex digit throws NumberFormatException.
     */
    private static TagPatternBase pattern(String epc) {
        TagPatternBase pattern = new TagPatternBase();
        pattern.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
        pattern.setBitOffset(32);
        byte[] bytes = new byte[epc.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(epc.substring(2 * i, 2 * i + 2), 16);
        }
        pattern.setTagPattern(bytes);
        pattern.setTagPatternBitCount(bytes.length * 8);
        byte[] mask = new byte[bytes.length];
        Arrays.fill(mask, (byte) 0xFF);
        pattern.setTagMask(mask);
        return pattern;
    }

    @Test
    public void lockedBankTakesWritesOnlyWithTheRightAccessPassword() throws Exception {
        // Reserved memory holds the kill password in its first 32 bits and the access password in
        // the next 32, so FIRST's access password becomes 0x12345678.
        first.reserved = "0000000012345678";
        AccessOperationParams lock = new AccessOperationParams();
        lock.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        lock.m_LockAccessParams = access.new LockAccessParams();
        lock.m_LockAccessParams.setAccessPassword(0x12345678L);
        // Entry 4 is the user bank, as the refused user-bank writes below show. The lock itself is
        // sent with the matching access password.
        lock.m_LockAccessParams.getLockPrivilege()[4] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE;
        access.c1G2AccessOperation(FIRST, lock, null, null, null, false, false);

        byte[] data = {0x55, 0x55};
        // A zero access password and a wrong one are both refused with
        // RFID_ACCESS_TAG_WRITE_FAILED and leave user memory unchanged. Only 0x12345678 gets 5555
        // into word 0.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0));
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0x11111111L));
        assertEquals("1111222233334444", first.user);
        access.c1G2AccessOperation(FIRST, ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, data, 0x12345678L), null, null, null, false, false);
        assertEquals("5555222233334444", first.user);
    }

    @Test
    public void brandCheckGen2v2AndKillAnswerFromWhatTheTagHolds() throws Exception {
        // These fields are what FIRST answers with. The reserved value puts kill password
        // 0x11111111 in its first 32 bits.
        first.brandId = "1A2B";
        first.responses.put("authenticate", "CAFE");
        first.reserved = "1111111100000000";

        // Runs over both tags. Only FIRST's brand ID matches 1A2B, so its status is true and
        // SECOND's is false.
        access.performBrandCheck("1A2B", 96);
        Map<String, TagData> checked = ReaderHost.readTags(reader, 2);
        assertTrue(checked.get(FIRST).m_brandIDStatus);
        assertFalse(checked.get(SECOND).m_brandIDStatus);

        Gen2v2Params params = new Gen2v2Params();
        params.m_authenticateParams.setMsgData("0123");
        // FIRST answers with the stored CAFE. SECOND has no authenticate response and reports
        // G2V2_OPERATION_FAILURE.
        access.g2V2AuthenticateOperation(params, null, null);
        Map<String, TagData> answered = ReaderHost.readTags(reader, 2);
        assertEquals("CAFE", answered.get(FIRST).m_ResponseData);
        assertEquals(GEN2V2_OPERATION_STATUS.G2V2_OPERATION_FAILURE, answered.get(SECOND).m_eG2v2Status);

        params.m_untraceableParams.setHideUser(true);
        // With no filter, hide-user runs on both tags, and readTags drains both results before the
        // next access. Reading SECOND's hidden user bank then returns a TagData whose status is
        // ACCESS_TAG_MEMORY_OVERRUN_ERROR instead of throwing.
        access.g2V2UntraceableOperation(params, null, null);
        ReaderHost.readTags(reader, 2);
        TagData hidden = access.c1G2AccessOperation(SECOND, ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 1, 0), null, null, null, false, false);
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR, hidden.getAccessOperationStatus());

        AccessOperationParams kill = new AccessOperationParams();
        kill.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        kill.m_KillAccessParams = access.new KillAccessParams();
        kill.m_KillAccessParams.setKillPassword(0x22222222L);
        // A wrong kill password throws RFID_ACCESS_TAG_KILL_FAILED. The right one kills FIRST, and
        // after that even a read of FIRST fails.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, FIRST, kill);
        kill.m_KillAccessParams.setKillPassword(0x11111111L);
        access.c1G2AccessOperation(FIRST, kill, null, null, null, false, false);
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_READ_FAILED, FIRST, ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 1, 0));
    }

    @Test
    public void accessToATagNotInViewTimesOut() throws Exception {
        // No tag with this ID was added, so the access by ID ends in the read failure code.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "E200000000000000000000FF", ReaderHost.read(access, MEMORY_BANK.MEMORY_BANK_USER, 0, 1, 0));

        AccessFilter filter = new AccessFilter();
        filter.TagPatternA = pattern("E200000000000000000000FF");
        AccessOperationParams kill = new AccessOperationParams();
        kill.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        kill.m_KillAccessParams = access.new KillAccessParams();
        try {
            // The filtered form, given 300, fails as well and reports the code for its own
            // operation kind.
            access.c1G2AccessOperation(filter, kill, null, false, 300, false);
            fail("kill went through");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, e.getResults());
        }
    }

    @Test
    public void failedAccessByTagIDLeavesTheReadersTriggersAndPrefilterAsTheyWere() throws Exception {
        Gen2v2Params hide = new Gen2v2Params();
        hide.m_untraceableParams.setHideEpc(true);
        hide.m_untraceableParams.setEpcLen(2);
        AccessFilter filter = new AccessFilter();
        filter.TagPatternA = pattern(FIRST);
        // Hides FIRST's EPC through a filter and waits for that one result, then sets a 300 ms
        // duration stop trigger. The failed accesses below must leave both of these as they were.
        access.g2V2UntraceableOperation(hide, filter, null);
        ReaderHost.readTags(reader, 1);
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        stop.setDurationMilliSeconds(300);
        reader.Config.setStopTriggerSettings(stop);

        AccessOperationParams blockWrite = ReaderHost.write(access, MEMORY_BANK.MEMORY_BANK_USER, 0, new byte[]{0x12, 0x34}, 0);
        // Takes the parameters that ReaderHost.write builds and changes only the operation code.
        blockWrite.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        // Each operation kind aimed at FIRST by ID fails with its own RFIDResults code.
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, FIRST, blockWrite);
        AccessOperationParams erase = new AccessOperationParams();
        erase.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        erase.m_BlockEraseAccessParams = access.new BlockEraseAccessParams();
        erase.m_BlockEraseAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        erase.m_BlockEraseAccessParams.setCount(1);
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, FIRST, erase);
        AccessOperationParams permalock = new AccessOperationParams();
        permalock.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        permalock.m_BlockPermalockAccessParams = access.new BlockPermalockAccessParams();
        permalock.m_BlockPermalockAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        permalock.m_BlockPermalockAccessParams.setCount(1);
        permalock.m_BlockPermalockAccessParams.setMask(new byte[]{0, 0});
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, FIRST, permalock);
        AccessOperationParams lock = new AccessOperationParams();
        lock.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        lock.m_LockAccessParams = access.new LockAccessParams();
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, FIRST, lock);
        AccessOperationParams kill = new AccessOperationParams();
        kill.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        kill.m_KillAccessParams = access.new KillAccessParams();
        ReaderHost.assertAccessFails(access, RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, FIRST, kill);

        // With dynamic power optimization enabled, this erase on SECOND is refused with
        // RFID_ACCESS_DPO_ENABLED_ERROR.
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        try {
            access.c1G2AccessOperation(SECOND, erase, null, null, null, true, false);
            fail("erase went through");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, e.getResults());
        }
        // The stop trigger set before the failed accesses is still in place.
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION, reader.Config.getStopTriggerSettings().getTriggerType());
        reader.Actions.purgeTags();
        // A fresh inventory sees both tags, FIRST included, so no prefilter from the hide or the
        // failed accesses stayed on the reader.
        reader.Actions.Inventory.performInventory(null, null, null);
        assertEquals(2, ReaderHost.readTags(reader, 2).size());
    }
}
