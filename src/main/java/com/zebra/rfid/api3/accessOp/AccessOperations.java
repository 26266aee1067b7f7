/*
 * Holds one step of an access sequence. The op type is a plain int, and each op kind has its own
 * ready-made struct, so any of them can be filled without a null check.
 */
package com.zebra.rfid.api3.accessOp;

/**
 * One operation of an NGE access sequence: the reader's op code (Packets.ACCESS_*) and the memory bank that its
 * results are read from.
 */
public class AccessOperations {
    public static class MemoryStruct {
        /**
         * Raw int bank number, not a MEMORY_BANK value.
         */
        public int membank;
    }

    public static class ImpinjQTStruct {
        /**
         * An int flag for the read or write choice; its values are set by the caller.
         */
        public int readWrite;
    }

    public int AccessOpType;
    public MemoryStruct ReadStruct = new MemoryStruct();
    public MemoryStruct blockEraseStruct = new MemoryStruct();
    public MemoryStruct blockWriteStruct = new MemoryStruct();
    public MemoryStruct multiWordWriteStruct = new MemoryStruct();
    public ImpinjQTStruct ImpinjQTStruct = new ImpinjQTStruct();
}
