/*
 * Holds one tag report as plain mutable state. It covers the read details, the outcome of an
 * access or Gen2v2 operation, a brand check and optional location data. Each field is public and
 * also has a getter and setter that read and write it directly, so a value set either way is seen
 * both ways. Nothing here validates or copies values. SeenTime and MultiTagLocateInfo start as
 * fresh objects, while LocationInfo stays null until something assigns it.
 */
package com.zebra.rfid.api3;

/**
 * One tag report: the tag's ID and read details, and the result of an access operation on it.
 * IDs and memory contents are hex text.
 */
public class TagData {
    /**
     * Hex text of the tag ID; null until set, and setTagID stores whatever string it is given
     * without checking that it is hex.
     */
    public String m_sTagID;
    public short m_AntennaID;
    public short m_PeakRSSI;
    public short m_PhaseInfo;
    public short m_ChannelIndex;
    public int m_PC;
    public short m_CRC;
    public short m_XPCW1;
    public int m_TagSeenCount;
    public long m_TagEventTimeStamp;
    /**
     * Starts as a new object so it can be filled in place; setUISeenTime replaces the reference,
     * and there is no getter, so readers use this field.
     */
    public SeenTime SeenTime = new SeenTime();

    /**
     * Null when the report has no access result; the op code and m_eOpStatus are set separately
     * and nothing here keeps them consistent.
     */
    public ACCESS_OPERATION_CODE m_eOpCode;
    public ACCESS_OPERATION_STATUS m_eOpStatus;
    /**
     * The reader's own error code of a failed access.
     */
    public int AccessOptErrorCode;
    public MEMORY_BANK m_eMemoryBank;
    public String m_MemoryBankData;
    /**
     * Word offset of m_MemoryBankData in its bank.
     */
    public int m_nMemoryBankDataOffset;
    /**
     * Has no accessor here; it is read and written only through the field.
     */
    public int m_nNumWordsWritten;
    public String m_PermaLockData;
    public short m_TagControlData;

    public GEN2V2_OPERATION_CODE m_eG2v2OpCode;
    public GEN2V2_OPERATION_STATUS m_eG2v2Status;
    public String m_ResponseData;

    public boolean m_brandIDStatus;
    public short m_brandValid;

    /**
     * A plain flag beside LocationInfo; nothing in this class sets it when LocationInfo is
     * assigned, so each has to be set on its own.
     */
    public boolean m_bContainsLocationInfo;
    /**
     * Null by default, unlike MultiTagLocateInfo, so code that reads it must handle a report
     * without location data.
     */
    public LocationInfo LocationInfo;
    public boolean m_bContainsMultiTagLocateInfo;
    public MultiTagLocateInfo MultiTagLocateInfo = new MultiTagLocateInfo();

    public String getTagID() {
        return m_sTagID;
    }

    public void setTagID(String tagID) {
        this.m_sTagID = tagID;
    }

    public short getAntennaID() {
        return m_AntennaID;
    }

    public void setAntennaID(short antennaID) {
        this.m_AntennaID = antennaID;
    }

    public short getPeakRSSI() {
        return m_PeakRSSI;
    }

    public void setPeakRSSI(short peakRSSI) {
        this.m_PeakRSSI = peakRSSI;
    }

    public short getM_PhaseInfo() {
        return m_PhaseInfo;
    }

    public void setM_PhaseInfo(short phaseInfo) {
        this.m_PhaseInfo = phaseInfo;
    }

    public short getChannelIndex() {
        return m_ChannelIndex;
    }

    public void setChannelIndex(short channelIndex) {
        this.m_ChannelIndex = channelIndex;
    }

    public int getPC() {
        return m_PC;
    }

    public void setPC(int pc) {
        this.m_PC = pc;
    }

    public short getCRC() {
        return m_CRC;
    }

    public void setCRC(short crc) {
        this.m_CRC = crc;
    }

    public short getXPCW1() {
        return m_XPCW1;
    }

    public void setXPCW1(short xpcW1) {
        this.m_XPCW1 = xpcW1;
    }

    public int getTagSeenCount() {
        return m_TagSeenCount;
    }

    public void setTagSeenCount(int tagSeenCount) {
        this.m_TagSeenCount = tagSeenCount;
    }

    public long getTagEventTimeStamp() {
        return m_TagEventTimeStamp;
    }

    public void setTagEventTimeStamp(long tagEventTimeStamp) {
        this.m_TagEventTimeStamp = tagEventTimeStamp;
    }

    /**
     * Replaces the whole SeenTime object, so anyone still holding the old object no longer sees
     * this report's updates.
     */
    public void setUISeenTime(SeenTime seenTime) {
        this.SeenTime = seenTime;
    }

    public ACCESS_OPERATION_CODE getOpCode() {
        return m_eOpCode;
    }

    public void setOpCode(ACCESS_OPERATION_CODE opCode) {
        this.m_eOpCode = opCode;
    }

    public ACCESS_OPERATION_STATUS getAccessOperationStatus() {
        return m_eOpStatus;
    }

    public void setAccessOperationStatus(ACCESS_OPERATION_STATUS opStatus) {
        this.m_eOpStatus = opStatus;
    }

    public MEMORY_BANK getMemoryBank() {
        return m_eMemoryBank;
    }

    public void setMemoryBank(MEMORY_BANK memoryBank) {
        this.m_eMemoryBank = memoryBank;
    }

    public String getMemoryBankData() {
        return m_MemoryBankData;
    }

    public void setMemoryBankData(String memoryBankData) {
        this.m_MemoryBankData = memoryBankData;
    }

    /**
     * Returns the word offset as stored; it is not converted to bits or bytes.
     */
    public int getM_nMemoryBankDataOffset() {
        return m_nMemoryBankDataOffset;
    }

    public void setM_nMemoryBankDataOffset(int memoryBankDataOffset) {
        this.m_nMemoryBankDataOffset = memoryBankDataOffset;
    }

    public short getTagControlData() {
        return m_TagControlData;
    }

    public void setTagControlData(short tagControlData) {
        this.m_TagControlData = tagControlData;
    }

    public short getM_brandValid() {
        return m_brandValid;
    }

    public void setM_brandValid(short brandValid) {
        this.m_brandValid = brandValid;
    }
}
