/*
 * Fronts the reader's settings. Each public method hands its arguments to the matching API3Wrapper
 * call, and any result other than RFIDResults.RFID_API_SUCCESS goes to
 * ProcessErrorCode.ThrowException with the reader handle and the operation's name. Getters build a
 * fresh holder, list or one-element array for the wrapper to fill and then return it, so every
 * call yields a new object. The package sets m_hReaderHandle and m_ReaderCaps before calling init,
 * which rebuilds Antennas for the real antenna count; dispose clears both fields. Many calls, such
 * as the battery, friendly-name, Wi-Fi and endpoint ones, pass no handle to the wrapper and use it
 * only in the failure report.
 */
package com.zebra.rfid.api3;

/**
 * Reader configuration: the antennas, tracing, battery and factory defaults.
 */
public class Config {
    /**
     * Zero until the package sets it, and zero again after dispose; each call that takes a handle
     * sends whatever value this holds at that moment.
     */
    int m_hReaderHandle;
    /**
     * Read only by init, for the antenna count, so it must be set before init runs.
     */
    ReaderCapabilities m_ReaderCaps;

    /**
     * One antenna until init gives it the reader's handle and antenna count.
     */
    public Antennas Antennas = new Antennas(0, 1);

    void init(NativeLibParams nativeLibParams) {
        // Replaces the object rather than updating it, so a reference to the old Antennas taken
        // before init keeps handle 0 and one antenna. A null m_ReaderCaps here throws
        // NullPointerException, which is what happens when init is called again after dispose.
        Antennas = new Antennas(m_hReaderHandle, m_ReaderCaps.getNumAntennaSupported());
    }

    void dispose() {
        // Only these two fields are cleared; Antennas keeps the handle init gave it, so its calls
        // still send that handle after dispose.
        m_hReaderHandle = 0;
        m_ReaderCaps = null;
    }

