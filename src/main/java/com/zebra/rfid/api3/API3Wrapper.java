package com.zebra.rfid.api3;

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
}
