/*
 * Issues tag access requests through API3Wrapper with reader handles held in package-private
 * fields, and passes any result other than RFID_API_SUCCESS to ProcessErrorCode.ThrowException
 * with the name of the step. init must run before the C1G2 calls, so that m_nTagDataHandle refers
 * to the protocol's tag buffer; the single-tag, filtered and sequence paths all pass that handle
 * along. The nested Sequence, NXP and Impinj objects each keep their own reader handle, which
 * hides the outer one, so every handle has to be set. The parameter classes are plain holders that
 * callers fill and pass into the operation calls.
 */
package com.zebra.rfid.api3;

/**
 * Tag access on one reader: the parameter types of each access operation, and the handlers for
 * access sequences and the NXP and Impinj tag features.
 */
public class TagAccess {
    /**
     * Handle for the calls made directly on TagAccess; Sequence declares its own field of the same
     * name and never reads this one.
     */
    int m_hReaderHandle;
    /**
     * Passed to every C1G2 access call, Sequence's included, which reads it from the enclosing
     * TagAccess.
     */
    boolean m_IsUTCClockSupported;
    /**
     * Inner-class instances bound to this TagAccess, so Sequence's calls read this object's
     * m_nTagDataHandle and m_IsUTCClockSupported.
     */
    public Sequence OperationSequence = new Sequence();
    public NXP NXP = new NXP();
    public Impinj Impinj = new Impinj();

    /**
     * Has the protocol allocate the tag data for access results unless it already has.
     */
    void init(NativeLibParams nativeLibParams) {
        // A handle of 0 means none was allocated yet; a non-zero one is reused, so TagAccess
        // objects that share one NativeLibParams share one tag buffer.
        if (nativeLibParams.getTagDataHandle() == 0)
            nativeLibParams.setTagDataHandle(API3Wrapper.AllocateTag(m_hReaderHandle));
        // Copied after the check so this object holds whatever handle nativeLibParams now keeps,
        // new or reused.
        m_nTagDataHandle = nativeLibParams.getTagDataHandle();
    }

    /**
     * The access sequence: operations run in turn on every tag the sequence reaches.
     */
    public class Sequence {
        /**
         * Hides TagAccess.m_hReaderHandle inside Sequence; every Sequence call uses this value,
         * which is 0 until set.
         */
        int m_hReaderHandle;

        /**
         * Starts with an empty access sequence on the reader.
         */
        void init() throws InvalidUsageException, OperationFailureException {
            // Index -1 removes every operation, so init wipes whatever sequence the reader still
            // holds before new ones are added.
            RFIDResults result = API3Wrapper.DeleteOperationFromAccessSequence(m_hReaderHandle, -1);
            // Any result other than RFID_API_SUCCESS goes to ProcessErrorCode.ThrowException with
            // the reader handle and the name of this step; each call below does the same.
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "InitAccessSequence", result, true);
        }

        /**
         * One operation of an access sequence; only the parameters of its code are used.
         */
        public class Operation {
            int m_nOperationIndex;
            private ACCESS_OPERATION_CODE accessOperationCode;
            /**
             * One parameter object per operation kind is built up front, so a caller fills only
             * the one that matches accessOperationCode and the rest keep their defaults. Operation
             * is an inner class of Sequence, so it is made through a Sequence instance, for
             * example OperationSequence.new Operation().
             */
            public ReadAccessParams ReadAccessParams = new ReadAccessParams();
            public WriteAccessParams WriteAccessParams = new WriteAccessParams();
            public LockAccessParams LockAccessParams = new LockAccessParams();
            public KillAccessParams KillAccessParams = new KillAccessParams();
            public BlockWriteAccessParams BlockWriteAccessParams = new BlockWriteAccessParams();
            public BlockEraseAccessParams BlockEraseAccessParams = new BlockEraseAccessParams();
            public BlockPermalockAccessParams BlockPermaLockAccessParams = new BlockPermalockAccessParams();

            public ACCESS_OPERATION_CODE getAccessOperationCode() {
                return accessOperationCode;
            }

