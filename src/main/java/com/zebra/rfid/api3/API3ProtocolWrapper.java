/*
 * Routes every reader call through one static protocol object chosen by transport name: RE_SERIAL
 * and RE_USB get an NGEAPIAccess, and the two text transports a ProtocolASCII. AssignMethods
 * builds each protocol once, caches it per transport and makes it current. The private open adds
 * link setup for the text transports, and Connect, ConnectForCSP and Reconnect all start with it.
 * Connect records host and transport under each handle it issues, so Reconnect can reopen the same
 * link later. All other methods forward straight to whichever protocol is current.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds the current protocol, picked from the transport name: ProtocolASCII for the text
 * transports, each with the queue its transport fills. Connect opens the transport for the text
 * protocol and hands out the reader handle that later calls pass.
 */
class API3ProtocolWrapper {
    /**
     * Null until AssignMethods meets a known transport, and set back to null when AssignMethods
     * gets a transport it does not know. A reader handle never selects it: after readers are
     * connected on two transports, calls made with the first reader's handle go to the second's
     * protocol until something makes the first current again.
     */
    private static ProtocolAbstract API3Protocol;
    /**
     * The last non-null transport passed to AssignMethods, even one with no protocol; Disconnect
     * reads it to decide whether to close the transport link.
     */
    private static String m_sTransport;
    /**
     * Holds one protocol per transport name, so switching transports back and forth reuses each
     * protocol object instead of building and initialising a new one.
     */
    private static final HashMap<String, ProtocolAbstract> m_Protocols = new HashMap<>();
    /**
     * Reader handle to {host name, transport} of the reader Connect reached with it.
     */
    private static final HashMap<Integer, String[]> m_ConnectedReaders = new HashMap<>();
    /**
     * Only changed inside the lock on m_ConnectedReaders. It starts at 0 and is pre-incremented,
     * so the first handle is 1 and 0 never names a reader.
     */
    private static int m_nLastHandle = 0;

    /**
     * The match is exact and case-sensitive: "service_usb" is not treated as a text transport.
     */
    private static boolean isTextTransport(String transport) {
        return transport.equals("SERVICE_SERIAL") || transport.equals("SERVICE_USB");
    }

    /**
     * Makes the transport and its protocol current. A text transport gets its protocol once, with
     * a queue that the transport fills and the protocol's ASCIIHelper reads.
     */
    static synchronized void AssignMethods(String protocol, String transport) {
        // A null transport returns before anything changes, leaving the current protocol and
        // transport as they were.
        if (transport == null)
            return;
        // The transport wrapper is switched before its queue is set, so SetQueue below runs after
        // the wrapper has been pointed at this transport.
        API3TransportWrapper.AssignMethods(transport);
        m_sTransport = transport;
        // An unknown transport finds nothing here and matches neither branch below, so
        // API3Protocol stays null; nothing is cached, and each later call with that transport
        // tries again.
        API3Protocol = m_Protocols.get(transport);
        if (API3Protocol == null) {
            if (isTextTransport(transport)) {
                // The queue is made only the first time a text transport is seen; later calls
                // reuse the cached protocol and do not call SetQueue again.
                BlockingQueue<String> queue = new LinkedBlockingQueue<>();
                API3TransportWrapper.SetQueue(queue);
                API3Protocol = new ProtocolASCII();
                // initProtocol gets the same queue object that SetQueue just gave the transport
                // wrapper, linking the producer to the consumer.
                API3Protocol.initProtocol(queue);
            } else if (transport.equals("RE_SERIAL") || transport.equals("RE_USB")) {
                // This protocol is built without a queue and without an initProtocol call.
                API3Protocol = new NGEAPIAccess();
            }
            if (API3Protocol != null)
                m_Protocols.put(transport, API3Protocol);
        }
    }

    /**
     * Returns the last non-null transport passed to AssignMethods, or null before any.
     */
    static String getTransport() {
        return m_sTransport;
    }

