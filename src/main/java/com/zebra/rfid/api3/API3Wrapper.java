/*
 * Static pass-through layer between the reader objects and API3ProtocolWrapper. Every method hands
 * its arguments over in the same order, unchanged and unchecked, and returns exactly what
 * API3ProtocolWrapper returns, so results, thrown exceptions and anything written into the objects
 * or arrays passed in all come from there. The class holds no state, and no call here depends on
 * another having been made first.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The calls RFIDReader and its handlers make by reader handle; each goes to API3ProtocolWrapper.
 */
class API3Wrapper {

    /**
     * Only passes the protocol and transport names on; nothing here checks them against the values
     * later given to Connect.
     */
    static void AssignMethods(String protocol, String transport) {
        API3ProtocolWrapper.AssignMethods(protocol, transport);
    }

    /**
     * readerHandle is an array, so whatever the callee writes into its elements is visible to the
     * caller afterwards; nothing here reads it.
     */
    static RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                               String protocol, String transport, String password) {
        return API3ProtocolWrapper.Connect(readerHandle, hostName, port, timeout, secureConnectionInfo, protocol, transport, password);
    }

    /**
     * The order differs from Connect, with password before port, and there is no handle array, so
     * each call site must follow its own signature.
     */
    static RFIDResults ConnectForCSP(String hostName, String password, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                                     String protocol, String transport) {
        return API3ProtocolWrapper.ConnectForCSP(hostName, password, port, timeout, secureConnectionInfo, protocol, transport);
    }

    /**
     * readerSocket is passed on as the long value given.
     */
    static RFIDResults AcceptConnection(int readerHandle, long readerSocket, int timeout, SecureConnectionInfo secureConnectionInfo) {
        return API3ProtocolWrapper.AcceptConnection(readerHandle, readerSocket, timeout, secureConnectionInfo);
    }

    static RFIDResults Reconnect(int readerHandle, String password) {
        return API3ProtocolWrapper.Reconnect(readerHandle, password);
    }

    /**
     * The handle is not checked here, so a stale or unknown handle reaches API3ProtocolWrapper as
     * it is.
     */
    static RFIDResults Disconnect(int readerHandle) {
        return API3ProtocolWrapper.Disconnect(readerHandle);
    }

    /**
     * errorInfo is the caller's own object, passed by reference, so any values set in it by the
     * callee are seen by the caller.
     */
    static RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        return API3ProtocolWrapper.GetLastErrorInfo(readerHandle, errorInfo);
    }

    static RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return API3ProtocolWrapper.DeallocateTag(readerHandle, tagDataHandle);
    }

    static RFIDResults GetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3ProtocolWrapper.GetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    static RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3ProtocolWrapper.SetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    static RFIDResults PurgeTags(int readerHandle) {
        return API3ProtocolWrapper.PurgeTags(readerHandle);
    }

    /**
     * postFilter, antennaInfo and triggerInfo are passed as given, null included.
     */
    static RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return API3ProtocolWrapper.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
    }

    static RFIDResults StopInventory(int readerHandle) {
        return API3ProtocolWrapper.StopInventory(readerHandle);
    }

    /**
     * Takes no reader handle, so nothing here chooses which reader the region applies to.
     */
    static RFIDResults SetActiveRegion(String regionName, String standardName) {
        return API3ProtocolWrapper.SetActiveRegion(regionName, standardName);
    }

    /**
     * channelIndexList is the caller's array itself, not a copy.
     */
    static RFIDResults SetFrequencySetting(int readerHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        return API3ProtocolWrapper.SetFrequencySetting(readerHandle, enableFrequencyHopping, channelIndexList);
    }

    static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3ProtocolWrapper.GetReaderCaps(readerHandle, readerCaps);
    }

    /**
     * Takes no handle and no reader; versionInfo is the caller's object.
     */
    static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return API3ProtocolWrapper.GetDllVersionInfo(versionInfo);
    }

    static RFIDResults GetDeviceVersionInfo(int readerHandle, HashMap<String, String> deviceVersion) {
        return API3ProtocolWrapper.GetDeviceVersionInfo(readerHandle, deviceVersion);
    }

    static RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
        return API3ProtocolWrapper.SetTraceLevel(readerHandle, traceLevel);
    }

    /**
     * Takes no reader handle, unlike most calls here.
     */
    static RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics) {
        return API3ProtocolWrapper.GetBatteryStats(batteryStatistics);
    }

    static RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
        return API3ProtocolWrapper.ResetConfigToFactoryDefaults(readerHandle);
    }

    static RFIDResults Reset(int readerHandle) {
        return API3ProtocolWrapper.Reset(readerHandle);
    }

    /**
     * Returns an int from API3ProtocolWrapper, not an RFIDResults.
     */
    static int AllocateTag(int readerHandle) {
        return API3ProtocolWrapper.AllocateTag(readerHandle);
    }

    static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        return API3ProtocolWrapper.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    /**
     * Returns the TagData array produced by API3ProtocolWrapper; tagDataStruct and numberOfTags
     * are passed on untouched.
     */
    static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        return API3ProtocolWrapper.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    static RFIDResults GetBatchedTags(int readerHandle) {
        return API3ProtocolWrapper.GetBatchedTags(readerHandle);
    }

    /**
     * InterruptedException from API3ProtocolWrapper reaches the caller unchanged; no reader handle
     * is involved.
     */
    static int WaitForEventNotification() throws InterruptedException {
        return API3ProtocolWrapper.WaitForEventNotification();
    }

    static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        return API3ProtocolWrapper.GetEventData(readerHandle, eventType, eventData);
    }

    /**
     * Returns an int rather than RFIDResults, as does the matching deregistration below.
     */
    static int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        return API3ProtocolWrapper.RegisterEventNotification(readerHandle, eventType, eventHandle);
    }

    static int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        return API3ProtocolWrapper.DeregisterEventNotification(readerHandle, eventType);
    }

    static RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3ProtocolWrapper.GetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    static RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3ProtocolWrapper.SetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    /**
     * antennaConfig, antennaRfConfig and rfMode are the caller's objects, passed by reference
     * together.
     */
    static RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.GetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }

    static RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.SetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }

    /**
     * An enum value cannot be written into the caller's variable, but it can be stored in an
     * element of this array, which the caller still holds afterwards.
     */
    static RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) {
        return API3ProtocolWrapper.GetReaderPowerState(readerHandle, powerState);
    }

    static RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) {
        return API3ProtocolWrapper.SetReaderPowerState(readerHandle, powerState);
    }

    /**
     * Integer is immutable, so the array element is the only place a new value can be stored for
     * the caller.
     */
    static RFIDResults GetBatteryHealth(int readerHandle, Integer[] state) {
        return API3ProtocolWrapper.GetBatteryHealth(readerHandle, state);
    }

    static RFIDResults SetUserFeedback(int readerHandle, int profile) {
        return API3ProtocolWrapper.SetUserFeedback(readerHandle, profile);
    }

    /**
     * One of two overloads; this one has the extra onCradle flag, and each overload goes to the
     * API3ProtocolWrapper method with the same parameter list.
     */
    static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return API3ProtocolWrapper.GetDeviceStatus(readerHandle, battery, power, temperature, onCradle);
    }

    /**
     * Takes no reader handle.
     */
    static RFIDResults GetCradleStatus(String cradleState) {
        return API3ProtocolWrapper.GetCradleStatus(cradleState);
    }

    static RFIDResults setChargeTerminalEnable(boolean enable) {
        return API3ProtocolWrapper.setChargeTerminalEnable(enable);
    }

    /**
     * state is an array, so its elements can be set by the callee and read by the caller
     * afterwards.
     */
    static RFIDResults getChargeTerminalState(String[] state) {
        return API3ProtocolWrapper.getChargeTerminalState(state);
    }

    /**
     * Takes no reader handle; the name string is passed as given.
     */
    static RFIDResults SetFriendlyName(String name) {
        return API3ProtocolWrapper.SetFriendlyName(name);
    }

    static RFIDResults GetFriendlyName(String[] name) {
        return API3ProtocolWrapper.GetFriendlyName(name);
    }

    /**
     * Takes no reader handle.
     */
    static RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return API3ProtocolWrapper.SetBluetoothMode(mode);
    }

    /**
     * mode and time are passed as given; nothing here relates time to mode.
     */
    static RFIDResults setFingerRestMode(boolean mode, int time) {
        return API3ProtocolWrapper.setFingerRestMode(mode, time);
    }

    /**
     * Like the other Wi-Fi calls that follow, takes no reader handle.
     */
    static RFIDResults getwifi_config(String state) {
        return API3ProtocolWrapper.getwifi_config(state);
    }

    static RFIDResults wifi_power(boolean poweron) {
        return API3ProtocolWrapper.wifi_power(poweron);
    }

    /**
     * wpaProfileList is the caller's list itself, so anything added to it stays with the caller.
     */
    static RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, java.util.ArrayList<WifiProfile> wpaProfileList) {
        return API3ProtocolWrapper.WpaGetListBss(command, wpaProfileList);
    }

    static RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        return API3ProtocolWrapper.WpaGetStatus(command, status);
    }

    static RFIDResults EnableWpaChannelBand(int band) {
        return API3ProtocolWrapper.EnableWpaChannelBand(band);
    }

    /**
     * wpaCertList is the caller's list itself, not a copy.
     */
    static RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, java.util.ArrayList<String> wpaCertList) {
        return API3ProtocolWrapper.WpaGetCertificates(command, wpaCertList);
    }

    static RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiInputProfile) {
        return API3ProtocolWrapper.WpaSet(command, wifiInputProfile);
    }

    /**
     * Unlike the other Wi-Fi calls, this one names a reader by handle.
     */
    static RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        return API3ProtocolWrapper.GetWifiScanData(readerHandle, scanData);
    }

    static RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String value) {
        return API3ProtocolWrapper.CertificateManagement(command, value);
    }

    /**
     * Takes no arguments at all.
     */
    static RFIDResults SetDHCPEnable() {
        return API3ProtocolWrapper.SetDHCPEnable();
    }

    /**
     * networkconfig is the caller's object; the same type is passed to GetNetworkStatus below.
     */
    static RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
        return API3ProtocolWrapper.SetStaticIP(networkconfig);
    }

    static RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
        return API3ProtocolWrapper.GetNetworkStatus(networkconfig);
    }

    static RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) {
        return API3ProtocolWrapper.GetDhcpStatus(dhcpobj);
    }

    static RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        return API3ProtocolWrapper.SetEndpointConfiguration(endPointConfigurationInfo);
    }

    static RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        return API3ProtocolWrapper.GetEndpointConfiguration(endPointConfigurationInfo, epName);
    }

    /**
     * endpointNames is the caller's list itself.
     */
    static RFIDResults GetEndpointNames(java.util.ArrayList<String> endpointNames) {
        return API3ProtocolWrapper.GetEndpointNames(endpointNames);
    }

    static RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        return API3ProtocolWrapper.ActivateEndpoint(iotConfigInfo);
    }

    static RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        return API3ProtocolWrapper.GetActiveEndpoints(iotConfigInfo);
    }

    static RFIDResults SetLogLevel(int readerHandle, java.util.logging.Level pushLevel) {
        return API3ProtocolWrapper.SetLogLevel(readerHandle, pushLevel);
    }

    /**
     * Takes no reader handle; logtype and state are passed as given.
     */
    static RFIDResults SetReaderLog(String logtype, boolean state) {
        return API3ProtocolWrapper.SetReaderLog(logtype, state);
    }

    /**
     * Takes no reader handle.
     */
    static RFIDResults GetReaderLog(String logtype, boolean state) {
        return API3ProtocolWrapper.GetReaderLog(logtype, state);
    }

    static RFIDResults GetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3ProtocolWrapper.GetStartTriggerSettings(readerHandle, startTrigger);
    }

    static RFIDResults SetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3ProtocolWrapper.SetStartTriggerSettings(readerHandle, startTrigger);
    }

    static RFIDResults GetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3ProtocolWrapper.GetStopTriggerSettings(readerHandle, stopTrigger);
    }

    static RFIDResults SetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3ProtocolWrapper.SetStopTriggerSettings(readerHandle, stopTrigger);
    }

    /**
     * The upper and lower trigger values are passed in that order and are not checked here.
     */
    static RFIDResults SetKeyLayoutType(int readerHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerValue, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerValue) {
        return API3ProtocolWrapper.SetKeyLayoutType(readerHandle, upperTriggerValue, lowerTriggerValue);
    }

    static RFIDResults SetTriggerMode(int readerHandle, ENUM_TRIGGER_MODE triggerMode) {
        return API3ProtocolWrapper.SetTriggerMode(readerHandle, triggerMode);
    }

    static RFIDResults GetTriggerStatus() {
        return API3ProtocolWrapper.GetTriggerStatus();
    }

    static RFIDResults SetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
        return API3ProtocolWrapper.SetDPOState(readerHandle, dpoState);
    }

    /**
     * As with GetReaderPowerState, the enum result can only come back through an element of the
     * array.
     */
    static RFIDResults GetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
        return API3ProtocolWrapper.GetDPOState(readerHandle, dpoState);
    }

    static RFIDResults GetAttribute(int readerHandle, int attrNum, AttributeInfo attributeInfo) {
        return API3ProtocolWrapper.GetAttribute(readerHandle, attrNum, attributeInfo);
    }

    static RFIDResults SetAttribute(int readerHandle, SetAttribute setAttribute) {
        return API3ProtocolWrapper.SetAttribute(readerHandle, setAttribute);
    }

    static RFIDResults SaveConfig(int readerHandle, CONFIG_MODE configMode) {
        return API3ProtocolWrapper.SaveConfig(readerHandle, configMode);
    }

    /**
     * All seven arguments go through in the same order; setAttributes is the caller's array, not a
     * copy.
     */
    static RFIDResults SetDefaultConfigurations(int readerHandle, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dynamicPowerEnabled,
                                                SetAttribute[] setAttributes) {
        return API3ProtocolWrapper.SetDefaultConfigurations(readerHandle, rfConfig, singulationControl, tagStorageSettings, deleteAllPrefilters,
                dynamicPowerEnabled, setAttributes);
    }

    /**
     * uniqueTagReport is an array here but a plain boolean in SetUniqueTagReport.
     */
    static RFIDResults GetUniqueTagReport(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport) {
        return API3ProtocolWrapper.GetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    static RFIDResults SetUniqueTagReport(int readerHandle, boolean uniqueTagReport) {
        return API3ProtocolWrapper.SetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    static RFIDResults GetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3ProtocolWrapper.GetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    static RFIDResults SetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3ProtocolWrapper.SetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    static RFIDResults GetRegionInfo(int readerHandle, RegionInfo regionInfo) {
        return API3ProtocolWrapper.GetRegionInfo(readerHandle, regionInfo);
    }

    /**
     * Returns an int rather than RFIDResults; filterIndex is an array, so the callee can store a
     * value in it for the caller.
     */
    static int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        return API3ProtocolWrapper.AddPreFilter(readerHandle, antennaID, preFilter, filterIndex);
    }

    static int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        return API3ProtocolWrapper.DeletePreFilter(readerHandle, antennaID, filterIndex);
    }

    static RFIDResults DeleteAllPreFilters(int readerHandle) {
        return API3ProtocolWrapper.DeleteAllPreFilters(readerHandle);
    }

    /**
     * The list is a raw ArrayList, so its element type is not checked at compile time; it is the
     * caller's own list.
     */
    static RFIDResults getPreFilterList(ArrayList preFilters) {
        return API3ProtocolWrapper.getPreFilterList(preFilters);
    }

    /**
     * First of two overloads, taking tagID first along with trigger info and both prefilter flags;
     * the compiler picks between them by argument types, so the order of arguments at a call site
     * matters.
     */
    static RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                           TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported,
                                           boolean bPrefilter, boolean bTIDPrefilter) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, bTIDPrefilter);
    }

    /**
     * Second overload, with accessFilter before accessOperationParams, no tagID or trigger info,
     * and a timeout and blockWriteEnable instead.
     */
    static RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                           TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,
                                           int timeout, boolean blockWriteEnable) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
    }

    /**
     * brandIDvalue and epcLength are passed as given; nothing here relates the two.
     */
    static RFIDResults PerformBrandCheck(int readerHandle, String brandIDvalue, int epcLength) {
        return API3ProtocolWrapper.PerformBrandCheck(readerHandle, brandIDvalue, epcLength);
    }

    static RFIDResults StopAccess(int readerHandle) {
        return API3ProtocolWrapper.StopAccess(readerHandle);
    }

    static RFIDResults SetAccessOperationWaitTimeout(int readerHandle, int accessWaitTimeout) {
        return API3ProtocolWrapper.SetAccessOperationWaitTimeout(readerHandle, accessWaitTimeout);
    }

    static RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        return API3ProtocolWrapper.AddOperationToAccessSequence(readerHandle, operation);
    }

    static RFIDResults StopAccessSequence(int readerHandle) {
        return API3ProtocolWrapper.StopAccessSequence(readerHandle);
    }

    /**
     * successCount and failureCount are arrays, so their elements can hold counts set by the
     * callee for the caller to read.
     */
    static RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return API3ProtocolWrapper.GetLastAccessResult(readerHandle, successCount, failureCount);
    }

    /**
     * The four G2V2 calls take the same parameter list and differ only in which
     * API3ProtocolWrapper method they reach.
     */
    static RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2AuthenticateOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2ReadBufferOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2UntraceableOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2CryptoOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.PerformTagLocationing(readerHandle, tagID, epm, antennaInfo);
    }

    /**
     * pattern is the caller's array, not a copy.
     */
    static RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] pattern, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.PerformMultiTagLocationing(readerHandle, pattern, multiLocateParams, antennaInfo);
    }

    static RFIDResults StopTagLocationing(int readerHandle) {
        return API3ProtocolWrapper.StopTagLocationing(readerHandle);
    }

    static RFIDResults SetUserDutyCycle(int readerHandle, ENUM_DUTY_CYCLE dutyCycle) {
        return API3ProtocolWrapper.SetUserDutyCycle(readerHandle, dutyCycle);
    }

    /**
     * Returns the ENUM_DUTY_CYCLE value directly rather than an RFIDResults.
     */
    static ENUM_DUTY_CYCLE GetUserDutyCycle(int readerHandle) {
        return API3ProtocolWrapper.GetUserDutyCycle(readerHandle);
    }

    /**
     * The three profile calls take no reader handle and return a String or boolean rather than
     * RFIDResults.
     */
    static String GetDefaultProfile() {
        return API3ProtocolWrapper.GetDefaultProfile();
    }

    static String GetRfidProfile() {
        return API3ProtocolWrapper.GetRfidProfile();
    }

    static boolean SetRfidProfile(String profileName) {
        return API3ProtocolWrapper.SetRfidProfile(profileName);
    }

    static RFIDResults GetRegionStandardList(int readerHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        return API3ProtocolWrapper.GetRegionStandardList(readerHandle, regionName, standardList);
    }

    static RFIDResults GetActiveRegionStandardInfo(int readerHandle, CommunicationStandardInfo commStdInfo) {
        return API3ProtocolWrapper.GetActiveRegionStandardInfo(readerHandle, commStdInfo);
    }

    /**
     * Overload without onCradle; it goes to the API3ProtocolWrapper method with the same parameter
     * list.
     */
    static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return API3ProtocolWrapper.GetDeviceStatus(readerHandle, battery, power, temperature);
    }

    static RFIDResults SetUserLED(int readerHandle, LedInfo ledInfo) {
        return API3ProtocolWrapper.SetUserLED(readerHandle, ledInfo);
    }

    /**
     * enableStatus and portState are both arrays, so values set in their elements by the callee
     * reach the caller.
     */
    static RFIDResults GetGPIState(int readerHandle, int port, boolean[] enableStatus, GPI_PORT_STATE[] portState) {
        return API3ProtocolWrapper.GetGPIState(readerHandle, port, enableStatus, portState);
    }

    static RFIDResults GetGPOState(int readerHandle, int port, boolean[] portState) {
        return API3ProtocolWrapper.GetGPOState(readerHandle, port, portState);
    }

    static RFIDResults SetGPOState(int readerHandle, int port, boolean state) {
        return API3ProtocolWrapper.SetGPOState(readerHandle, port, state);
    }

    static RFIDResults setNGELogs(boolean enable) {
        return API3ProtocolWrapper.setNGELogs(enable);
    }

    static RFIDResults setNGEErrorLogs(boolean enable) {
        return API3ProtocolWrapper.setNGEErrorLogs(enable);
    }

    /**
     * Takes a file name and an address instead of a reader handle, unlike UpdateSoftware below.
     */
    static RFIDResults UpdateFirmware(String tarFileName, String ipAddress) {
        return API3ProtocolWrapper.UpdateFirmware(tarFileName, ipAddress);
    }

    static RFIDResults UpdateSoftware(int readerHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        return API3ProtocolWrapper.UpdateSoftware(readerHandle, softwareUpdateInfo);
    }

    /**
     * updateStatus is the caller's object, passed by reference.
     */
    static RFIDResults GetUpdateStatus(int readerHandle, UpdateStatus updateStatus) {
        return API3ProtocolWrapper.GetUpdateStatus(readerHandle, updateStatus);
    }
}