            public void setAccessOperationCode(ACCESS_OPERATION_CODE accessOperationCode) {
                this.accessOperationCode = accessOperationCode;
            }
        }

        public void addOperationToAccessSequence(Operation operation) throws InvalidUsageException, OperationFailureException {
            // Nothing here checks the operation's code or its parameters; any problem with them
            // comes back only as the wrapper's result.
            RFIDResults result = API3Wrapper.AddOperationToAccessSequence(m_hReaderHandle, operation);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "AddOperationToAccessSequence", result, true);
        }

        /**
         * Removes the operation at the given position; -1 removes them all.
         */
        public void deleteOperationFromAccessSequence(int opCodeIndex) throws InvalidUsageException, OperationFailureException {
            // Other indexes go to the wrapper as given, without a range check here.
            RFIDResults result = API3Wrapper.DeleteOperationFromAccessSequence(m_hReaderHandle, opCodeIndex);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "DeleteOperationFromAccessSequence", result, true);
        }

        /**
         * Runs the operations added on every tag the reader reaches (those accessFilter picks, when
         * given); each result comes as a read tag.
         */
        public void performSequence(AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
                throws InvalidUsageException, OperationFailureException {
            // Only isPerformingAccessSequence is set; no operation code is filled in, because the
            // operations come from the sequence already added.
            AccessOperationParams accessOperationParams = new AccessOperationParams();
            accessOperationParams.isPerformingAccessSequence = true;
            // The empty tag ID leaves the choice of tags to accessFilter, and the new TagData is
            // not kept, since each result arrives as a read tag. The tag data handle is the
            // enclosing TagAccess's and stays 0 unless TagAccess.init has run.
            RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter, antennaInfo,
                    triggerInfo, new TagData(), null, m_nTagDataHandle, m_IsUTCClockSupported, false, false);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformAccessSequence", result, true);
        }

        public void stopAccessSequence() throws InvalidUsageException, OperationFailureException {
            // Uses this Sequence's handle; TagAccess.stopAccess goes through a different wrapper
            // call.
            RFIDResults result = API3Wrapper.StopAccessSequence(m_hReaderHandle);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "StopAccessSequence", result, true);
        }

        /**
         * Fills the counts of the last access run: successCount[0] and failureCount[0].
         */
        public void getLastAccessResult(int[] successCount, int[] failureCount) throws InvalidUsageException, OperationFailureException {
            // Each array needs at least one element, because the counts go into index 0; both are
            // filled in place and read by the caller after the call returns.
            RFIDResults result = API3Wrapper.GetLastAccessResult(m_hReaderHandle, successCount, failureCount);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "GetLastAccessResult", result, true);
        }
    }

    public class NXP {
        /**
         * Own handle, apart from those of TagAccess and Sequence; 0 until set.
         */
        int m_hReaderHandle;
    }

    public class Impinj {
        /**
         * Own handle as well, set apart from the others; 0 until set.
         */
        int m_hReaderHandle;
    }

    /**
     * Memory bank, word offset and access password of an operation on tag memory.
     */
    abstract class MemoryAccessParams {
        /**
         * Starts with a null bank and with offset and password at 0; no setter checks the value it
         * stores.
         */
        private MEMORY_BANK memoryBank;
        private int offset;
        /**
         * Held as a long so a full 32-bit Gen2 password fits as a non-negative value, for example
         * 0xFFFFFFFFL, which is 4294967295.
         */
        private long accessPassword;

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }

    /**
     * Memory parameters with a count of words (0 reads the whole bank).
     */
    abstract class RangeAccessParams extends MemoryAccessParams {
        /**
         * Starts at 0, the whole-bank case for a read; negative values pass unchecked.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Adds nothing to RangeAccessParams. Like every parameter class here it is an inner class of
     * TagAccess, so outside an Operation it is made through an instance, for example tagAccess.new
     * ReadAccessParams().
     */
    public class ReadAccessParams extends RangeAccessParams {
    }

    public class BlockEraseAccessParams extends RangeAccessParams {
    }

    /**
     * Block permalock: count is the block range from offset, mask the blocks to lock; with
     * readLock false the lock state is read instead.
     */
    public class BlockPermalockAccessParams extends RangeAccessParams {
        /**
         * Starts false, so a new object reads the lock state until setReadLock(true) is called.
         */
        private boolean readLock;
        /**
         * Kept by reference, not copied, and null until set.
         */
        private byte[] mask;

        public boolean getReadLock() {
            return readLock;
        }

        public void setReadLock(boolean readLock) {
            this.readLock = readLock;
        }

        public byte[] getMask() {
            return mask;
        }

        public void setMask(byte[] mask) {
            this.mask = mask;
        }
    }

    /**
     * Data written from offset; a word is two bytes. A write is tried up to writeRetries times.
     */
    public class WriteAccessParams extends MemoryAccessParams {
        /**
         * Kept by reference and null until set; while it is null, getStringWriteData and
         * getWriteDataLength throw NullPointerException.
         */
        private byte[] writeData;
        /**
         * Starts at 1, a single try, until raised; nothing keeps it above 0.
         */
        private int writeRetries = 1;

        public byte[] getWriteData() {
            return writeData;
        }

        public void setWriteData(byte[] writeData) {
            this.writeData = writeData;
        }

        /**
         * The data as upper-case hex text.
         */
        public String getStringWriteData() {
            // Formatter treats a negative byte as unsigned, so each byte gives exactly two digits:
            // the bytes 0x12 and (byte) 0xAB give "12AB", and an empty array gives "".
            StringBuilder hex = new StringBuilder();
            for (byte b : writeData) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }

        /**
         * The data length in words.
         */
        public int getWriteDataLength() {
            // Integer division drops an odd last byte, so 4 bytes and 5 bytes both give 2 words.
            return writeData.length / 2;
        }

        public int getWriteRetries() {
            return writeRetries;
        }

        public void setWriteRetries(int writeRetries) {
            this.writeRetries = writeRetries;
        }
    }

    /**
     * Inherits everything from WriteAccessParams, the default of one try included.
     */
    public class BlockWriteAccessParams extends WriteAccessParams {
    }

    /**
     * Lock privileges by field: 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user memory.
     * A null entry leaves that field as it is.
     */
    public class LockAccessParams {
        private long accessPassword;
        /**
         * Five slots fixed by field index, all null at first, so a new object leaves every field
         * as it is. There is no setter: callers fill the array that getLockPrivilege returns, for
         * example getLockPrivilege()[2] for the EPC field.
         */
        private final LOCK_PRIVILEGE[] lockPrivilege = new LOCK_PRIVILEGE[5];

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        public LOCK_PRIVILEGE[] getLockPrivilege() {
            return lockPrivilege;
        }
    }

    public class KillAccessParams {
        /**
         * Starts at 0 and is held as a long, like the access passwords, so a full 32-bit value
         * fits without a sign.
         */
        private long killPassword;

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }
    }

    public class WriteSpecificFieldAccessParams {
    }

    /**
     * Reads the Impinj QT control word.
     */
    public class QTReadParams {
    }

    /**
     * Writes the Impinj QT control word.
     */
    public class QTWriteParams {
    }

    /**
     * 0 until init runs; the C1G2 calls pass it to the wrapper, Sequence.performSequence's
     * included.
     */
    int m_nTagDataHandle;

    /**
     * Runs the operation accessOperationParams' code names on the tag with the ID given, or on
     * the tags accessFilter picks when the ID is empty, and returns what the tag reported.
     */
    public TagData c1G2AccessOperation(String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter,
                                       AntennaInfo antennaInfo, TriggerInfo triggerInfo, boolean bPrefilter, boolean bTIDPrefilter)
            throws InvalidUsageException, OperationFailureException {
        // The wrapper fills this TagData in place; it is returned once the result check has
        // passed.
        TagData tagData = new TagData();
        RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, accessFilter, antennaInfo,
                triggerInfo, tagData, null, m_nTagDataHandle, m_IsUTCClockSupported, bPrefilter, bTIDPrefilter);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "C1G2AccessOperation", result, true);
        return tagData;
    }

    /**
     * Runs the operation on the tags accessFilter picks, waiting up to timeout ms for their
     * results; returns what the last tag reported.
     */
    public TagData c1G2AccessOperation(AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                       boolean bPrefilter, int timeout, boolean blockWriteEnable)
            throws InvalidUsageException, OperationFailureException {
        TagData tagData = new TagData();
        // This overload uses the wrapper's filter and timeout form: it takes no tag ID and no
        // trigger, and has no TID prefilter flag.
        RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, accessFilter, accessOperationParams, antennaInfo, tagData,
                null, m_nTagDataHandle, m_IsUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "C1G2AccessOperation", result, true);
        return tagData;
    }

    /**
     * Checks the brand ID (hex) of the tags with EPCs of epcLength; each tag comes as a read tag
     * whose brand ID status tells whether it matched.
     */
    public void performBrandCheck(String brandIDvalue, int epcLength) throws InvalidUsageException, OperationFailureException {
        // Both values go to the wrapper as given; nothing here checks the hex text or the length.
        RFIDResults result = API3Wrapper.PerformBrandCheck(m_hReaderHandle, brandIDvalue, epcLength);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformBrandCheck", result, true);
    }

    public void stopAccess() throws InvalidUsageException, OperationFailureException {
        // Uses TagAccess's own handle, not the one set on Sequence.
        RFIDResults result = API3Wrapper.StopAccess(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "StopAccess", result, true);
    }

    /**
     * How long, in ms, an operation on one tag waits for the tag.
     */
    public void setAccessOperationWaitTimeout(int accessWaitTimeout) throws InvalidUsageException, OperationFailureException {
        // Passed unchecked, so zero or negative values reach the wrapper as they are.
        RFIDResults result = API3Wrapper.SetAccessOperationWaitTimeout(m_hReaderHandle, accessWaitTimeout);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetAccessOperationWaitTimeout", result, true);
    }

    /**
     * The Gen2v2 operations: each goes to the tags accessFilter picks (all in view when null) and
     * each tag's answer comes as a read tag.
     */
    public void g2V2AuthenticateOperation(Gen2v2Params gen2V2Params, AccessFilter accessFilter, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        // The new TagData is dropped after the call, since each tag's answer comes as a read tag;
        // only the result code is checked here.
        RFIDResults result = API3Wrapper.G2V2AuthenticateOperation(m_hReaderHandle, gen2V2Params, accessFilter, new TagData(), antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "G2V2AuthenticateOperation", result, true);
    }

    public void g2V2ReadBufferOperation(Gen2v2Params gen2V2Params, AccessFilter accessFilter, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        // gen2V2Params goes to the wrapper unchecked, and a null accessFilter reaches it as null.
        RFIDResults result = API3Wrapper.G2V2ReadBufferOperation(m_hReaderHandle, gen2V2Params, accessFilter, new TagData(), antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "G2V2ReadBufferOperation", result, true);
    }

    public void g2V2UntraceableOperation(Gen2v2Params gen2V2Params, AccessFilter accessFilter, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        // Uses the same handle and the same check as the other Gen2v2 calls, under its own step
        // name.
        RFIDResults result = API3Wrapper.G2V2UntraceableOperation(m_hReaderHandle, gen2V2Params, accessFilter, new TagData(), antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "G2V2UntraceableOperation", result, true);
    }

    public void g2V2CryptoOperation(Gen2v2Params gen2V2Params, AccessFilter accessFilter, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        // As with the others, any outcome besides the result code comes back only through read
        // tags.
        RFIDResults result = API3Wrapper.G2V2CryptoOperation(m_hReaderHandle, gen2V2Params, accessFilter, new TagData(), antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "G2V2CryptoOperation", result, true);
    }
}