    public void setTraceLevel(TRACE_LEVEL traceLevel) throws InvalidUsageException, OperationFailureException {
        // traceLevel.getValue() runs before the wrapper call, so a null level throws
        // NullPointerException and nothing reaches the reader.
        RFIDResults result = API3Wrapper.SetTraceLevel(m_hReaderHandle, traceLevel.getValue());
        // A protocol without tracing answers null.
        if (result != null && result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetTraceLevel", result, true);
    }

    public BatteryStatistics getBatteryStats() throws InvalidUsageException, OperationFailureException {
        BatteryStatistics batteryStatistics = new BatteryStatistics();
        // No handle goes to the wrapper here; the handle is used only if the result must be
        // reported as a failure.
        RFIDResults result = API3Wrapper.GetBatteryStats(batteryStatistics);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetBatteryStats", result, true);
        return batteryStatistics;
    }

    public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException {
        // Restores factory settings through a wrapper call of its own; saveConfig with
        // CONFIG_MODE.FACTORY_RESET reaches the reader through SaveConfig instead.
        RFIDResults result = API3Wrapper.ResetConfigToFactoryDefaults(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "ResetFactoryDefaults", result, true);
    }

    public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException {
        // A new settings object on every call; changes a caller makes to it reach the reader only
        // by passing it to setTagStorageSettings.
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

    public READER_POWER_STATE getReaderPowerState() throws InvalidUsageException, OperationFailureException {
        // A one-element array serves as an out parameter: the wrapper stores the state in slot 0,
        // which is returned, and if it stores nothing the caller gets null.
        READER_POWER_STATE[] powerState = new READER_POWER_STATE[1];
        RFIDResults result = API3Wrapper.GetReaderPowerState(m_hReaderHandle, powerState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetReaderPowerState", result, true);
        return powerState[0];
    }

    public void setReaderPowerState(READER_POWER_STATE powerState) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetReaderPowerState(m_hReaderHandle, powerState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetReaderPowerState", result, true);
    }

    public Integer getBatteryHealth() throws InvalidUsageException, OperationFailureException {
        // Same out-array pattern with an Integer, so the result can be null, and unboxing it into
        // an int would then throw NullPointerException.
        Integer[] state = new Integer[1];
        RFIDResults result = API3Wrapper.GetBatteryHealth(m_hReaderHandle, state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetBatteryHealth", result, true);
        return state[0];
    }

    public void setUserFeedback(int profile) throws InvalidUsageException, OperationFailureException {
        // The profile number is passed as given; nothing here checks its range.
        RFIDResults result = API3Wrapper.SetUserFeedback(m_hReaderHandle, profile);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUserFeedback", result, true);
    }

    public void getDeviceStatus(boolean battery, boolean power, boolean temperature, boolean onCradle) throws InvalidUsageException, OperationFailureException {
        // Returns nothing, so this method does not collect any status the reader sends back. The
        // four flags choose what is asked for, and onCradle is the only difference from the
        // three-flag overload below.
        RFIDResults result = API3Wrapper.GetDeviceStatus(m_hReaderHandle, battery, power, temperature, onCradle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceStatus", result, true);
    }

    public void getCradleStatus(String cradleState) throws InvalidUsageException, OperationFailureException {
        // No handle goes to the wrapper; cradleState is passed as given.
        RFIDResults result = API3Wrapper.GetCradleStatus(cradleState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetCradleStatus", result, true);
    }

    public void setChargeTerminalEnable(boolean enable) throws InvalidUsageException, OperationFailureException {
        // No handle goes to the wrapper; the flag is the only input.
        RFIDResults result = API3Wrapper.setChargeTerminalEnable(enable);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "setChargeTerminalEnable", result, true);
    }

    public String getChargeTerminalState() throws InvalidUsageException, OperationFailureException {
        String[] state = new String[1];
        // One-element out array again; the caller gets null if the wrapper leaves slot 0 empty.
        RFIDResults result = API3Wrapper.getChargeTerminalState(state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "getChargeTerminalState", result, true);
        return state[0];
    }

    public void setFriendlyName(String name) throws InvalidUsageException, OperationFailureException {
        // The name is passed as given, with no null or length check here.
        RFIDResults result = API3Wrapper.SetFriendlyName(name);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetFriendlyName", result, true);
    }

    public String getFriendlyName() throws InvalidUsageException, OperationFailureException {
        // The wrapper writes the name into slot 0, which is returned; it stays null if the wrapper
        // writes nothing.
        String[] name = new String[1];
        RFIDResults result = API3Wrapper.GetFriendlyName(name);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetFriendlyName", result, true);
        return name[0];
    }

    public void setBluetoothMode(ENUM_BLUETOOTH_MODE mode) throws InvalidUsageException, OperationFailureException {
        // Takes only the mode constant, with no handle.
        RFIDResults result = API3Wrapper.SetBluetoothMode(mode);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetBluetoothMode", result, true);
    }

    public void setFingerRestMode(boolean mode, int time) throws InvalidUsageException, OperationFailureException {
        // time is sent together with mode in every case, even when mode is false.
        RFIDResults result = API3Wrapper.setFingerRestMode(mode, time);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "setFingerRestMode", result, true);
    }

    public void getwifi_config(String state) throws InvalidUsageException, OperationFailureException {
        // state is passed into the wrapper as given, and nothing is returned.
        RFIDResults result = API3Wrapper.getwifi_config(state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "getwifi_config", result, true);
    }

    public void wifi_power(boolean poweron) throws InvalidUsageException, OperationFailureException {
        // A single flag with no handle.
        RFIDResults result = API3Wrapper.wifi_power(poweron);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "wifi_power", result, true);
    }

    public java.util.ArrayList<WifiProfile> wpaGetListBss(ENUM_WIFI_COMMAND_TYPE command) throws InvalidUsageException, OperationFailureException {
        // A new list per call that the wrapper fills; a successful call that finds nothing returns
        // an empty list, never null.
        java.util.ArrayList<WifiProfile> wpaProfileList = new java.util.ArrayList<>();
        RFIDResults result = API3Wrapper.WpaGetListBss(command, wpaProfileList);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WpaGetListBss", result, true);
        return wpaProfileList;
    }

    public java.util.HashMap<String, String> wpaGetStatus(ENUM_WIFI_COMMAND_TYPE command) throws InvalidUsageException, OperationFailureException {
        // A new map per call, returned even if the wrapper adds no entries, so callers test for
        // missing keys rather than for null.
        java.util.HashMap<String, String> status = new java.util.HashMap<>();
        RFIDResults result = API3Wrapper.WpaGetStatus(command, status);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WpaGetStatus", result, true);
        return status;
    }

    public void enableWpaChannelBand(int band) throws InvalidUsageException, OperationFailureException {
        // band is passed as a bare int; nothing here checks it against a list of bands.
        RFIDResults result = API3Wrapper.EnableWpaChannelBand(band);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "EnableWpaChannelBand", result, true);
    }

    public java.util.ArrayList<String> wpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command) throws InvalidUsageException, OperationFailureException {
        // A new list per call that the wrapper fills; it is never null on return.
        java.util.ArrayList<String> wpaCertList = new java.util.ArrayList<>();
        RFIDResults result = API3Wrapper.WpaGetCertificates(command, wpaCertList);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WpaGetCertificates", result, true);
        return wpaCertList;
    }

    public void wpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiInputProfile) throws InvalidUsageException, OperationFailureException {
        // The command and the profile go to the wrapper together, unchecked.
        RFIDResults result = API3Wrapper.WpaSet(command, wifiInputProfile);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WpaSet", result, true);
    }

