package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * The calls RFIDReader and its handlers make by reader handle; each goes to API3ProtocolWrapper.
 */
class API3Wrapper {

    static void AssignMethods(String protocol, String transport) {
        API3ProtocolWrapper.AssignMethods(protocol, transport);
    }

    static RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                               String protocol, String transport, String password) {
        return API3ProtocolWrapper.Connect(readerHandle, hostName, port, timeout, secureConnectionInfo, protocol, transport, password);
    }

    static RFIDResults ConnectForCSP(String hostName, String password, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                                     String protocol, String transport) {
        return API3ProtocolWrapper.ConnectForCSP(hostName, password, port, timeout, secureConnectionInfo, protocol, transport);
    }

    static RFIDResults AcceptConnection(int readerHandle, long readerSocket, int timeout, SecureConnectionInfo secureConnectionInfo) {
        return API3ProtocolWrapper.AcceptConnection(readerHandle, readerSocket, timeout, secureConnectionInfo);
    }

    static RFIDResults Reconnect(int readerHandle, String password) {
        return API3ProtocolWrapper.Reconnect(readerHandle, password);
    }

    static RFIDResults Disconnect(int readerHandle) {
        return API3ProtocolWrapper.Disconnect(readerHandle);
    }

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

    static RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return API3ProtocolWrapper.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
    }

    static RFIDResults StopInventory(int readerHandle) {
        return API3ProtocolWrapper.StopInventory(readerHandle);
    }

    static RFIDResults SetActiveRegion(String regionName, String standardName) {
        return API3ProtocolWrapper.SetActiveRegion(regionName, standardName);
    }

    static RFIDResults SetFrequencySetting(int readerHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        return API3ProtocolWrapper.SetFrequencySetting(readerHandle, enableFrequencyHopping, channelIndexList);
    }

    static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3ProtocolWrapper.GetReaderCaps(readerHandle, readerCaps);
    }

    static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return API3ProtocolWrapper.GetDllVersionInfo(versionInfo);
    }

    static RFIDResults GetDeviceVersionInfo(int readerHandle, HashMap<String, String> deviceVersion) {
        return API3ProtocolWrapper.GetDeviceVersionInfo(readerHandle, deviceVersion);
    }

    static RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
        return API3ProtocolWrapper.SetTraceLevel(readerHandle, traceLevel);
    }

    static RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics) {
        return API3ProtocolWrapper.GetBatteryStats(batteryStatistics);
    }

    static RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
        return API3ProtocolWrapper.ResetConfigToFactoryDefaults(readerHandle);
    }

    static RFIDResults Reset(int readerHandle) {
        return API3ProtocolWrapper.Reset(readerHandle);
    }

    static int AllocateTag(int readerHandle) {
        return API3ProtocolWrapper.AllocateTag(readerHandle);
    }

    static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        return API3ProtocolWrapper.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        return API3ProtocolWrapper.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    static RFIDResults GetBatchedTags(int readerHandle) {
        return API3ProtocolWrapper.GetBatchedTags(readerHandle);
    }

    static int WaitForEventNotification() throws InterruptedException {
        return API3ProtocolWrapper.WaitForEventNotification();
    }

    static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        return API3ProtocolWrapper.GetEventData(readerHandle, eventType, eventData);
    }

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

    static RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.GetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }

    static RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.SetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }

    static RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                           TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported,
                                           boolean bPrefilter, boolean bTIDPrefilter) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, bTIDPrefilter);
    }

    static RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                           TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,
                                           int timeout, boolean blockWriteEnable) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
    }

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

    static RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return API3ProtocolWrapper.GetLastAccessResult(readerHandle, successCount, failureCount);
    }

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

    static RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] pattern, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.PerformMultiTagLocationing(readerHandle, pattern, multiLocateParams, antennaInfo);
    }

    static RFIDResults StopTagLocationing(int readerHandle) {
        return API3ProtocolWrapper.StopTagLocationing(readerHandle);
    }
}
