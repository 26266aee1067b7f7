/*
 * Public fields with no checks, filled by callers; tagPattern carries tagPatternBitCount bits
 * rounded up to whole bytes, as SET_PREFILTERS sends it, for example 12 bits in 2 bytes.
 */
package com.zebra.rfid.api3;

/**
 * A pre-filter as the protocols send it: pattern bytes matched in a memory bank from a bit
 * offset, and what matching tags do.
 */
public class PRE_FILTER {
    public MEMORY_BANK memoryBank;
    /**
     * Counts bits from the first bit of memoryBank, not bytes or words.
     */
    public short bitOffset;
    public byte[] tagPattern;
    public short tagPatternBitCount;
    public FILTER_ACTION filterAction;
    public FILTER_ACTION_PARAMS filterActionParams;
    public TRUNCATE_ACTION truncateAction;
    public int m_nFilterIndex;
}
