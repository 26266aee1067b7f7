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

    public StartTrigger getStartTriggerSettings() throws InvalidUsageException, OperationFailureException {
        StartTrigger startTrigger = new StartTrigger();
        RFIDResults result = API3Wrapper.GetStartTriggerSettings(m_hReaderHandle, startTrigger);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetStartTriggerSettings", result, true);
        return startTrigger;
    }

    public void setStartTriggerSettings(StartTrigger startTrigger) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetStartTriggerSettings(m_hReaderHandle, startTrigger);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetStartTriggerSettings", result, true);
    }

    public StopTrigger getStopTriggerSettings() throws InvalidUsageException, OperationFailureException {
        StopTrigger stopTrigger = new StopTrigger();
        RFIDResults result = API3Wrapper.GetStopTriggerSettings(m_hReaderHandle, stopTrigger);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetStopTriggerSettings", result, true);
        return stopTrigger;
    }

    public void setStopTriggerSettings(StopTrigger stopTrigger) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetStopTriggerSettings(m_hReaderHandle, stopTrigger);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetStopTriggerSettings", result, true);
    }

    public void setKeyLayoutType(ENUM_NEW_KEYLAYOUT_TYPE upperTriggerValue, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerValue) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, upperTriggerValue, lowerTriggerValue);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetKeyLayoutType", result, true);
    }

    public void setTriggerMode(ENUM_TRIGGER_MODE triggerMode) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetTriggerMode(m_hReaderHandle, triggerMode);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetTriggerMode", result, true);
    }

    /**
     * Asks the reader for its trigger state, which arrives as a handheld trigger event.
     */
    public void getTriggerStatus() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.GetTriggerStatus();
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetTriggerStatus", result, true);
    }

    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetDPOState(m_hReaderHandle, dpoState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDPOState", result, true);
    }

    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException {
        DYNAMIC_POWER_OPTIMIZATION[] dpoState = new DYNAMIC_POWER_OPTIMIZATION[1];
        RFIDResults result = API3Wrapper.GetDPOState(m_hReaderHandle, dpoState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDPOState", result, true);
        return dpoState[0];
    }

    public AttributeInfo getAttribute(int attrNum) throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo = new AttributeInfo();
        RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attrNum, attributeInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetAttribute", result, true);
        return attributeInfo;
    }

    public void setAttribute(SetAttribute setAttribute) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setAttribute);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetAttribute", result, true);
    }

    public void saveConfig(CONFIG_MODE configMode) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SaveConfig(m_hReaderHandle, configMode);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SaveConfig", result, true);
    }

    /**
     * Sets the given settings, null ones left out, with immediate start and stop triggers.
     */
    public void setDefaultConfigurations(Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl,
                                         TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters,
                                         boolean dynamicPowerEnabled, SetAttribute[] setAttributes) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetDefaultConfigurations(m_hReaderHandle, rfConfig, singulationControl, tagStorageSettings,
                deleteAllPrefilters, dynamicPowerEnabled, setAttributes);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDefaultConfigurations", result, true);
    }

    public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException {
        UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport = new UNIQUE_TAG_REPORT_SETTING[1];
        RFIDResults result = API3Wrapper.GetUniqueTagReport(m_hReaderHandle, uniqueTagReport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetUniqueTagReport", result, true);
        return uniqueTagReport[0];
    }

    public void setUniqueTagReport(boolean uniqueTagReport) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetUniqueTagReport(m_hReaderHandle, uniqueTagReport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUniqueTagReport", result, true);
    }

    public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException {
        RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
        RFIDResults result = API3Wrapper.GetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRegulatoryConfig", result, true);
        return regulatoryConfig;
    }

    public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetRegulatoryConfig", result, true);
    }

    /**
     * Fills regionInfo with what the reader knows of the region its code names.
     */
    public void getRegionInfo(RegionInfo regionInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.GetRegionInfo(m_hReaderHandle, regionInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRegionInfo", result, true);
    }
}