    /**
     * Opens the link to the reader for the text protocol; the binary protocol opens its own.
     */
    private static RFIDResults open(String hostName, String protocol, String transport) {
        // Because AssignMethods runs on every call, open also makes this transport current. An
        // unknown transport ends with RFID_READER_FUNCTION_UNSUPPORTED; a text transport whose
        // Connect(hostName) returns false gives RFID_COMM_OPEN_ERROR.
        AssignMethods(protocol, transport);
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        if (isTextTransport(transport) && !API3TransportWrapper.Connect(hostName))
            return RFIDResults.RFID_COMM_OPEN_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Opens the link, then connects the protocol with the password and timeout. readerHandle must
     * have room for at least one element, because index 0 receives the new handle.
     */
    static RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeout, SecureConnectionInfo secureConnectionInfo,
                               String protocol, String transport, String password) {
        RFIDResults result = open(hostName, protocol, transport);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        result = API3Protocol.Connect(password, timeout);
        // Besides success, three results still get a handle and a table entry: region not
        // configured, batch mode in progress and connection password error. The result is returned
        // either way, so the caller must still act on it; any other result leaves readerHandle[0]
        // as it was.
        if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED
                || result == RFIDResults.RFID_BATCHMODE_IN_PROGRESS || result == RFIDResults.RFID_CONNECTION_PASSWORD_ERROR) {
            synchronized (m_ConnectedReaders) {
                // For example, the first two Connect calls that pass this test get handles 1 and
                // 2, and each maps to its {hostName, transport} for Reconnect.
                readerHandle[0] = ++m_nLastHandle;
                m_ConnectedReaders.put(readerHandle[0], new String[]{hostName, transport});
            }
        }
        return result;
    }

    /**
     * Opens the link the same way as Connect, then runs the protocol's CSP connect. It creates no
     * handle and no table entry, so Reconnect cannot find this connection by handle.
     */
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
        // Only the lookup holds the table lock; open and ReConnect run outside it.
        String[] reader;
        synchronized (m_ConnectedReaders) {
            reader = m_ConnectedReaders.get(readerHandle);
        }
        // A known handle first makes its transport current again through open, passing no protocol
        // name. An unknown handle, such as 0, skips reopening, and the current protocol reconnects
        // over whatever link it already has.
        if (reader != null) {
            RFIDResults result = open(reader[0], null, reader[1]);
            if (result != RFIDResults.RFID_API_SUCCESS)
                return result;
        }
        // This can only be null when the handle was unknown and no protocol is current, because a
        // successful open always leaves one set.
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        return API3Protocol.ReConnect(password);
    }

    /**
     * The handle entry is removed first, even when no protocol is current; a handle not in the
     * table, 0 included, removes nothing.
     */
    static RFIDResults Disconnect(int readerHandle) {
        synchronized (m_ConnectedReaders) {
            m_ConnectedReaders.remove(readerHandle);
        }
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        // The protocol's own return value is not used; once a protocol is current, this method
        // always reports RFID_API_SUCCESS.
        API3Protocol.Disconnect();
        // m_sTransport cannot be null here, because API3Protocol is only set after AssignMethods
        // has stored a non-null transport. Only text transports have a link for the transport
        // wrapper to close, and the protocol stays both current and cached afterwards.
        if (isTextTransport(m_sTransport))
            API3TransportWrapper.Disconnect();
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Handle 0 is never issued, so this removes no table entry but still disconnects the current
     * protocol and, for a text transport, the link.
     */
    static RFIDResults Disconnect() {
        return Disconnect(0);
    }

    /**
     * Unlike the forwarding calls below, this checks for a current protocol and returns
     * RFID_READER_FUNCTION_UNSUPPORTED when there is none.
     */
    static RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        if (API3Protocol == null)
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        return API3Protocol.GetLastErrorInfo(readerHandle, errorInfo);
    }

    /**
     * From here on, methods call the current protocol without checking it, so with none current
     * they throw NullPointerException; each returns the protocol's result unchanged.
     */
    static RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return API3Protocol.DeallocateTag(readerHandle, tagDataHandle);
    }

    /**
     * readerHandle is dropped here; the protocol's getter takes only the settings object.
     */
    static RFIDResults GetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3Protocol.GetTagStorageSettings(tagStorageSettings);
    }

    /**
     * Unlike the getter above, the setter passes readerHandle on.
     */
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

    /**
     * Takes no reader handle; it acts on whatever connection the current protocol holds.
     */
    static RFIDResults SetActiveRegion(String regionName, String standardName) {
        return API3Protocol.SetActiveRegion(regionName, standardName);
    }

    /**
     * channelIndexList is passed as it is; this layer does not compare it with
     * enableFrequencyHopping.
     */
    static RFIDResults SetFrequencySetting(int readerHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        return API3Protocol.SetFrequencySetting(readerHandle, enableFrequencyHopping, channelIndexList);
    }

    /**
     * A transport's news ("connected", "disconnected", "connection.failed") for the current
     * protocol.
     */
    static void NotificationsFromTransport(String notification, String detail) {
        // Notifications are dropped when no protocol is current, so anything the transport reports
        // before the first successful AssignMethods is lost.
        if (API3Protocol != null)
            API3Protocol.NotificationsFromTransport(notification, detail);
    }

    /**
     * Error messages are likewise dropped when no protocol is current.
     */
    static void LogErrorFromTransport(String message) {
        if (API3Protocol != null)
            API3Protocol.LogErrorFromTransport(message);
    }

    static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3Protocol.GetReaderCaps(readerHandle, readerCaps);
    }

    /**
     * Needs a current protocol even though it takes no reader handle.
     */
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

    /**
     * Returns the protocol's int directly, with no RFIDResults status.
     */
    static int AllocateTag(int readerHandle) {
        return API3Protocol.AllocateTag(readerHandle);
    }

    static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        return API3Protocol.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    /**
     * Returns the protocol's TagData array directly; tagDataStruct and numberOfTags go through
     * unchanged.
     */
    static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        return API3Protocol.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    static RFIDResults GetBatchedTags(int readerHandle) {
        return API3Protocol.GetBatchedTags(readerHandle);
    }

    /**
     * An InterruptedException from the protocol's wait passes through to the caller.
     */
    static int WaitForEventNotification() throws InterruptedException {
        return API3Protocol.WaitForEventNotification();
    }

    static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        return API3Protocol.GetEventData(readerHandle, eventType, eventData);
    }

    /**
     * Registration and deregistration results are plain ints from the protocol.
     */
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

    /**
     * powerState reaches the protocol as it is; no length check happens here.
     */
    static RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) {
        return API3Protocol.GetReaderPowerState(readerHandle, powerState);
    }

    static RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) {
        return API3Protocol.SetReaderPowerState(readerHandle, powerState);
    }

    static RFIDResults GetBatteryHealth(int readerHandle, Integer[] state) {
        return API3Protocol.GetBatteryHealth(readerHandle, state);
    }

    static RFIDResults SetUserFeedback(int readerHandle, int profile) {
        return API3Protocol.SetUserFeedback(readerHandle, profile);
    }

    /**
     * Two overloads exist: this one also passes onCradle, and the other, further down, stops at
     * temperature.
     */
    static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return API3Protocol.GetDeviceStatus(readerHandle, battery, power, temperature, onCradle);
    }

    /**
     * cradleState is a String passed by value, so nothing the protocol does with it changes the
     * caller's variable.
     */
    static RFIDResults GetCradleStatus(String cradleState) {
        return API3Protocol.GetCradleStatus(cradleState);
    }

    /**
     * The charge-terminal, name, Bluetooth, finger-rest and Wi-Fi calls that follow take no reader
     * handle.
     */
    static RFIDResults setChargeTerminalEnable(boolean enable) {
        return API3Protocol.setChargeTerminalEnable(enable);
    }

    static RFIDResults getChargeTerminalState(String[] state) {
        return API3Protocol.getChargeTerminalState(state);
    }

    static RFIDResults SetFriendlyName(String name) {
        return API3Protocol.SetFriendlyName(name);
    }

    /**
     * The array is passed by reference, so entries the protocol writes into it are visible to the
     * caller.
     */
    static RFIDResults GetFriendlyName(String[] name) {
        return API3Protocol.GetFriendlyName(name);
    }

    static RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return API3Protocol.SetBluetoothMode(mode);
    }

    static RFIDResults setFingerRestMode(boolean mode, int time) {
        return API3Protocol.setFingerRestMode(mode, time);
    }

    /**
     * state is a String passed by value; this call cannot change the caller's own variable.
     */
    static RFIDResults getwifi_config(String state) {
        return API3Protocol.getwifi_config(state);
    }

    static RFIDResults wifi_power(boolean poweron) {
        return API3Protocol.wifi_power(poweron);
    }

    /**
     * The caller's list is passed by reference, so profiles the protocol adds land in it.
     */
    static RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, java.util.ArrayList<WifiProfile> wpaProfileList) {
        return API3Protocol.WpaGetListBss(command, wpaProfileList);
    }

    static RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        return API3Protocol.WpaGetStatus(command, status);
    }

    static RFIDResults EnableWpaChannelBand(int band) {
        return API3Protocol.EnableWpaChannelBand(band);
    }

    static RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, java.util.ArrayList<String> wpaCertList) {
        return API3Protocol.WpaGetCertificates(command, wpaCertList);
    }

    static RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiInputProfile) {
        return API3Protocol.WpaSet(command, wifiInputProfile);
    }

    /**
     * Takes a reader handle, unlike the other Wi-Fi calls here.
     */
    static RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        return API3Protocol.GetWifiScanData(readerHandle, scanData);
    }

    static RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String value) {
        return API3Protocol.CertificateManagement(command, value);
    }

    static RFIDResults SetDHCPEnable() {
        return API3Protocol.SetDHCPEnable();
    }

    static RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
        return API3Protocol.SetStaticIP(networkconfig);
    }

    static RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
        return API3Protocol.GetNetworkStatus(networkconfig);
    }

    static RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) {
        return API3Protocol.GetDhcpStatus(dhcpobj);
    }

    /**
     * The endpoint and IoT calls take no reader handle; each passes its object to the current
     * protocol unchanged.
     */
    static RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        return API3Protocol.SetEndpointConfiguration(endPointConfigurationInfo);
    }

    static RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        return API3Protocol.GetEndpointConfiguration(endPointConfigurationInfo, epName);
    }

    static RFIDResults GetEndpointNames(java.util.ArrayList<String> endpointNames) {
        return API3Protocol.GetEndpointNames(endpointNames);
    }

    static RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        return API3Protocol.ActivateEndpoint(iotConfigInfo);
    }

    static RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        return API3Protocol.GetActiveEndpoints(iotConfigInfo);
    }

    /**
     * The level is a java.util.logging.Level, passed through without conversion.
     */
    static RFIDResults SetLogLevel(int readerHandle, java.util.logging.Level pushLevel) {
        return API3Protocol.SetLogLevel(readerHandle, pushLevel);
    }

    static RFIDResults SetReaderLog(String logtype, boolean state) {
        return API3Protocol.SetReaderLog(logtype, state);
    }

    /**
     * The getter takes state as a boolean by value, so it cannot hand a state back through that
     * argument; only the RFIDResults comes back.
     */
    static RFIDResults GetReaderLog(String logtype, boolean state) {
        return API3Protocol.GetReaderLog(logtype, state);
    }

    /**
     * Start and stop trigger settings pass their objects by reference to the current protocol.
     */
    static RFIDResults GetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3Protocol.GetStartTriggerSettings(readerHandle, startTrigger);
    }

    static RFIDResults SetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3Protocol.SetStartTriggerSettings(readerHandle, startTrigger);
    }

    static RFIDResults GetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3Protocol.GetStopTriggerSettings(readerHandle, stopTrigger);
    }

    static RFIDResults SetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3Protocol.SetStopTriggerSettings(readerHandle, stopTrigger);
    }

    /**
     * The upper and lower trigger layouts are passed in that order.
     */
    static RFIDResults SetKeyLayoutType(int readerHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerValue, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerValue) {
        return API3Protocol.SetKeyLayoutType(readerHandle, upperTriggerValue, lowerTriggerValue);
    }

    static RFIDResults SetTriggerMode(int readerHandle, ENUM_TRIGGER_MODE triggerMode) {
        return API3Protocol.SetTriggerMode(readerHandle, triggerMode);
    }

    /**
     * Takes no handle and no output argument; the status comes back only as the RFIDResults.
     */
    static RFIDResults GetTriggerStatus() {
        return API3Protocol.GetTriggerStatus();
    }

    static RFIDResults SetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
        return API3Protocol.SetDPOState(readerHandle, dpoState);
    }

    /**
     * The getter takes an array, while the setter above takes a single value.
     */
    static RFIDResults GetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
        return API3Protocol.GetDPOState(readerHandle, dpoState);
    }

    static RFIDResults GetAttribute(int readerHandle, int attrNum, AttributeInfo attributeInfo) {
        return API3Protocol.GetAttribute(readerHandle, attrNum, attributeInfo);
    }

    static RFIDResults SetAttribute(int readerHandle, SetAttribute setAttribute) {
        return API3Protocol.SetAttribute(readerHandle, setAttribute);
    }

    static RFIDResults SaveConfig(int readerHandle, CONFIG_MODE configMode) {
        return API3Protocol.SaveConfig(readerHandle, configMode);
    }

    /**
     * Passes all seven arguments unchanged and in the same order.
     */
    static RFIDResults SetDefaultConfigurations(int readerHandle, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dynamicPowerEnabled,
                                                SetAttribute[] setAttributes) {
        return API3Protocol.SetDefaultConfigurations(readerHandle, rfConfig, singulationControl, tagStorageSettings, deleteAllPrefilters,
                dynamicPowerEnabled, setAttributes);
    }

    /**
     * The getter uses an array of UNIQUE_TAG_REPORT_SETTING, while the setter takes a plain
     * boolean.
     */
    static RFIDResults GetUniqueTagReport(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport) {
        return API3Protocol.GetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    static RFIDResults SetUniqueTagReport(int readerHandle, boolean uniqueTagReport) {
        return API3Protocol.SetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    static RFIDResults GetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3Protocol.GetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    static RFIDResults SetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3Protocol.SetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    static RFIDResults GetRegionInfo(int readerHandle, RegionInfo regionInfo) {
        return API3Protocol.GetRegionInfo(readerHandle, regionInfo);
    }

    /**
     * Returns the protocol's int, not an RFIDResults; filterIndex goes through as an array.
     */
    static int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        return API3Protocol.AddPreFilter(readerHandle, antennaID, preFilter, filterIndex);
    }

    static int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        return API3Protocol.DeletePreFilter(readerHandle, antennaID, filterIndex);
    }

    static RFIDResults DeleteAllPreFilters(int readerHandle) {
        return API3Protocol.DeleteAllPreFilters(readerHandle);
    }

    /**
     * A raw ArrayList, so the element type is not checked here.
     */
    static RFIDResults getPreFilterList(ArrayList preFilters) {
        return API3Protocol.getPreFilterList(preFilters);
    }

    /**
     * The two C1G2AccessOperation overloads differ by argument list: this one takes a tag ID,
     * trigger info and two prefilter flags, and the one below takes a timeout and
     * blockWriteEnable. Each keeps its own argument order when passed on.
     */
    static RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                           TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported,
                                           boolean bPrefilter, boolean bTIDPrefilter) {
        return API3Protocol.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, bTIDPrefilter);
    }

    /**
     * The argument order differs from the overload above: accessFilter comes before
     * accessOperationParams.
     */
    static RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                           TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,
                                           int timeout, boolean blockWriteEnable) {
        return API3Protocol.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle,
                isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
    }

    /**
     * brandIDvalue and epcLength pass through as given; this layer checks neither.
     */
    static RFIDResults PerformBrandCheck(int readerHandle, String brandIDvalue, int epcLength) {
        return API3Protocol.PerformBrandCheck(readerHandle, brandIDvalue, epcLength);
    }

    static RFIDResults StopAccess(int readerHandle) {
        return API3Protocol.StopAccess(readerHandle);
    }

    static RFIDResults SetAccessOperationWaitTimeout(int readerHandle, int accessWaitTimeout) {
        return API3Protocol.SetAccessOperationWaitTimeout(readerHandle, accessWaitTimeout);
    }

    static RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        return API3Protocol.AddOperationToAccessSequence(readerHandle, operation);
    }

    static RFIDResults StopAccessSequence(int readerHandle) {
        return API3Protocol.StopAccessSequence(readerHandle);
    }

    /**
     * Both count arrays are passed by reference, so values the protocol writes into them reach the
     * caller.
     */
    static RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return API3Protocol.GetLastAccessResult(readerHandle, successCount, failureCount);
    }

    /**
     * The four Gen2 v2 operations share one signature, and each goes to the protocol method of the
     * same name.
     */
    static RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2AuthenticateOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2ReadBufferOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2UntraceableOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    static RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2CryptoOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    /**
     * Single-tag locating takes an ID string, while the multi-tag form below takes TagPatternBase
     * patterns and MultiLocateParams.
     */
    static RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
        return API3Protocol.PerformTagLocationing(readerHandle, tagID, epm, antennaInfo);
    }

    static RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] pattern, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        return API3Protocol.PerformMultiTagLocationing(readerHandle, pattern, multiLocateParams, antennaInfo);
    }

    static RFIDResults StopTagLocationing(int readerHandle) {
        return API3Protocol.StopTagLocationing(readerHandle);
    }

    static RFIDResults SetUserDutyCycle(int readerHandle, ENUM_DUTY_CYCLE dutyCycle) {
        return API3Protocol.SetUserDutyCycle(readerHandle, dutyCycle);
    }

    static ENUM_DUTY_CYCLE GetUserDutyCycle(int readerHandle) {
        return API3Protocol.GetUserDutyCycle(readerHandle);
    }

    /**
     * The profile calls take no handle; the two getters return the protocol's String, and
     * SetRfidProfile returns a boolean rather than an RFIDResults.
     */
    static String GetDefaultProfile() {
        return API3Protocol.GetDefaultProfile();
    }

    static String GetRfidProfile() {
        return API3Protocol.GetRfidProfile();
    }

    static boolean SetRfidProfile(String profileName) {
        return API3Protocol.SetRfidProfile(profileName);
    }

    /**
     * standardList is the caller's list, passed by reference.
     */
    static RFIDResults GetRegionStandardList(int readerHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        return API3Protocol.GetRegionStandardList(readerHandle, regionName, standardList);
    }

    static RFIDResults GetActiveRegionStandardInfo(int readerHandle, CommunicationStandardInfo commStdInfo) {
        return API3Protocol.GetActiveRegionStandardInfo(readerHandle, commStdInfo);
    }

    /**
     * Same as the call above but without the cradle flag; each overload goes to the protocol's
     * matching method.
     */
    static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return API3Protocol.GetDeviceStatus(readerHandle, battery, power, temperature);
    }

    static RFIDResults SetUserLED(int readerHandle, LedInfo ledInfo) {
        return API3Protocol.SetUserLED(readerHandle, ledInfo);
    }

    /**
     * enableStatus and portState are arrays passed by reference, together with the port number.
     */
    static RFIDResults GetGPIState(int readerHandle, int port, boolean[] enableStatus, GPI_PORT_STATE[] portState) {
        return API3Protocol.GetGPIState(readerHandle, port, enableStatus, portState);
    }

    static RFIDResults GetGPOState(int readerHandle, int port, boolean[] portState) {
        return API3Protocol.GetGPOState(readerHandle, port, portState);
    }

    static RFIDResults SetGPOState(int readerHandle, int port, boolean state) {
        return API3Protocol.SetGPOState(readerHandle, port, state);
    }

    /**
     * Both NGE log switches take only a boolean.
     */
    static RFIDResults setNGELogs(boolean enable) {
        return API3Protocol.setNGELogs(enable);
    }

    static RFIDResults setNGEErrorLogs(boolean enable) {
        return API3Protocol.setNGEErrorLogs(enable);
    }

    /**
     * Firmware update takes a file name and an IP address but no handle; UpdateSoftware and
     * GetUpdateStatus below do take one.
     */
    static RFIDResults UpdateFirmware(String tarFileName, String ipAddress) {
        return API3Protocol.UpdateFirmware(tarFileName, ipAddress);
    }

    static RFIDResults UpdateSoftware(int readerHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        return API3Protocol.UpdateSoftware(readerHandle, softwareUpdateInfo);
    }

    static RFIDResults GetUpdateStatus(int readerHandle, UpdateStatus updateStatus) {
        return API3Protocol.GetUpdateStatus(readerHandle, updateStatus);
    }
}