    public WifiScanData getWifiScanData() throws InvalidUsageException, OperationFailureException {
        WifiScanData scanData = new WifiScanData();
        // Unlike the other Wi-Fi calls here, this one passes the handle, and it fills a fresh
        // WifiScanData on each call.
        RFIDResults result = API3Wrapper.GetWifiScanData(m_hReaderHandle, scanData);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetWifiScanData", result, true);
        return scanData;
    }

    public void certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String value) throws InvalidUsageException, OperationFailureException {
        // The command and value go to the wrapper as given.
        RFIDResults result = API3Wrapper.CertificateManagement(command, value);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "CertificateManagement", result, true);
    }

    public void setDHCPEnable() throws InvalidUsageException, OperationFailureException {
        // Takes no arguments at all; the handle appears only in the failure report.
        RFIDResults result = API3Wrapper.SetDHCPEnable();
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDHCPEnable", result, true);
    }

    public void setStaticIP(Network_IPConfig networkconfig) throws InvalidUsageException, OperationFailureException {
        // networkconfig goes to the wrapper unchecked; getNetworkStatus reads settings back into a
        // fresh Network_IPConfig.
        RFIDResults result = API3Wrapper.SetStaticIP(networkconfig);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetStaticIP", result, true);
    }

    public Network_IPConfig getNetworkStatus() throws InvalidUsageException, OperationFailureException {
        // A fresh holder per call, so an earlier result is never changed by a later query.
        Network_IPConfig networkconfig = new Network_IPConfig();
        RFIDResults result = API3Wrapper.GetNetworkStatus(networkconfig);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetNetworkStatus", result, true);
        return networkconfig;
    }

    public DhcpStatus getDhcpStatus() throws InvalidUsageException, OperationFailureException {
        // A fresh DhcpStatus per call, filled by the wrapper.
        DhcpStatus dhcpobj = new DhcpStatus();
        RFIDResults result = API3Wrapper.GetDhcpStatus(dhcpobj);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDhcpStatus", result, true);
        return dhcpobj;
    }

    public void setEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) throws InvalidUsageException, OperationFailureException {
        // Sends the caller's object as is; getEndpointConfiguration reads one back by name.
        RFIDResults result = API3Wrapper.SetEndpointConfiguration(endPointConfigurationInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetEndpointConfiguration", result, true);
    }

    public EndpointConfigurationInfo getEndpointConfiguration(String epName) throws InvalidUsageException, OperationFailureException {
        // Fresh holder filled for the endpoint named epName, which is passed as given.
        EndpointConfigurationInfo endPointConfigurationInfo = new EndpointConfigurationInfo();
        RFIDResults result = API3Wrapper.GetEndpointConfiguration(endPointConfigurationInfo, epName);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetEndpointConfiguration", result, true);
        return endPointConfigurationInfo;
    }

    public java.util.ArrayList<String> getEndpointNames() throws InvalidUsageException, OperationFailureException {
        // A new list per call; it is empty, not null, when the wrapper adds no names.
        java.util.ArrayList<String> endpointNames = new java.util.ArrayList<>();
        RFIDResults result = API3Wrapper.GetEndpointNames(endpointNames);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetEndpointNames", result, true);
        return endpointNames;
    }

    public void activateEndpoint(IotConfigInfo iotConfigInfo) throws InvalidUsageException, OperationFailureException {
        // The caller's IotConfigInfo is sent as is; getActiveEndpoints returns a fresh one.
        RFIDResults result = API3Wrapper.ActivateEndpoint(iotConfigInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "ActivateEndpoint", result, true);
    }

    public IotConfigInfo getActiveEndpoints() throws InvalidUsageException, OperationFailureException {
        // A fresh holder per call, filled by the wrapper.
        IotConfigInfo iotConfigInfo = new IotConfigInfo();
        RFIDResults result = API3Wrapper.GetActiveEndpoints(iotConfigInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetActiveEndpoints", result, true);
        return iotConfigInfo;
    }

    public void setLogLevel(java.util.logging.Level pushLevel) throws InvalidUsageException, OperationFailureException {
        // Takes a java.util.logging.Level and passes it, with the handle, as given.
        RFIDResults result = API3Wrapper.SetLogLevel(m_hReaderHandle, pushLevel);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetLogLevel", result, true);
    }

    public void setReaderLog(String logtype, boolean state) throws InvalidUsageException, OperationFailureException {
        // logtype and state go to the wrapper as given, with no handle.
        RFIDResults result = API3Wrapper.SetReaderLog(logtype, state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetReaderLog", result, true);
    }

    public void getReaderLog(String logtype, boolean state) throws InvalidUsageException, OperationFailureException {
        // Both arguments are inputs only; the method returns nothing.
        RFIDResults result = API3Wrapper.GetReaderLog(logtype, state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetReaderLog", result, true);
    }

    public StartTrigger getStartTriggerSettings() throws InvalidUsageException, OperationFailureException {
        // A fresh StartTrigger per call; setStartTriggerSettings sends the caller's object back.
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
        // A fresh StopTrigger per call, matching getStartTriggerSettings.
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
        // The upper and lower trigger values go in one call, so both must be given even to change
        // only one.
        RFIDResults result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, upperTriggerValue, lowerTriggerValue);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetKeyLayoutType", result, true);
    }

    public void setTriggerMode(ENUM_TRIGGER_MODE triggerMode) throws InvalidUsageException, OperationFailureException {
        // The mode constant goes with the handle as given.
        RFIDResults result = API3Wrapper.SetTriggerMode(m_hReaderHandle, triggerMode);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetTriggerMode", result, true);
    }

    /**
     * Asks the reader for its trigger state, which arrives as a handheld trigger event.
     */
    public void getTriggerStatus() throws InvalidUsageException, OperationFailureException {
        // No handle goes to the wrapper, and the method itself returns nothing.
        RFIDResults result = API3Wrapper.GetTriggerStatus();
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetTriggerStatus", result, true);
    }

    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException {
        // The state goes with the handle; getDPOState reads it back.
        RFIDResults result = API3Wrapper.SetDPOState(m_hReaderHandle, dpoState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDPOState", result, true);
    }

    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException {
        // One-element out array; the caller gets null if the wrapper leaves slot 0 empty.
        DYNAMIC_POWER_OPTIMIZATION[] dpoState = new DYNAMIC_POWER_OPTIMIZATION[1];
        RFIDResults result = API3Wrapper.GetDPOState(m_hReaderHandle, dpoState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDPOState", result, true);
        return dpoState[0];
    }

    public AttributeInfo getAttribute(int attrNum) throws InvalidUsageException, OperationFailureException {
        // attrNum is passed as given; the returned AttributeInfo is whatever the wrapper filled
        // in.
        AttributeInfo attributeInfo = new AttributeInfo();
        RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attrNum, attributeInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetAttribute", result, true);
        return attributeInfo;
    }

    public void setAttribute(SetAttribute setAttribute) throws InvalidUsageException, OperationFailureException {
        // The caller's SetAttribute is sent as is.
        RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setAttribute);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetAttribute", result, true);
    }

    public void saveConfig(CONFIG_MODE configMode) throws InvalidUsageException, OperationFailureException {
        // configMode chooses between keeping the current settings and a factory reset, both
        // through the same SaveConfig call.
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
        // One wrapper call carries every setting, and a single result is checked for the whole
        // set. The setAttributes array is passed as given.
        RFIDResults result = API3Wrapper.SetDefaultConfigurations(m_hReaderHandle, rfConfig, singulationControl, tagStorageSettings,
                deleteAllPrefilters, dynamicPowerEnabled, setAttributes);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDefaultConfigurations", result, true);
    }

    public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException {
        // One-element out array; the caller gets null if the wrapper leaves slot 0 empty.
        UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport = new UNIQUE_TAG_REPORT_SETTING[1];
        RFIDResults result = API3Wrapper.GetUniqueTagReport(m_hReaderHandle, uniqueTagReport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetUniqueTagReport", result, true);
        return uniqueTagReport[0];
    }

    public void setUniqueTagReport(boolean uniqueTagReport) throws InvalidUsageException, OperationFailureException {
        // Takes a boolean, while getUniqueTagReport returns a UNIQUE_TAG_REPORT_SETTING.
        RFIDResults result = API3Wrapper.SetUniqueTagReport(m_hReaderHandle, uniqueTagReport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUniqueTagReport", result, true);
    }

    public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException {
        // A fresh RegulatoryConfig per call; setRegulatoryConfig sends the caller's object as is.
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
        // Works on the caller's object rather than returning a new one; the caller sets the region
        // code and reads the answer from the same object.
        RFIDResults result = API3Wrapper.GetRegionInfo(m_hReaderHandle, regionInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRegionInfo", result, true);
    }

    public void setUserDutyCycle(ENUM_DUTY_CYCLE dutyCycle) throws InvalidUsageException, OperationFailureException {
        // The duty cycle constant goes with the handle as given.
        RFIDResults result = API3Wrapper.SetUserDutyCycle(m_hReaderHandle, dutyCycle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUserDutyCycle", result, true);
    }

    public ENUM_DUTY_CYCLE getUserDutyCycle() {
        // No result is checked and no exception can come from this method; whatever the wrapper
        // returns goes straight to the caller.
        return API3Wrapper.GetUserDutyCycle(m_hReaderHandle);
    }

    /**
     * The name of the RFID profile that inventories apply.
     */
    public String getDefaultProfile() {
        // No result check and no handle; the wrapper's string is returned as is.
        return API3Wrapper.GetDefaultProfile();
    }

    /**
     * The RFID profiles the device offers, as JSON.
     */
    public String getRfidProfile() {
        // No result check and no handle; the string is returned as the wrapper gives it.
        return API3Wrapper.GetRfidProfile();
    }

    public boolean setRfidProfile(String profileName) {
        // Reports the outcome as a boolean instead of throwing, unlike the setters above.
        return API3Wrapper.SetRfidProfile(profileName);
    }

    public java.util.ArrayList<CommunicationStandardInfo> getRegionStandardList(String regionName) throws InvalidUsageException, OperationFailureException {
        // regionName is passed as given; the list is new per call and holds one entry for each
        // standard the wrapper adds.
        java.util.ArrayList<CommunicationStandardInfo> standardList = new java.util.ArrayList<>();
        RFIDResults result = API3Wrapper.GetRegionStandardList(m_hReaderHandle, regionName, standardList);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRegionStandardList", result, true);
        return standardList;
    }

    public CommunicationStandardInfo getActiveRegionStandardInfo() throws InvalidUsageException, OperationFailureException {
        // A fresh holder per call, filled by the wrapper.
        CommunicationStandardInfo commStdInfo = new CommunicationStandardInfo();
        RFIDResults result = API3Wrapper.GetActiveRegionStandardInfo(m_hReaderHandle, commStdInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetActiveRegionStandardInfo", result, true);
        return commStdInfo;
    }

    public void getDeviceStatus(boolean battery, boolean power, boolean temperature) throws InvalidUsageException, OperationFailureException {
        // Like the four-flag overload but without the cradle flag, and it goes through a different
        // wrapper signature.
        RFIDResults result = API3Wrapper.GetDeviceStatus(m_hReaderHandle, battery, power, temperature);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceStatus", result, true);
    }

    public void setUserLED(LedInfo ledInfo) throws InvalidUsageException, OperationFailureException {
        // The caller's LedInfo is sent as is.
        RFIDResults result = API3Wrapper.SetUserLED(m_hReaderHandle, ledInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUserLED", result, true);
    }

    public void getGPIState(int port, boolean[] enableStatus, GPI_PORT_STATE[] portState) throws InvalidUsageException, OperationFailureException {
        // The answers come back in the caller's own arrays, unlike getGPOState, which makes its
        // own one-element array.
        RFIDResults result = API3Wrapper.GetGPIState(m_hReaderHandle, port, enableStatus, portState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetGPIState", result, true);
    }

    public boolean getGPOState(int port) throws InvalidUsageException, OperationFailureException {
        // The state comes back in slot 0 of a local array, which reads false if the wrapper leaves
        // it unset.
        boolean[] portState = new boolean[1];
        RFIDResults result = API3Wrapper.GetGPOState(m_hReaderHandle, port, portState);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetGPOState", result, true);
        return portState[0];
    }

    public void setGPOState(int port, boolean state) throws InvalidUsageException, OperationFailureException {
        // port and state go to the wrapper as given; nothing here checks the port number.
        RFIDResults result = API3Wrapper.SetGPOState(m_hReaderHandle, port, state);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetGPOState", result, true);
    }

    public void setNGELogs(boolean enable) throws InvalidUsageException, OperationFailureException {
        // A single flag with no handle.
        RFIDResults result = API3Wrapper.setNGELogs(enable);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "setNGELogs", result, true);
    }

    public void setNGEErrorLogs(boolean enable) throws InvalidUsageException, OperationFailureException {
        // A single flag with no handle, set separately from setNGELogs.
        RFIDResults result = API3Wrapper.setNGEErrorLogs(enable);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "setNGEErrorLogs", result, true);
    }

    /**
     * Starts updating the reader's firmware from the file named; getUpdateStatus follows it.
     */
    public void updateFirmware(String tarFileName, String ipAddress) throws InvalidUsageException, OperationFailureException {
        // The file name and address go to the wrapper unchecked and without the handle.
        RFIDResults result = API3Wrapper.UpdateFirmware(tarFileName, ipAddress);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "UpdateFirmware", result, true);
    }

    public void updateSoftware(SoftwareUpdateInfo softwareUpdateInfo) throws InvalidUsageException, OperationFailureException {
        // Unlike updateFirmware, this passes the handle together with a SoftwareUpdateInfo.
        RFIDResults result = API3Wrapper.UpdateSoftware(m_hReaderHandle, softwareUpdateInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "UpdateSoftware", result, true);
    }

    public UpdateStatus getUpdateStatus() throws InvalidUsageException, OperationFailureException {
        // A fresh UpdateStatus on each call, so each poll returns a new snapshot rather than
        // updating an earlier one.
        UpdateStatus updateStatus = new UpdateStatus();
        RFIDResults result = API3Wrapper.GetUpdateStatus(m_hReaderHandle, updateStatus);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetUpdateStatus", result, true);
        return updateStatus;
    }
}
