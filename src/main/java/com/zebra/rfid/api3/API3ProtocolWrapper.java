package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds the current protocol, picked from the transport name: ProtocolASCII for the text
 * transports, each with the queue its transport fills. Connect opens the transport for the text
 * protocol and hands out the reader handle that later calls pass.
 */
class API3ProtocolWrapper {
    private static ProtocolAbstract API3Protocol;
    private static String m_sTransport;
    private static final HashMap<String, ProtocolAbstract> m_Protocols = new HashMap<>();
    /**
     * Reader handle to {host name, transport} of the reader Connect reached with it.
     */
    private static final HashMap<Integer, String[]> m_ConnectedReaders = new HashMap<>();
    private static int m_nLastHandle = 0;

    private static boolean isTextTransport(String transport) {
        return transport.equals("SERVICE_SERIAL") || transport.equals("SERVICE_USB");
    }

    /**
     * Makes the transport and its protocol current. A text transport gets its protocol once, with
     * a queue that the transport fills and the protocol's ASCIIHelper reads.
     */
    static synchronized void AssignMethods(String protocol, String transport) {
        if (transport == null)
            return;
        API3TransportWrapper.AssignMethods(transport);
        m_sTransport = transport;
        API3Protocol = m_Protocols.get(transport);
        if (API3Protocol == null) {
            if (isTextTransport(transport)) {
                BlockingQueue<String> queue = new LinkedBlockingQueue<>();
                API3TransportWrapper.SetQueue(queue);
                API3Protocol = new ProtocolASCII();
                API3Protocol.initProtocol(queue);
            } else if (transport.equals("RE_SERIAL") || transport.equals("RE_USB")) {
                API3Protocol = new NGEAPIAccess();
            }
            if (API3Protocol != null)
                m_Protocols.put(transport, API3Protocol);
        }
    }

    static String getTransport() {
        return m_sTransport;
    }

    /**
     * Opens the link to the reader for the text protocol; the binary protocol opens its own.
     */
    private static RFIDResults open(String hostName, String protocol, String transport) {
        AssignMethods(protocol, transport);
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        if (isTextTransport(transport) && !API3TransportWrapper.Connect(hostName))
            return RFIDResults.RFID_COMM_OPEN_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    static RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                               String protocol, String transport, String password) {
        RFIDResults result = open(hostName, protocol, transport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        result = API3Protocol.Connect(password, timeout);
        if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED
                || result == RFIDResults.RFID_BATCHMODE_IN_PROGRESS || result == RFIDResults.RFID_CONNECTION_PASSWORD_ERROR) {
            synchronized (m_ConnectedReaders) {
                readerHandle[0] = ++m_nLastHandle;
                m_ConnectedReaders.put(readerHandle[0], new String[]{hostName, transport});
            }
        }
        return result;
    }

    static RFIDResults ConnectForCSP(String hostName, String password, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                                     String protocol, String transport) {
        RFIDResults result = open(hostName, protocol, transport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        return API3Protocol.ConnectForCSP(password, timeout);
    }

    /**
     * The serial and USB links are opened by the host only; none takes a connection the reader
     * opens.
     */
    static RFIDResults AcceptConnection(int readerHandle, long readerSocket, int timeout, SecureConnectionInfo secureConnectionInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Reopens the text link to the reader the handle names, then reconnects the protocol.
     */
    static RFIDResults Reconnect(int readerHandle, String password) {
        String[] reader;
        synchronized (m_ConnectedReaders) {
            reader = m_ConnectedReaders.get(readerHandle);
        }
        if (reader != null) {
            RFIDResults result = open(reader[0], null, reader[1]);
            if (result != RFIDResults.RFID_API_SUCCESS)
                return result;
        }
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        return API3Protocol.ReConnect(password);
    }

    static RFIDResults Disconnect(int readerHandle) {
        synchronized (m_ConnectedReaders) {
            m_ConnectedReaders.remove(readerHandle);
        }
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        API3Protocol.Disconnect();
        if (isTextTransport(m_sTransport))
            API3TransportWrapper.Disconnect();
        return RFIDResults.RFID_API_SUCCESS;
    }

    static RFIDResults Disconnect() {
        return Disconnect(0);
    }

    static RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        return API3Protocol.GetLastErrorInfo(readerHandle, errorInfo);
    }

    static RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return API3Protocol.DeallocateTag(readerHandle, tagDataHandle);
    }

    static RFIDResults GetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3Protocol.GetTagStorageSettings(tagStorageSettings);
    }

    static RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3Protocol.SetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    static RFIDResults PurgeTags(int readerHandle) {
        return API3Protocol.PurgeTags(readerHandle);
    }

    static RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return API3Protocol.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
    }

    static RFIDResults StopInventory(int readerHandle) {
        return API3Protocol.StopInventory(readerHandle);
    }

    static RFIDResults SetActiveRegion(String regionName, String standardName) {
        return API3Protocol.SetActiveRegion(regionName, standardName);
    }

    static RFIDResults SetFrequencySetting(int readerHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        return API3Protocol.SetFrequencySetting(readerHandle, enableFrequencyHopping, channelIndexList);
    }

    /**
     * A transport's news ("connected", "disconnected", "connection.failed") for the current
     * protocol.
     */
    static void NotificationsFromTransport(String notification, String detail) {
        if (API3Protocol != null)
            API3Protocol.NotificationsFromTransport(notification, detail);
    }

    static void LogErrorFromTransport(String message) {
        if (API3Protocol != null)
            API3Protocol.LogErrorFromTransport(message);
    }

    static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3Protocol.GetReaderCaps(readerHandle, readerCaps);
    }

    static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return API3Protocol.GetDllVersionInfo(versionInfo);
    }

    static RFIDResults GetDeviceVersionInfo(int readerHandle, HashMap<String, String> deviceVersion) {
        return API3Protocol.GetDeviceVersionInfo(readerHandle, deviceVersion);
    }

    static RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
        return API3Protocol.SetTraceLevel(readerHandle, traceLevel);
    }

    static RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics) {
        return API3Protocol.GetBatteryStats(batteryStatistics);
    }

    static RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
        return API3Protocol.ResetConfigToFactoryDefaults(readerHandle);
    }

    static RFIDResults Reset(int readerHandle) {
        return API3Protocol.Reset(readerHandle);
    }

    static int AllocateTag(int readerHandle) {
        return API3Protocol.AllocateTag(readerHandle);
    }

    static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        return API3Protocol.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        return API3Protocol.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    static RFIDResults GetBatchedTags(int readerHandle) {
        return API3Protocol.GetBatchedTags(readerHandle);
    }

    static int WaitForEventNotification() throws InterruptedException {
        return API3Protocol.WaitForEventNotification();
    }

    static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        return API3Protocol.GetEventData(readerHandle, eventType, eventData);
    }

    static int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        return API3Protocol.RegisterEventNotification(readerHandle, eventType, eventHandle);
    }

    static int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        return API3Protocol.DeregisterEventNotification(readerHandle, eventType);
    }

    static RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3Protocol.GetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    static RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3Protocol.SetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    static RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3Protocol.GetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }

    static RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        return API3Protocol.SetAntennaConfig(readerHandle, antennaID, antennaConfig, antennaRfConfig, rfMode);
    }
}
