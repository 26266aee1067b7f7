package com.zebra.rfid.api3;

/**
 * Tag access on one reader: the parameter types of each access operation, and the handlers for
 * access sequences and the NXP and Impinj tag features.
 */
public class TagAccess {
    int m_hReaderHandle;
    boolean m_IsUTCClockSupported;
    public Sequence OperationSequence = new Sequence();
    public NXP NXP = new NXP();
    public Impinj Impinj = new Impinj();

    /**
     * Has the protocol allocate the tag data for access results unless it already has.
     */
    void init(NativeLibParams nativeLibParams) {
        if (nativeLibParams.getTagDataHandle() == 0)
            nativeLibParams.setTagDataHandle(API3Wrapper.AllocateTag(m_hReaderHandle));
    }

    /**
     * The access sequence: operations run in turn on every tag the sequence reaches.
     */
    public class Sequence {
        int m_hReaderHandle;

        /**
         * Starts with an empty access sequence on the reader.
         */
        void init() throws InvalidUsageException, OperationFailureException {
            RFIDResults result = API3Wrapper.DeleteOperationFromAccessSequence(m_hReaderHandle, -1);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "InitAccessSequence", result, true);
        }

        /**
         * One operation of an access sequence; only the parameters of its code are used.
         */
        public class Operation {
            int m_nOperationIndex;
            private ACCESS_OPERATION_CODE accessOperationCode;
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
    }

    public class NXP {
        int m_hReaderHandle;
    }

    public class Impinj {
        int m_hReaderHandle;
    }

    /**
     * Memory bank, word offset and access password of an operation on tag memory.
     */
    abstract class MemoryAccessParams {
        private MEMORY_BANK memoryBank;
        private int offset;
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
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class ReadAccessParams extends RangeAccessParams {
    }

    public class BlockEraseAccessParams extends RangeAccessParams {
    }

    /**
     * Block permalock: count is the block range from offset, mask the blocks to lock; with
     * readLock false the lock state is read instead.
     */
    public class BlockPermalockAccessParams extends RangeAccessParams {
        private boolean readLock;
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
        private byte[] writeData;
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
            return writeData.length / 2;
        }

        public int getWriteRetries() {
            return writeRetries;
        }

        public void setWriteRetries(int writeRetries) {
            this.writeRetries = writeRetries;
        }
    }

    public class BlockWriteAccessParams extends WriteAccessParams {
    }

    /**
     * Lock privileges by field: 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user memory.
     * A null entry leaves that field as it is.
     */
    public class LockAccessParams {
        private long accessPassword;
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
}
