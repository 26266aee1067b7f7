/*
 * Holds the connected reader's self-description: getReaderCaps passes this object to
 * API3Wrapper.GetReaderCaps, which fills the package-private fields and the two nested lists, and
 * the getters then return whatever was stored. Until that call succeeds, strings read null, counts
 * 0, flags false and the arrays empty.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * What the connected reader reports about itself; getReaderCaps fills it from the protocol.
 */
public class ReaderCapabilities {
    /**
     * Handle given to GetReaderCaps and ThrowException; dispose sets it to 0.
     */
    int m_hReaderHandle;
    String m_sSerialNumber;
    String m_sModelName;
    String m_sManufacturerName;
    String m_sManufacturingDate;
    String m_sScannerName;
    String m_sAsciiVersion;
    String m_sAirProtocolVersion;
    String m_sBDAddress;
    String m_sFirwareVersion;
    int m_nMaxNumPreFilters;
    int m_nMaxNumOperationsInAccessSequence;
    int m_nNumAntennaSupported;
    /**
     * Empty rather than null, so callers can iterate before getReaderCaps has filled them.
     */
    int[] m_TransmitPowerLevelValues = new int[0];
    int[] m_DutyCycleValues = new int[0];
    boolean m_bIsBlockEraseSupported;
    boolean m_bIsBlockPermalockSupported;
    boolean m_bIsBlockWriteSupported;
    boolean m_bIsTagLocationingSupported;
    boolean m_bIsTagInventoryStateAwareSingulationSupported;
    boolean m_bIsUTCClockSupported;
    /**
     * Final, so the holder references never change; only their lists are filled and cleared.
     */
    public final SupportedRegions SupportedRegions = new SupportedRegions();
    public final RFModes RFModes = new RFModes();

    /**
     * The regions the reader can be set to.
     */
    public static class SupportedRegions {
        public ArrayList<RegionInfo> m_SupportedRegions = new ArrayList<RegionInfo>();
    }

    /**
     * The RF mode tables (link profiles) of the reader.
     */
    public static class RFModes {
        public final ArrayList<RFModeTable> m_RFModeTables = new ArrayList<RFModeTable>();
    }

    /**
     * Reads the capabilities, regions, link profiles and firmware version from the reader.
     */
    public void getReaderCaps() throws InvalidUsageException, OperationFailureException {
        // The wrapper writes directly into this object's fields; a non-success result is thrown
        // together with the reader's last error.
        RFIDResults result = API3Wrapper.GetReaderCaps(m_hReaderHandle, this);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetReaderCaps", result, true);
    }

    void dispose() {
        m_hReaderHandle = 0;
        // Fields other than the handle and these lists keep their last values after dispose.
        SupportedRegions.m_SupportedRegions.clear();
        RFModes.m_RFModeTables.clear();
    }

    public String getSerialNumber() { return m_sSerialNumber; }

    public String getModelName() { return m_sModelName; }

    public String getManufacturerName() { return m_sManufacturerName; }

    public String getManufacturingDate() { return m_sManufacturingDate; }

    public String getScannerName() { return m_sScannerName; }

    public String getAsciiVersion() { return m_sAsciiVersion; }

    public String getAirProtocolVersion() { return m_sAirProtocolVersion; }

    public String getBDAddress() { return m_sBDAddress; }

    public String getFirwareVersion() { return m_sFirwareVersion; }

    public int getMaxNumPreFilters() { return m_nMaxNumPreFilters; }

    public int getMaxNumOperationsInAccessSequence() { return m_nMaxNumOperationsInAccessSequence; }

    public int getNumAntennaSupported() { return m_nNumAntennaSupported; }

    /**
     * Returns the stored array itself, so changes a caller makes show up in later calls.
     */
    public int[] getTransmitPowerLevelValues() { return m_TransmitPowerLevelValues; }

    public int[] getDutyCycleValues() { return m_DutyCycleValues; }

    public boolean isBlockEraseSupported() { return m_bIsBlockEraseSupported; }

    public boolean isBlockPermalockSupported() { return m_bIsBlockPermalockSupported; }

    public boolean isBlockWriteSupported() { return m_bIsBlockWriteSupported; }

    public boolean isTagLocationingSupported() { return m_bIsTagLocationingSupported; }

    public boolean isTagInventoryStateAwareSingulationSupported() { return m_bIsTagInventoryStateAwareSingulationSupported; }

    public boolean isUTCClockSupported() { return m_bIsUTCClockSupported; }
}
