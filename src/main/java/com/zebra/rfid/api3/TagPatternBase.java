/*
 * A plain holder of a tag pattern that the caller fills through setters before passing it to
 * locating or filtering calls. The arrays are stored and returned by reference, so changes the
 * caller makes after setting them show up here. Nothing ties tagPatternBitCount to the array
 * lengths.
 */
package com.zebra.rfid.api3;

/**
 * A tag pattern: bytes to match in a memory bank from a bit offset, with a mask of the bits that
 * count.
 */
public class TagPatternBase {
    private MEMORY_BANK memoryBank;
    /**
     * A bit offset, not a word offset, unlike TagData's m_nMemoryBankDataOffset.
     */
    private int bitOffset;
    private byte[] tagPattern;
    /**
     * Counts bits, not bytes; for example, 12 bits need a 2-byte tagPattern, and this class never
     * checks that the array is that long.
     */
    private int tagPatternBitCount;
    /**
     * Its length is not checked against tagPattern here.
     */
    private byte[] tagMask;

    public MEMORY_BANK getMemoryBank() {
        return memoryBank;
    }

    public void setMemoryBank(MEMORY_BANK memoryBank) {
        this.memoryBank = memoryBank;
    }

    public int getBitOffset() {
        return bitOffset;
    }

    public void setBitOffset(int bitOffset) {
        this.bitOffset = bitOffset;
    }

    public byte[] getTagPattern() {
        return tagPattern;
    }

    public void setTagPattern(byte[] tagPattern) {
        this.tagPattern = tagPattern;
    }

    public int getTagPatternBitCount() {
        return tagPatternBitCount;
    }

    public void setTagPatternBitCount(int tagPatternBitCount) {
        this.tagPatternBitCount = tagPatternBitCount;
    }

    public byte[] getTagMask() {
        return tagMask;
    }

    public void setTagMask(byte[] tagMask) {
        this.tagMask = tagMask;
    }
}
