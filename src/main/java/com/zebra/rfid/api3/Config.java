package com.zebra.rfid.api3;

/**
 * Reader configuration: the antennas, tracing, battery and factory defaults.
 */
public class Config {
    int m_hReaderHandle;
    ReaderCapabilities m_ReaderCaps;

    /**
     * One antenna until init gives it the reader's handle and antenna count.
     */
    public Antennas Antennas = new Antennas(0, 1);

    void init(NativeLibParams nativeLibParams) {
        Antennas = new Antennas(m_hReaderHandle, m_ReaderCaps.getNumAntennaSupported());
    }

    void dispose() {
        m_hReaderHandle = 0;
        m_ReaderCaps = null;
    }

    public void setTraceLevel(TRACE_LEVEL traceLevel) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetTraceLevel(m_hReaderHandle, traceLevel.getValue());
        // A protocol without tracing answers null.
        if (result != null && result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetTraceLevel", result, true);
    }

    public BatteryStatistics getBatteryStats() throws InvalidUsageException, OperationFailureException {
        BatteryStatistics batteryStatistics = new BatteryStatistics();
        RFIDResults result = API3Wrapper.GetBatteryStats(batteryStatistics);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetBatteryStats", result, true);
        return batteryStatistics;
    }

    public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.ResetConfigToFactoryDefaults(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "ResetFactoryDefaults", result, true);
    }

    public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException {
        TagStorageSettings tagStorageSettings = new TagStorageSettings();
        RFIDResults result = API3Wrapper.GetTagStorageSettings(m_hReaderHandle, tagStorageSettings);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetTagStorageSettings", result, true);
        return tagStorageSettings;
    }

    public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetTagStorageSettings(m_hReaderHandle, tagStorageSettings);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetTagStorageSettings", result, true);
    }
}
