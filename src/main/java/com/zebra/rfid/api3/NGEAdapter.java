/*
 * Turns the reader calls into request and reply commands over ngeApi. Payload builds each
 * big-endian request, command sends it under a Packets type, result maps the reply's first byte to
 * an RFIDResults, and Reply decodes the rest. Settings the reader does not hold, such as triggers,
 * prefilter lists and the access sequence, live in rfidGlobalData and are sent again when needed.
 * Status events go from the ngeApi listener into a static queue shared by all instances;
 * WaitForEventNotification drains it and parks each returned event for RFID_GetEventData.
 * OpenConnection must run first, because later calls index the antenna count and power table it
 * reads.
 */
package com.zebra.rfid.api3;

import android.content.Context;

import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.GPIEventData;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.common.TemperatureAlarmData;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.ReadEvents;
import com.zebra.rfid.api3.eventHandling.StatusEvents;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NGE reader behind NGEAPIAccess: each call is a command of Packets and its reply over NGEApi, or the host's own
 * state (RfidGlobalData) where the reader keeps none. Status events from the engine are handed out through
 * WaitForEventNotification and RFID_GetEventData.
 */
class NGEAdapter {
    /**
     * Shared by name through IRFIDLogger, so it follows the reader logger once one is chosen.
     */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    /**
     * Upper bound on the host regulatory records scanned; both scans stop earlier at the first
     * null or empty record.
     */
    private static final int MAX_REGULATORY_RECORDS = 64;
    /** Per access filter match pattern, how patterns A and B must match: 1 match, 2 not match, 0 unused. */
    private static final int[][] FILTER_MATCHES = {{1, 1}, {2, 1}, {2, 2}, {1, 2}, {1, 0}};
    /**
     * Static, so registration applies to every adapter; an empty set means every event type is
     * reported.
     */
    private static final Set<RFID_EVENT_TYPE> disabledEvents = Collections.synchronizedSet(EnumSet.noneOf(RFID_EVENT_TYPE.class));
    /**
     * A static queue filled by the status listener, beginInventory and GetDeviceStatus, and
     * drained by WaitForEventNotification. Its monitor also guards the heldEvents swap.
     */
    private static final BlockingQueue<StatusEventData> statusEvents = new LinkedBlockingQueue<>();
    /**
     * One slot per event type: a second event of a type, arriving before RFID_GetEventData reads
     * the first, replaces it.
     */
    private static final Map<RFID_EVENT_TYPE, StatusEventData> lastEvents = Collections.synchronizedMap(new EnumMap<>(RFID_EVENT_TYPE.class));

    private final int port;
    private final String hostname;
    private final String protocol;
    final NGEApi ngeApi;
    /**
     * A daemon thread that runs forwardEngineEvents; the constructor starts it and Disconnect
     * interrupts it.
     */
    private final Thread eventsThread;
    RfidGlobalData rfidGlobalData = new RfidGlobalData();
    /**
     * CONNECTED after OpenConnectionForCSP succeeds, CONNECTION_IDLE after a failed open or
     * Disconnect, and READER_INITIATED_DISCONNECTION once a disconnection event is fetched.
     */
    RfidConnectionState rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
    /**
     * Empty until getFirmwareVersion succeeds. PostConnectInitialize reads capabilities before the
     * version, so the capabilities it fills carry the version known before that call;
     * getFirmwareVersion then updates only rfidGlobalData's copy.
     */
    String firmWareVersion = "";
    /**
     * MIN_POWER and MAX_POWER from the last capabilities reply, or 0 when a key is missing or not
     * a number.
     */
    int powerMin;
    int powerMax;
    /**
     * Set by readActiveRegion. isHoppingEnabled is sent back unchanged in SET_REGION and
     * SET_CHANNELS.
     */
    int numberOfChannels;
    boolean isHoppingEnabled;
    /**
     * Host-side only. It is sent as one flag byte in every START_INVENTORY, so a change applies
     * from the next start.
     */
    private boolean uniqueTagReport;
    /**
     * When true, StopSmartInventory sends the sleep command after a successful stop; the sleep
     * result is not reported.
     */
    private boolean powerManagement;
    /**
     * Null while no update has ended. firmwareUpdate stores the final status on the listener side
     * and GetUpdateStatus reads it from the caller's thread.
     */
    private volatile String updateResult;
    /** The START_INVENTORY of an inventory that waits for the handheld trigger, and the trigger events that start and stop it. */
    private volatile byte[] waitingStart;
    private volatile HANDHELD_TRIGGER_EVENT_TYPE startEvent;
    /**
     * Null when no handheld stop is armed. handheldTrigger and StopSmartInventory clear it, so one
     * trigger event stops an inventory at most once.
     */
    private volatile HANDHELD_TRIGGER_EVENT_TYPE stopEvent;
    /** The events heard while a START_INVENTORY waits for its reply: they follow that inventory's start. */
    private List<StatusEventData> heldEvents;
    FREQUENCY_HOP_INFO freqHopInfo = new FREQUENCY_HOP_INFO();
    fixedFreqInfoT fixedFreqInfo = new fixedFreqInfoT();
    /**
     * The last config RFID_GetAntennaRfConfig read; it is the caller's object, not a copy.
     */
    ANTENNA_RF_CONFIG antennaRfConfig;
    /**
     * These three are filled by RFID_GetAntennaConfig from the reader's reply, because its short
     * arguments are passed by value and cannot carry results back.
     */
    short antennaReceiveSensitivityIndex;
    short antennaTransmitPowerIndex;
    short antennaTransmitFrequencyIndex;
    /**
     * The caller's object from the last successful RFID_GetSingulationControl.
     */
    Antennas.SingulationControl lastSingulationControl;
    /**
     * Cached by RFID_GetActiveRegionStandardInfo. The list is empty until that call succeeds, then
     * holds only the active region.
     */
    CommunicationStandardInfo activeRegionStandardInfo;
    CommunicationStandardInfo[] regionStandardList = new CommunicationStandardInfo[0];
    /**
     * Set by RFID_AddOperationToAccessSequence whether or not the add succeeded.
     */
    TagAccess.Sequence.Operation addedOperation;
    int addedOperationIndex;

    /**
     * Only records the endpoint and wires events; no connection is made until OpenConnection or
     * OpenConnectionForCSP.
     */
    NGEAdapter(int port, String hostname, String protocol) {
        this.port = port;
        this.hostname = hostname;
        this.protocol = protocol;
        // Created here because readActiveRegion and the channel setters write its fields without a
        // null check.
        rfidGlobalData.activeRegionInfo = new ActiveRegionInfo();
        ngeApi = new NGEApi();
        ngeApi.events.addEventsListener(new EventListener() {
            @Override
            public void eventStatusNotify(StatusEvents statusEvents) {
                StatusEventData data = statusEvents.getStatusEventData();
                // Firmware update events only update the progress fields and never reach the app's
                // event queue.
                if (data != null && data.getStatusEventType() == com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT)
                    firmwareUpdate(data.FirmwareUpdateEventData);
                else if (data != null && data.getStatusEventType() != null) {
                    // Taking the statusEvents monitor keeps the choice between heldEvents and the
                    // queue from interleaving with beginInventory swapping heldEvents.
                    synchronized (NGEAdapter.statusEvents) {
                        (heldEvents != null ? heldEvents : NGEAdapter.statusEvents).add(data);
                    }
                    // The trigger event is queued before handheldTrigger runs, so the app sees it
                    // ahead of the INVENTORY_START_EVENT it may cause.
                    if (data.getStatusEventType() == com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
                        handheldTrigger(data.handheldTriggerEventData.getHandheldEvent());
                }
            }

            @Override
            public void eventReadNotify(ReadEvents readEvents) {
                // tags are taken from the tag queue by GetReadTags
            }
        });
        eventsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                forwardEngineEvents();
            }
        }, "NGE events");
        // Daemon, so a blocked take never keeps the process alive.
        eventsThread.setDaemon(true);
        eventsThread.start();
    }

    /** Hands the events that InventoryOperations queues on to the listeners of ngeApi.events. */
    private void forwardEngineEvents() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // take blocks. An interrupt during it throws InterruptedException and ends the
                // loop, while the flag check covers an interrupt that comes between events.
                NGEEvents event = ngeApi.getEventsQueue().take();
                // Only events with status data are forwarded; anything else taken from the queue
                // is dropped.
                if (event.statusEvents != null && event.statusEvents.getStatusEventData() != null)
                    ngeApi.events.notifyStatusEvent(event.statusEvents.getStatusEventData());
            }
        } catch (InterruptedException e) {
            // the adapter was disconnected
        }
    }

    // ---- payloads ----

    private static class Payload {
        /**
         * Payload is a big-endian request builder; each method appends and returns this, so fields
         * chain in wire order.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Payload u8(int value) {
            // ByteArrayOutputStream keeps only the low 8 bits, so u8(0x1FF) writes 0xFF; u16 and
            // u32 rely on this to split wider values.
            out.write(value);
            return this;
        }

        Payload u16(int value) {
            // High byte first: 0x1234 becomes 0x12, 0x34.
            return u8(value >> 8).u8(value);
        }

        Payload u32(long value) {
            // Four bytes, most significant first; bits above 32 are dropped.
            return u16((int) (value >> 16)).u16((int) value);
        }

        Payload bytes(byte[] value) {
            out.write(value, 0, value.length);
            return this;
        }

        Payload str(String value) {
            // Length-prefixed UTF-8 with a one-byte length, so it fits strings of up to 255
            // encoded bytes. Null is sent like the empty string, as one zero byte.
            byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
            return u8(bytes.length).bytes(bytes);
        }

        byte[] get() {
            return out.toByteArray();
        }
    }

    /**
     * Reads a reply's payload after its status byte, where each int holds one byte value.
     */
    private static class Reply {
        private final int[] payload;
        /**
         * Starts at 1 because payload[0] is the status that result interprets.
         */
        private int index = 1;

        Reply(NGE_packet_s packet) {
            payload = packet.payload;
        }

        int u8() {
            // Past the end it returns 0 instead of throwing, so a short reply decodes with its
            // missing fields as zero.
            return index < payload.length ? payload[index++] : 0;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        long u32() {
            // Two u16 reads, high first; the long keeps values above 0x7FFFFFFF positive.
            return ((long) u16() << 16) | u16();
        }

        String str() {
            int length = u8();
            // The declared length is clamped to what remains: a length of 5 with 3 bytes left
            // reads 3 bytes.
            byte[] bytes = new byte[Math.max(0, Math.min(length, payload.length - index))];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) payload[index++];
            return new String(bytes, StandardCharsets.UTF_8);
        }

        Map<String, String> pairs() {
            // LinkedHashMap keeps the reader's order, which getFirmwareVersion relies on. A
            // repeated key keeps its first position but takes the later value.
            Map<String, String> pairs = new LinkedHashMap<>();
            int count = u8();
            for (int i = 0; i < count; i++)
                pairs.put(str(), str());
            return pairs;
        }
    }

    /** The reply's status as an RFIDResults; a missing reply is a timeout, or no connection once the reader is gone. */
    private RFIDResults result(NGE_packet_s reply) {
        if (reply == null)
            return ngeApi.mSerialHostConnected ? RFIDResults.RFID_API_COMMAND_TIMEOUT : RFIDResults.RFID_COMM_NO_CONNECTION;
        // An empty payload is read as a parameter error. Any status other than the three mapped
        // ones becomes RFID_API_UNKNOWN_ERROR.
        int status = reply.payload.length > 0 ? reply.payload[0] : RADIO_STATUS.RADIO_STATUS_PARAM_ERROR.getVal();
        if (status == RADIO_STATUS.RADIO_STATUS_SUCCESS.getVal())
            return RFIDResults.RFID_API_SUCCESS;
        if (status == RADIO_STATUS.RADIO_STATUS_PARAM_ERROR.getVal())
            return RFIDResults.RFID_API_PARAM_ERROR;
        if (status == RADIO_STATUS.RADIO_STATUS_UNSUPPORTED.getVal())
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    /**
     * ngeApi.command returns the reply packet, or null when none came; result treats null as a
     * timeout or a lost connection.
     */
    private NGE_packet_s command(int type, Payload payload) {
        return ngeApi.command(type, payload.get());
    }

    /**
     * For commands whose reply carries only a status.
     */
    private RFIDResults send(int type, Payload payload) {
        return result(command(type, payload));
    }

    // ---- connection ----

    RFIDResults OpenConnectionForCSP(Context context) {
        // Only hostname reaches the transport; port and protocol are only logged, and context is
        // not used.
        LOGGER.log(Level.INFO, "open " + protocol + " " + hostname + " " + port);
        if (!API3TransportWrapper.Connect(hostname))
            return RFIDResults.RFID_COMM_OPEN_ERROR;
        // ngeApi is started only after the transport connects, so a failed connect leaves it
        // unstarted.
        ngeApi.start();
        rfidConnectionState = RfidConnectionState.CONNECTED;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Connects and then reads the reader's state. On any failure ngeApi is closed and the state
     * reset, so a half-initialized connection is never left open.
     */
    RFIDResults OpenConnection(Context context) {
        RFIDResults result = OpenConnectionForCSP(context);
        if (result == RFIDResults.RFID_API_SUCCESS)
            result = PostConnectInitialize();
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ngeApi.close();
            rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        }
        return result;
    }

    /** Reads what the reader is and keeps what the host needs of it: capabilities, version, region. */
    RFIDResults PostConnectInitialize() {
        // Only this step decides success; the version and region reads below ignore their results.
        RFIDResults result = GetReaderCaps(new ReaderCapabilities());
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        getFirmwareVersion();
        // The per-antenna lists are rebuilt with one entry per antenna, entry i for antenna i + 1,
        // which is what sendPrefilters and the singulation code index.
        int antennas = rfidGlobalData.readerCapabilities.getNumAntennaSupported();
        rfidGlobalData.singulationInfoArray.clear();
        rfidGlobalData.preFilterList.clear();
        rfidGlobalData.m_UserPreFilterAction.clear();
        for (int i = 0; i < antennas; i++) {
            rfidGlobalData.singulationInfoArray.add(new SingulationControlInfo());
            rfidGlobalData.preFilterList.add(null);
            rfidGlobalData.m_UserPreFilterAction.add(FILTER_ACTION.FILTER_ACTION_DEFAULT);
        }
        // The host copy is taken from InventoryOperations so both start from the same settings.
        rfidGlobalData.SetTagStorageSettings(ngeApi.inventoryOperations.getTagStorageSettings());
        readActiveRegion(new CommunicationStandardInfo());
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * wakeUp's outcome is ignored. The result is that of reading the firmware version, which also
     * shows whether the reader answers.
     */
    RFIDResults StartRadio() {
        ngeApi.wakeUp(0);
        return getFirmwareVersion();
    }

    /**
     * statusEvents and lastEvents are static, so clearing them also drops events queued for any
     * other adapter.
     */
    void Disconnect() {
        ngeApi.close();
        eventsThread.interrupt();
        rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        statusEvents.clear();
        lastEvents.clear();
    }

    // ---- events ----

    static RFIDResults RegisterEventNotification(RFID_EVENT_TYPE eventType) {
        // Static and host-side only: nothing is sent to the reader, and both this and
        // DeregisterEventNotification always succeed.
        disabledEvents.remove(eventType);
        return RFIDResults.RFID_API_SUCCESS;
    }

    static RFIDResults DeregisterEventNotification(RFID_EVENT_TYPE eventType) {
        disabledEvents.add(eventType);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /** Waits for the next status event whose type the app has not deregistered; its RFID_EVENT_TYPE value. */
    int WaitForEventNotification() throws InterruptedException {
        while (true) {
            // Every queued event has a type, because the listener drops untyped ones and the other
            // producers set one.
            StatusEventData data = statusEvents.take();
            RFID_EVENT_TYPE eventType;
            try {
                // Types are matched by constant name; a status type with no RFID_EVENT_TYPE of the
                // same name is dropped.
                eventType = RFID_EVENT_TYPE.valueOf(data.getStatusEventType().name());
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Deregistered events are discarded, not kept for a later registration.
            if (disabledEvents.contains(eventType))
                continue;
            // Parked for RFID_GetEventData. The returned number is the RFID_EVENT_TYPE's value,
            // not the status type's.
            lastEvents.put(eventType, data);
            return eventType.getValue();
        }
    }

    /**
     * Fills eventData, the IEvents member for eventType, with the data of the event that WaitForEventNotification
     * returned last; the copy InventoryOperations keeps of it is taken off its queue.
     */
    RFIDResults RFID_GetEventData(RFID_EVENT_TYPE eventType, Object eventData) {
        // Removed, so each event's data is handed out once; a second call for the same type
        // without a new wait returns RFID_API_UNKNOWN_ERROR.
        StatusEventData data = lastEvents.remove(eventType);
        if (data == null || eventData == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        InventoryOperations inventory = ngeApi.inventoryOperations;
        switch (eventType) {
            case GPI_EVENT:
                // The InventoryOperations getters here only take their own copy of the event off
                // its queue. Their return values are unused, and the data comes from the
                // StatusEventData.
                inventory.GetgpiEventData();
                ((GPIEventData) eventData).SetGPIEventData(data.GPIEventData.getGPIPort(), data.GPIEventData.getGPIEventState());
                break;
            case ANTENNA_EVENT:
                inventory.GetAntennaEventData();
                ((AntennaEventData) eventData).SetAntennaEventData(data.AntennaEventData.getAntennaID(), data.AntennaEventData.getAntennaEvent());
                break;
            case HANDHELD_TRIGGER_EVENT: {
                IEvents.HandheldTriggerEventData trigger = (IEvents.HandheldTriggerEventData) eventData;
                trigger.SetHandheldTriggerEventData(data.handheldTriggerEventData.getHandheldEvent());
                trigger.SetHandheldTriggerTypeData(data.handheldTriggerEventData.getHandheldTriggerType());
                break;
            }
            case TEMPERATURE_ALARM_EVENT: {
                inventory.GetTemperatureAlarmData();
                TemperatureAlarmData alarm = data.temperatureAlarmData;
                // An AMBIENT source fills the ambient argument and sends 0 for the other; any
                // other source fills the second temperature argument instead.
                boolean ambient = alarm.getSourceName() == com.zebra.rfid.api3.common.TEMPERATURE_SOURCE.AMBIENT;
                ((IEvents.TemperatureAlarmData) eventData).setTemperatureAlarmData(String.valueOf(alarm.getAlarmLevel()),
                        ambient ? alarm.getCurrentTemperature() : 0, ambient ? 0 : alarm.getCurrentTemperature());
                break;
            }
            case OPERATION_END_SUMMARY_EVENT: {
                inventory.GetOperationEndSummaryData();
                OPERATION_END_SUMMARY summary = data.operationEndSummary;
                ((IEvents.OperationEndSummaryData) eventData).setOperationEndSummaryData(summary.getTotalTimeuS(),
                        summary.getTotalTags(), summary.getTotalRounds());
                break;
            }
            case BATTERY_EVENT: {
                // Battery data comes from the event GetDeviceStatus stored in rfidGlobalData, not
                // from the queued event, which carries only its type.
                BATTERY_EVENT battery = rfidGlobalData.battery_event;
                ((IEvents.BatteryData) eventData).setBatteryData(battery.getCause(), battery.getLevel(), battery.getCharging());
                break;
            }
            case DISCONNECTION_EVENT: {
                inventory.GetDisconnectEventData();
                DISCONNECTION_EVENT_DATA eventInfo = new DISCONNECTION_EVENT_DATA();
                // Always reported as reader-initiated, and the connection state records the same.
                eventInfo.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                ((IEvents.DisconnectionEventData) eventData).setDisconnectionEvent(eventInfo);
                rfidConnectionState = RfidConnectionState.READER_INITIATED_DISCONNECTION;
                break;
            }
            default:
                // Types without a mapping fail here, after their data has already been removed.
                return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    String RFID_GetErrorDescription(RFIDResults result) {
        // The enum constant's name; null gives the empty string.
        return result == null ? "" : result.toString();
    }

    // ---- capabilities and versions ----

    RFIDResults GetReaderCaps(ReaderCapabilities capabilities) {
        // The reply is a list of key/value strings. A missing key leaves a string field null and a
        // number at its default, which is 1 for the antenna count and 0 otherwise.
        NGE_packet_s reply = command(Packets.GET_CAPABILITIES, new Payload());
        RFIDResults result = result(reply);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        Map<String, String> caps = new Reply(reply).pairs();
        // The caller's object and the global copy are filled identically, so later calls can rely
        // on rfidGlobalData even when the caller drops its copy.
        for (ReaderCapabilities target : new ReaderCapabilities[]{capabilities, rfidGlobalData.readerCapabilities}) {
            target.m_sSerialNumber = caps.get("SERIAL_NUMBER");
            target.m_sModelName = caps.get("MODEL_NAME");
            target.m_sManufacturerName = caps.get("MANUFACTURER_NAME");
            target.m_sManufacturingDate = caps.get("MANUFACTURING_DATE");
            target.m_sScannerName = caps.get("SCANNER_NAME");
            target.m_sAirProtocolVersion = caps.get("AIR_PROTOCOL_VERSION");
            target.m_sBDAddress = caps.get("BD_ADDRESS");
            target.m_sFirwareVersion = firmWareVersion;
            target.m_nMaxNumPreFilters = number(caps, "SELECT_FILTERS", 0);
            target.m_nMaxNumOperationsInAccessSequence = number(caps, "MAX_ACCESS_SEQUENCE", 0);
            target.m_nNumAntennaSupported = number(caps, "NUM_ANTENNAS", 1);
            int min = number(caps, "MIN_POWER", 0);
            int max = number(caps, "MAX_POWER", 0);
            // At least 1, so a missing or zero step cannot divide by zero.
            int step = Math.max(1, number(caps, "POWER_STEPS", 1));
            // A power table from min to max in steps: MIN 0, MAX 300 and STEPS 10 give 31 values,
            // 0, 10, ..., 300. A max below min gives the single value min.
            target.m_TransmitPowerLevelValues = new int[Math.max(0, (max - min) / step) + 1];
            for (int i = 0; i < target.m_TransmitPowerLevelValues.length; i++)
                target.m_TransmitPowerLevelValues[i] = min + i * step;
            // These four support flags are set true whatever the reply says.
            target.m_bIsBlockEraseSupported = true;
            target.m_bIsBlockWriteSupported = true;
            target.m_bIsBlockPermalockSupported = true;
            target.m_bIsTagInventoryStateAwareSingulationSupported = true;
            // Built from the host's regulatory records, so the scan runs once per target.
            target.SupportedRegions.m_SupportedRegions = supportedRegions();
            // Space-separated integers: 0 25 50 gives three values. A missing or blank key gives
            // none, because splitting the empty string yields one empty entry. A non-number throws
            // NumberFormatException out of this method.
            String[] dutyCycles = caps.getOrDefault("DUTY_CYCLES", "").trim().split(" +");
            target.m_DutyCycleValues = new int[dutyCycles[0].isEmpty() ? 0 : dutyCycles.length];
            for (int i = 0; i < target.m_DutyCycleValues.length; i++)
                target.m_DutyCycleValues[i] = Integer.parseInt(dutyCycles[i]);
        }
        // Read again from the map, so these are the ends of the range rather than of the table:
        // MIN 0, MAX 25 and STEPS 10 give a table of 0, 10, 20 but a powerMax of 25.
        powerMin = number(caps, "MIN_POWER", 0);
        powerMax = number(caps, "MAX_POWER", 0);
        return RFIDResults.RFID_API_SUCCESS;
    }

    private static int number(Map<String, String> values, String name, int otherwise) {
        try {
            // A missing key and unparsable text both give otherwise; surrounding whitespace is
            // trimmed first.
            return values.containsKey(name) ? Integer.parseInt(values.get(name).trim()) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    int getNumAntennaSupported() {
        return rfidGlobalData.readerCapabilities.getNumAntennaSupported();
    }

    /** Reads the reader's firmware versions; firmWareVersion is the first one it names. */
    RFIDResults getFirmwareVersion() {
        NGE_packet_s reply = command(Packets.GET_VERSION, new Payload());
        RFIDResults result = result(reply);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Map<String, String> versions = new Reply(reply).pairs();
            // The first value in reply order; an empty list gives the empty string. On failure the
            // old version stays.
            firmWareVersion = versions.isEmpty() ? "" : versions.values().iterator().next();
            rfidGlobalData.readerCapabilities.m_sFirwareVersion = firmWareVersion;
        }
        return result;
    }

    String RFID_GetVersionInfo() {
        return rfidGlobalData.getVersionInfo();
    }

    // ---- inventory ----

    RFIDResults PerformInventory(PostFilter postFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) {
        // Only triggerInfo is used: the filter and antenna arguments do not reach the reader, and
        // the brand is 0.
        return startInventory(triggerInfo, 0);
    }

    RFIDResults PerformSmartInventory(PostFilter postFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) {
        // Sends the same START_INVENTORY as PerformInventory.
        return startInventory(triggerInfo, 0);
    }

    /**
     * Starts an inventory with the start and stop triggers given (or set): the reader acts on the stop conditions, their
     * timeouts and the period; a handheld start waits here for the host's trigger event, and a handheld stop stops the
     * reader on it.
     */
    private RFIDResults startInventory(TriggerInfo triggerInfo, int brandId) {
        // A null argument uses the stored triggers that SetStartTriggerSettings and
        // SetStopTriggerSettings keep.
        if (triggerInfo == null)
            triggerInfo = rfidGlobalData.getTriggerInfo();
        int stopType = Packets.STOP_NONE;
        long stopValue = 0;
        long timeout = 0;
        StopTrigger stop = triggerInfo.StopTrigger;
        STOP_TRIGGER_TYPE stopTrigger = stop == null ? null : stop.getTriggerType();
        // Stop mapping: a duration of 5000 ms gives STOP_DURATION with value 5000 and timeout 0.
        // Tag observation sends its count N and its timeout, and attempts send their N and
        // timeout.
        if (stopTrigger == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            stopType = Packets.STOP_DURATION;
            stopValue = stop.getDurationMilliSeconds();
        } else if (stopTrigger == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
            stopType = Packets.STOP_TAG_COUNT;
            stopValue = stop.TagObservation.getN();
            timeout = stop.TagObservation.getTimeout();
        } else if (stopTrigger == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            stopType = Packets.STOP_ROUNDS;
            stopValue = stop.NumAttempts.getN();
            timeout = stop.NumAttempts.getTimeout();
        } else if (stopTrigger == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            // A handheld stop keeps STOP_NONE: the reader applies only the timeout, and
            // handheldTrigger sends the stop when the trigger event comes.
            timeout = stop.Handheld.getHandheldTriggerTimeout();
        }
        StartTrigger start = triggerInfo.StartTrigger;
        START_TRIGGER_TYPE startTrigger = start == null ? null : start.getTriggerType();
        // The period is sent only for the two periodic start types; otherwise it is 0.
        long period = startTrigger == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC
                || startTrigger == START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY ? start.Periodic.getPeriod() : 0;
        InventoryOperations inventory = ngeApi.inventoryOperations;
        // Marks the coming tag packets as inventory results rather than access results, and keeps
        // tags already queued when the inventory stops.
        inventory.setIsAccessOperation(false);
        inventory.setInventoryOperation(true);
        inventory.setDiscardTagsOnInventoryStop(false);
        // Layout: stop type u8, stop value u32, unique flag u8, brand u16, timeout u32, period
        // u32, 16 bytes in all.
        byte[] payload = new Payload().u8(stopType).u32(stopValue).u8(uniqueTagReport ? 1 : 0).u16(brandId).u32(timeout).u32(period).get();
        // Set before the start-type branch, so a waiting handheld start already knows its stop
        // event. A handheld stop with no event defaults to release.
        stopEvent = stopTrigger != STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT ? null
                : stop.Handheld.getHandheldTriggerEvent() == null ? HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED
                : stop.Handheld.getHandheldTriggerEvent();
        if (startTrigger != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)
            return beginInventory(payload);
        // A handheld start with no event defaults to press.
        startEvent = start.Handheld.getHandheldTriggerEvent() == null ? HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED
                : start.Handheld.getHandheldTriggerEvent();
        // Nothing is sent yet. Success here means only that the inventory is armed; the reader's
        // answer when the trigger starts it is not returned to anyone.
        waitingStart = payload;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /** Starts the inventory; its INVENTORY_START_EVENT comes before the events heard while the reader answered. */
    private RFIDResults beginInventory(byte[] payload) {
        synchronized (statusEvents) {
            // From here until the reply, the listener adds incoming events to heldEvents instead
            // of the queue. heldEvents is null at all other times and is swapped only under this
            // monitor.
            heldEvents = new ArrayList<>();
        }
        // Blocks until the reply or its timeout while holding no lock, so events can still arrive.
        RFIDResults result = result(ngeApi.command(Packets.START_INVENTORY, payload));
        synchronized (statusEvents) {
            // The start event is queued only on success, but held events are released either way,
            // after it.
            if (result == RFIDResults.RFID_API_SUCCESS) {
                StatusEventData start = new StatusEventData();
                start.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                statusEvents.add(start);
            }
            statusEvents.addAll(heldEvents);
            heldEvents = null;
        }
        return result;
    }

    /** The host's trigger event starts the inventory that waits for it, or stops the running one that stops on it. */
    private synchronized void handheldTrigger(HANDHELD_TRIGGER_EVENT_TYPE event) {
        // Synchronized with StopSmartInventory, so a stop cannot slip between reading waitingStart
        // and starting. Example with a press start and a release stop: the press begins the
        // inventory, then the release, with no start waiting, sends STOP_INVENTORY.
        byte[] payload = waitingStart;
        if (payload != null && event == startEvent) {
            waitingStart = null;
            beginInventory(payload);
        } else if (payload == null && stopEvent != null && event == stopEvent) {
            stopEvent = null;
            send(Packets.STOP_INVENTORY, new Payload());
        }
    }

    synchronized RFIDResults StopSmartInventory() {
        // Disarms any handheld stop first, so a later trigger event sends nothing.
        stopEvent = null;
        // An armed inventory that the trigger has not started is cancelled on the host alone,
        // since the reader never received it.
        if (waitingStart != null) {
            waitingStart = null;
            return RFIDResults.RFID_API_SUCCESS;
        }
        RFIDResults result = send(Packets.STOP_INVENTORY, new Payload());
        if (result == RFIDResults.RFID_API_SUCCESS && powerManagement)
            Sleep();
        return result;
    }

    RFIDResults RFID_PerformNXPBrandCheck(PostFilter postFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo, short brandId) {
        // The brand-check flag is set on the host before starting and is not cleared here.
        rfidGlobalData.setBrandIDCheckEnable(true);
        // Masked to unsigned 16 bits: a brandId of (short) -1 is sent as 65535.
        return startInventory(triggerInfo, brandId & 0xFFFF);
    }

    /**
     * Takes up to maxTags from InventoryOperations' tag queue; a null list stays null, and
     * isUTCClockSupported is not used.
     */
    TagData[] GetReadTags(int maxTags, boolean isUTCClockSupported) {
        List<TagData> tags = ngeApi.inventoryOperations.GetTagData(maxTags);
        return tags == null ? null : tags.toArray(new TagData[0]);
    }

    /**
     * Copies one queued tag into the caller's object. With a null readTagData the tag is taken off
     * the queue and dropped, yet the call succeeds.
     */
    RFIDResults GetReadTag(TagData readTagData, boolean isUTCClockSupported) {
        TagData tag = ngeApi.inventoryOperations.GetTagData();
        if (tag == null)
            return RFIDResults.RFID_NO_READ_TAGS;
        copyTag(tag, readTagData);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * A field-by-field copy, so the caller keeps its own TagData object; a null target copies
     * nothing.
     */
    private static void copyTag(TagData from, TagData to) {
        if (to == null)
            return;
        to.setTagID(from.getTagID());
        to.setAntennaID(from.getAntennaID());
        to.setPeakRSSI(from.getPeakRSSI());
        to.setChannelIndex(from.getChannelIndex());
        to.setTagSeenCount(from.getTagSeenCount());
        to.setPC(from.getPC());
        to.setCRC(from.getCRC());
        to.setM_PhaseInfo(from.getM_PhaseInfo());
        to.setOpCode(from.getOpCode());
        to.setAccessOperationStatus(from.getAccessOperationStatus());
        to.setMemoryBank(from.getMemoryBank());
        to.setMemoryBankData(from.getMemoryBankData());
        to.setM_nMemoryBankDataOffset(from.getM_nMemoryBankDataOffset());
    }

    void PurgeQueue() {
        ngeApi.inventoryOperations.PurgeQueue();
    }

    StartTrigger GetStartTriggerSettings() {
        return rfidGlobalData.getTriggerInfo().StartTrigger;
    }

    /**
     * Stores the caller's object itself, so later changes to it affect the next inventory started
     * without triggers; null is rejected. The stop setter below works the same way.
     */
    RFIDResults SetStartTriggerSettings(StartTrigger startTrigger) {
        if (startTrigger == null)
            return RFIDResults.RFID_API_PARAM_ERROR;
        rfidGlobalData.getTriggerInfo().StartTrigger = startTrigger;
        return RFIDResults.RFID_API_SUCCESS;
    }

    StopTrigger GetStopTriggerSettings() {
        return rfidGlobalData.getTriggerInfo().StopTrigger;
    }

    RFIDResults SetStopTriggerSettings(StopTrigger stopTrigger) {
        if (stopTrigger == null)
            return RFIDResults.RFID_API_PARAM_ERROR;
        rfidGlobalData.getTriggerInfo().StopTrigger = stopTrigger;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Host-side only; hReader is not used.
     */
    RFIDResults SetUniqueTagReport(int hReader, boolean enable) {
        uniqueTagReport = enable;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * The result goes into setting[0]; a null or empty array is rejected.
     */
    RFIDResults GetUniqueTagReport(int hReader, UNIQUE_TAG_REPORT_SETTING[] setting) {
        if (setting == null || setting.length == 0)
            return RFIDResults.RFID_API_PARAM_ERROR;
        setting[0] = uniqueTagReport ? UNIQUE_TAG_REPORT_SETTING.ENABLE : UNIQUE_TAG_REPORT_SETTING.DISABLE;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Copies into the caller's object, so it does not share InventoryOperations' settings.
     */
    RFIDResults RFID_GetTagStorageSettings(TagStorageSettings tagStorageSettings) {
        TagStorageSettings current = ngeApi.inventoryOperations.getTagStorageSettings();
        tagStorageSettings.setMaxTagCount(current.getMaxTagCount());
        tagStorageSettings.setTagFields(current.getTagFields());
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * A count below 1 is rejected. Valid settings go to both InventoryOperations and
     * rfidGlobalData, so both copies agree.
     */
    RFIDResults RFID_SetTagStorageSettings(TagStorageSettings tagStorageSettings) {
        if (tagStorageSettings == null || tagStorageSettings.getMaxTagCount() <= 0)
            return RFIDResults.RFID_API_PARAM_ERROR;
        ngeApi.inventoryOperations.setTagStorageSettings(tagStorageSettings);
        rfidGlobalData.SetTagStorageSettings(tagStorageSettings);
        return RFIDResults.RFID_API_SUCCESS;
    }

    // ---- duty cycle and power ----

    RFIDResults RFID_SetDutyCycle(short index) {
        // The index is sent as one byte, so only its low 8 bits reach the reader.
        return send(Packets.SET_DUTY_CYCLE, new Payload().u8(index));
    }

    /**
     * Host-side only, like SetUserDutyCycle; nothing is sent.
     */
    ENUM_DUTY_CYCLE GetUserDutyCycle() {
        return rfidGlobalData.getUserDutyCycle();
    }

    RFIDResults SetUserDutyCycle(ENUM_DUTY_CYCLE dutyCycle) {
        return rfidGlobalData.setUserDutyCycle(dutyCycle);
    }

    /** The transmit power of the first antenna, in the units of the power table. */
    int getPowerLevel() {
        ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
        // Reads antenna 1; a failed read or an index outside the power table gives 0. Example: a
        // table of 0, 10, ..., 300 and index 27 give 270.
        if (readAntenna((short) 1, config) != RFIDResults.RFID_API_SUCCESS)
            return 0;
        int[] powers = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
        return config.transmitPowerIndex >= 0 && config.transmitPowerIndex < powers.length ? powers[config.transmitPowerIndex] : 0;
    }

    /** Applies an RFID profile to every antenna: its power, link profile, session, tag population and state. */
    void updateAntennaConfigForInventory(int power, int link, int session, int population, int inventoryState) {
        int[] powers = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
        // The nearest table entry, with ties keeping the lower index because of the strict
        // less-than: a table of 0, 10, 20 and power 15 pick index 1, value 10.
        int powerIndex = 0;
        for (int i = 0; i < powers.length; i++)
            if (Math.abs(powers[i] - power) < Math.abs(powers[powerIndex] - power))
                powerIndex = i;
        // Antennas are numbered from 1. A failed read skips that antenna's RF change and a failed
        // singulation read skips its singulation change; neither stops the loop or is reported.
        for (short antenna = 1; antenna <= getNumAntennaSupported(); antenna++) {
            ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
            if (readAntenna(antenna, config) == RFIDResults.RFID_API_SUCCESS) {
                config.transmitPowerIndex = powerIndex;
                config.rfModeTableIndex = link;
                RFID_SetAntennaRfConfig(antenna, config);
            }
            Antennas.SingulationControl singulation = new Antennas.SingulationControl();
            if (RFID_GetSingulationControl(antenna, singulation) == RFIDResults.RFID_API_SUCCESS) {
                // Out-of-range numbers are clamped: a session below 0 becomes the first SESSION
                // and one past the end the last, and an inventoryState of 5 becomes
                // INVENTORY_STATE_B.
                singulation.setSession(SESSION.values()[Math.max(0, Math.min(session, SESSION.values().length - 1))]);
                singulation.setTagPopulation((short) population);
                singulation.Action.setInventoryState(INVENTORY_STATE.values()[Math.max(0, Math.min(inventoryState, INVENTORY_STATE.values().length - 1))]);
                RFID_SetSingulationControl(antenna, singulation);
            }
        }
    }

    // ---- antenna configuration ----

    private RFIDResults readAntenna(short antennaId, ANTENNA_RF_CONFIG config) {
        // The reply after the echoed antenna id holds power, sensitivity and frequency indexes as
        // u16, RF mode index and tari as u32, and the stop trigger type as u8 and value as u32.
        // Missing bytes read as 0, and on failure config is left untouched.
        NGE_packet_s reply = command(Packets.GET_ANTENNA_CONFIG, new Payload().u16(antennaId));
        RFIDResults result = result(reply);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Reply data = new Reply(reply);
            data.u16();
            config.transmitPowerIndex = data.u16();
            config.receiveSensitivityIndex = data.u16();
            config.transmitFrequencyIndex = data.u16();
            config.rfModeTableIndex = data.u32();
            config.tari = data.u32();
            config.antennaStopTrigger.stopTriggerType = data.u8();
            config.antennaStopTrigger.stopTriggerValue = (int) data.u32();
        }
        return result;
    }

    RFIDResults RFID_GetAntennaRfConfig(short antennaId, ANTENNA_RF_CONFIG config) {
        RFIDResults result = readAntenna(antennaId, config);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // Keeps the caller's object itself, plus a host copy per antenna.
            antennaRfConfig = config;
            rfidGlobalData.AddAntennaRfConfig(antennaId, config);
        }
        return result;
    }

    RFIDResults validateAntennaRfConfig(short antennaId, ANTENNA_RF_CONFIG config) {
        // Only the antenna id and the power index are checked: on a 4-antenna reader ids 0 and 5
        // fail, as does a power index equal to the table length.
        if (antennaId < 1 || antennaId > getNumAntennaSupported())
            return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        if (config.transmitPowerIndex < 0 || config.transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length)
            return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        return RFIDResults.RFID_API_SUCCESS;
    }

    RFIDResults RFID_SetAntennaRfConfig(short antennaId, ANTENNA_RF_CONFIG config) {
        // The same field order as the reply readAntenna decodes, so a read-modify-write round
        // trips every field. No range check is made here; only SetAntennaConfig validates first.
        RFIDResults result = send(Packets.SET_ANTENNA_CONFIG, new Payload().u16(antennaId).u16(config.transmitPowerIndex)
                .u16(config.receiveSensitivityIndex).u16(config.transmitFrequencyIndex).u32(config.rfModeTableIndex)
                .u32(config.tari).u8(config.antennaStopTrigger.stopTriggerType).u32(config.antennaStopTrigger.stopTriggerValue));
        if (result == RFIDResults.RFID_API_SUCCESS)
            rfidGlobalData.AddAntennaRfConfig(antennaId, config);
        return result;
    }

    RFIDResults RFID_GetAntennaConfig(short antennaId, short receiveSensitivityIndex, short transmitPowerIndex, short transmitFrequencyIndex) {
        // The three index arguments are not used; the values read are kept in the antenna*Index
        // fields.
        ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
        RFIDResults result = readAntenna(antennaId, config);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            antennaReceiveSensitivityIndex = (short) config.receiveSensitivityIndex;
            antennaTransmitPowerIndex = (short) config.transmitPowerIndex;
            antennaTransmitFrequencyIndex = (short) config.transmitFrequencyIndex;
        }
        return result;
    }

    RFIDResults SetAntennaConfig(short antennaId, short receiveSensitivityIndex, short transmitPowerIndex, short transmitFrequencyIndex) {
        // Read first so the RF mode, tari and stop trigger keep the reader's values; only the
        // three indexes change.
        ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
        RFIDResults result = readAntenna(antennaId, config);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        config.receiveSensitivityIndex = receiveSensitivityIndex;
        config.transmitPowerIndex = transmitPowerIndex;
        config.transmitFrequencyIndex = transmitFrequencyIndex;
        result = validateAntennaRfConfig(antennaId, config);
        return result == RFIDResults.RFID_API_SUCCESS ? RFID_SetAntennaRfConfig(antennaId, config) : result;
    }

    RFIDResults RFID_GetRFMode(short antennaId, Antennas.RFMode rfMode) {
        ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
        RFIDResults result = readAntenna(antennaId, config);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The casts to int keep the low 32 bits of the u32 values.
            rfMode.setTableIndex((int) config.rfModeTableIndex);
            rfMode.setTari((int) config.tari);
        }
        return result;
    }

    RFIDResults RFID_SetRFMode(short antennaId, int tableIndex, int tari) {
        // A read-modify-write with no range check on tableIndex or tari.
        ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
        RFIDResults result = readAntenna(antennaId, config);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        config.rfModeTableIndex = tableIndex;
        config.tari = tari;
        return RFID_SetAntennaRfConfig(antennaId, config);
    }

    // ---- singulation ----

    RFIDResults RFID_GetSingulationControl(short antennaId, Antennas.SingulationControl singulationControl) {
        // The reply after the echoed id holds session u8, population u16, transit time u16,
        // inventory state u8, SL flag u8 and state-aware flag u8. Each enum byte is clamped to the
        // last constant, so a session byte of 9 gives the last SESSION.
        NGE_packet_s reply = command(Packets.GET_SINGULATION, new Payload().u16(antennaId));
        RFIDResults result = result(reply);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Reply data = new Reply(reply);
            data.u16();
            singulationControl.setSession(SESSION.values()[Math.min(data.u8(), SESSION.values().length - 1)]);
            singulationControl.setTagPopulation((short) data.u16());
            singulationControl.setTagTransitTime((short) data.u16());
            singulationControl.Action.setInventoryState(INVENTORY_STATE.values()[Math.min(data.u8(), INVENTORY_STATE.values().length - 1)]);
            singulationControl.Action.setSLFlag(SL_FLAG.values()[Math.min(data.u8(), SL_FLAG.values().length - 1)]);
            singulationControl.Action.setPerformStateAwareSingulationAction(data.u8() != 0);
            // Keeps the caller's object, not a copy.
            lastSingulationControl = singulationControl;
        }
        return result;
    }

    RFIDResults RFID_SetSingulationControl(short antennaId, Antennas.SingulationControl singulationControl) {
        // The host copy is updated first. If it rejects the values nothing is sent; if the reader
        // then fails, the host copy keeps the new values.
        RFIDResults result = rfidGlobalData.setSingulationControl(antennaId, singulationControl);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        Antennas.SingulationControl.SingulationAction action = singulationControl.Action;
        // The layout mirrors the GET_SINGULATION reply; a null session, state or flag goes out as
        // 0.
        return send(Packets.SET_SINGULATION, new Payload().u16(antennaId)
                .u8(singulationControl.getSession() == null ? 0 : singulationControl.getSession().ordinal())
                .u16(singulationControl.getTagPopulation()).u16(singulationControl.getTagTransitTime())
                .u8(action.getInventoryState() == null ? 0 : action.getInventoryState().ordinal())
                .u8(action.getSLFlag() == null ? 0 : action.getSLFlag().ordinal())
                .u8(action.isPerformStateAwareSingulationActionSet() ? 1 : 0));
    }

    // ---- prefilters ----

    private RFIDResults sendPrefilters() {
        // Rebuilds the reader's whole filter list from the host copy on each change, so a count of
        // 0 clears the reader's filters. The count is one byte, so it holds at most 255 filters.
        Payload payload = new Payload();
        List<Payload> filters = new ArrayList<>();
        // List position plus 1 is the antenna id; null entries are antennas with no filters.
        for (int antenna = 0; antenna < rfidGlobalData.preFilterList.size(); antenna++) {
            Map<Integer, PRE_FILTER> antennaFilters = rfidGlobalData.preFilterList.get(antenna);
            if (antennaFilters == null)
                continue;
            for (PRE_FILTER filter : antennaFilters.values()) {
                byte[] pattern = filter.tagPattern == null ? new byte[0] : filter.tagPattern;
                // The pattern is cut or zero-padded to whole bytes of the bit count: 12 bits give
                // 2 bytes.
                byte[] bits = Arrays.copyOf(pattern, (filter.tagPatternBitCount + 7) / 8);
                // Without state-aware parameters the target is 0 and the action is filterAction's
                // value; with them, both come from the state-aware ordinals.
                int target = filter.filterActionParams == null || filter.filterActionParams.stateAwareParams == null
                        || filter.filterActionParams.stateAwareParams.target == null ? 0 : filter.filterActionParams.stateAwareParams.target.ordinal();
                int action = filter.filterActionParams == null || filter.filterActionParams.stateAwareParams == null
                        || filter.filterActionParams.stateAwareParams.stateAwareAction == null
                        ? filter.filterAction.getValue() : filter.filterActionParams.stateAwareParams.stateAwareAction.ordinal();
                // Per filter: antenna u16, bank u8, bit offset u16, bit count u16, pattern bytes,
                // action u8, target u8.
                filters.add(new Payload().u16(antenna + 1).u8(filter.memoryBank.ordinal()).u16(filter.bitOffset)
                        .u16(filter.tagPatternBitCount).bytes(bits).u8(action).u8(target));
            }
        }
        payload.u8(filters.size());
        for (Payload filter : filters)
            payload.bytes(filter.get());
        return send(Packets.SET_PREFILTERS, payload);
    }

    RFIDResults RFID_AddPreFilter(short antennaId, PRE_FILTER preFilter, int[] prefilterID) {
        // The host copy is added before sending and is kept even if the reader rejects the new
        // list.
        RFIDResults result = rfidGlobalData.AddPrefilter(antennaId, preFilter);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        if (prefilterID != null && prefilterID.length > 0)
            prefilterID[0] = preFilter.m_nFilterIndex;
        return sendPrefilters();
    }

    RFIDResults RFID_DeletePreFilter(short antennaId, int preFilterId) {
        RFIDResults result = rfidGlobalData.DeletePrefilters(antennaId, preFilterId);
        return result == RFIDResults.RFID_API_SUCCESS ? sendPrefilters() : result;
    }

    RFIDResults RFID_DeleteAllPreFilters() {
        // Entries are set to null rather than removed, so the list keeps one slot per antenna.
        for (int i = 0; i < rfidGlobalData.preFilterList.size(); i++)
            rfidGlobalData.preFilterList.set(i, null);
        return sendPrefilters();
    }

    // ---- tag access ----

    /**
     * Runs one access operation on the tag with this EPC (or, when it is empty, every tag the prefilters pass that the
     * access filter chooses). With wait, the reader's result for the tag is copied into tagData and decides the result.
     */
    private RFIDResults access(int op, long password, MEMORY_BANK bank, int offset, int count, byte[] data, String tagID,
                               AccessFilter accessFilter, TagData tagData, boolean wait, RFIDResults failure) {
        // Prepares InventoryOperations to collect this access's tag packets; the expected packet
        // count of 1 is what awaitEnd waits to see reach 0.
        InventoryOperations inventory = ngeApi.inventoryOperations;
        inventory.clearAccessInfo();
        inventory.AccessOptInfo.clear();
        inventory.setInventoryOperation(false);
        inventory.setIsAccessOperation(wait);
        inventory.setAccessOperationType(op);
        inventory.setSelectedMemoryBankAccessOperation(bank == null ? 0 : bank.ordinal);
        inventory.setMemoryBankOffSet(offset);
        inventory.setExpectedAccessPackets(1);
        // The EPC goes out as raw bytes. An empty or null tagID sends length 0, which leaves the
        // choice to the access filter.
        byte[] epc = hex(tagID);
        byte[] bytes = data == null ? new byte[0] : data;
        // Layout: op u8, password u32, bank u8 (0 when none), offset u16, count u16, data length
        // u16, data, EPC length u8, EPC, then the access filter patterns.
        RFIDResults result = send(Packets.ACCESS, new Payload().u8(op).u32(password).u8(bank == null ? 0 : bank.ordinal)
                .u16(offset).u16(count).u16(bytes.length).bytes(bytes).u8(epc.length).bytes(epc).bytes(patterns(accessFilter)));
        // Without wait, or when the command fails, the end summary is still awaited, so the next
        // access does not overlap this one.
        if (result != RFIDResults.RFID_API_SUCCESS || !wait) {
            awaitEnd(inventory);
            return result;
        }
        TagData accessed = inventory.getAcccessInfoTag();
        awaitEnd(inventory);
        // No tag result is reported as a timeout; otherwise the tag's own status picks success or
        // the operation's failure code.
        if (accessed == null)
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        copyTag(accessed, tagData);
        return accessed.getAccessOperationStatus() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS ? RFIDResults.RFID_API_SUCCESS : failure;
    }

    /**
     * The access filter's patterns as ACCESS carries them, combined as the text protocol's access criteria combine them:
     * pattern A alone must match; with pattern B, match pattern 0 is A and B, 1 not A and B, 2 neither, 3 A and not B,
     * 4 A alone.
     */
    private static byte[] patterns(AccessFilter accessFilter) {
        // A null filter is one zero count byte. Each pattern is match u8, bank u8, bit offset u16,
        // bit count u16, pattern bytes, then mask bytes.
        Payload payload = new Payload();
        if (accessFilter == null)
            return payload.u8(0).get();
        int code = accessFilter.getAccessFilterMatchPattern();
        // With no pattern B, only A is sent, with match 1, whatever the code. Otherwise the code
        // indexes FILTER_MATCHES: code 3 gives {1, 2}, so A goes with match 1 and B with 2, while
        // a code outside 0 to 4 gives {0, 0} and sends neither.
        int[] match = accessFilter.TagPatternB.getTagPattern() == null ? new int[]{1, 0}
                : code >= 0 && code < FILTER_MATCHES.length ? FILTER_MATCHES[code] : new int[2];
        TagPatternBase[] patterns = {accessFilter.TagPatternA, accessFilter.TagPatternB};
        List<Payload> chosen = new ArrayList<>();
        for (int i = 0; i < patterns.length; i++) {
            TagPatternBase pattern = patterns[i];
            if (pattern.getTagPattern() == null || match[i] == 0)
                continue;
            // Bytes of the bit count, rounded up: 20 bits give 3 bytes. The mask defaults to all
            // 0xFF, and a shorter mask keeps 0xFF in its missing bytes.
            int length = (pattern.getTagPatternBitCount() + 7) / 8;
            byte[] mask = new byte[length];
            Arrays.fill(mask, (byte) 0xFF);
            if (pattern.getTagMask() != null)
                System.arraycopy(pattern.getTagMask(), 0, mask, 0, Math.min(length, pattern.getTagMask().length));
            chosen.add(new Payload().u8(match[i]).u8(pattern.getMemoryBank().ordinal).u16(pattern.getBitOffset())
                    .u16(pattern.getTagPatternBitCount()).bytes(Arrays.copyOf(pattern.getTagPattern(), length)).bytes(mask));
        }
        payload.u8(chosen.size());
        for (Payload pattern : chosen)
            payload.bytes(pattern.get());
        return payload.get();
    }

    /** Waits until InventoryOperations has taken the operation end summary that closes an access. */
    private static void awaitEnd(InventoryOperations inventory) {
        // Polls every 5 ms up to COMMAND_TIMEOUT_MS, then returns quietly. An interrupt ends the
        // wait early and stays set on the thread.
        long end = System.currentTimeMillis() + Packets.COMMAND_TIMEOUT_MS;
        while (inventory.getExpectedAccessPackets() != 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Pairs of hex digits from the trimmed text: ABC gives the one byte 0xAB, with the odd digit
     * dropped. A non-hex pair throws NumberFormatException.
     */
    private static byte[] hex(String text) {
        if (text == null || text.trim().isEmpty())
            return new byte[0];
        String digits = text.trim();
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /**
     * One byte per lock field, five in all, holding the LOCK_PRIVILEGE ordinal; a null entry sends
     * 0xFF. getLockPrivilege must hold at least five entries.
     */
    private static byte[] lockData(TagAccess.LockAccessParams params) {
        byte[] data = new byte[5];
        LOCK_PRIVILEGE[] privileges = params.getLockPrivilege();
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (privileges[i] == null ? 0xFF : privileges[i].ordinal());
        return data;
    }

    RFIDResults ReadWait(String tagID, TagAccess.ReadAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        // tagID is the EPC in hex. antennaInfo and triggerInfo are not used by this or any access
        // method below.
        return access(Packets.ACCESS_READ, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), null, tagID, null, tagData, true, RFIDResults.RFID_ACCESS_TAG_READ_FAILED);
    }

    RFIDResults Read(TagAccess.ReadAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_READ, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), null, null, accessFilter, tagData, false, RFIDResults.RFID_ACCESS_TAG_READ_FAILED);
    }

    RFIDResults WriteWait(String tagID, TagAccess.WriteAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_WRITE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getWriteDataLength(), params.getWriteData(), tagID, null, tagData, true, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED);
    }

    RFIDResults Write(TagAccess.WriteAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_WRITE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getWriteDataLength(), params.getWriteData(), null, accessFilter, tagData, false, RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED);
    }

    RFIDResults BlockWriteWait(String tagID, TagAccess.WriteAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_BLOCK_WRITE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getWriteDataLength(), params.getWriteData(), tagID, null, tagData, true, RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED);
    }

    RFIDResults BlockWrite(TagAccess.WriteAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_BLOCK_WRITE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getWriteDataLength(), params.getWriteData(), null, accessFilter, tagData, false, RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED);
    }

    RFIDResults LockWait(String tagID, TagAccess.LockAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        // A fresh TagData receives the tag result, so only its status reaches the caller.
        return access(Packets.ACCESS_LOCK, params.getAccessPassword(), null, 0, 0, lockData(params), tagID, null, new TagData(), true,
                RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED);
    }

    RFIDResults Lock(TagAccess.LockAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return access(Packets.ACCESS_LOCK, params.getAccessPassword(), null, 0, 0, lockData(params), null, accessFilter, null, false,
                RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED);
    }

    RFIDResults KillWait(String tagID, TagAccess.KillAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return access(Packets.ACCESS_KILL, params.getKillPassword(), null, 0, 0, null, tagID, null, new TagData(), true,
                RFIDResults.RFID_ACCESS_TAG_KILL_FAILED);
    }

    RFIDResults Kill(TagAccess.KillAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return access(Packets.ACCESS_KILL, params.getKillPassword(), null, 0, 0, null, null, accessFilter, null, false,
                RFIDResults.RFID_ACCESS_TAG_KILL_FAILED);
    }

    RFIDResults BlockEraseWait(String tagID, TagAccess.BlockEraseAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return access(Packets.ACCESS_BLOCK_ERASE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), null, tagID, null, new TagData(), true, RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED);
    }

    RFIDResults BlockErase(TagAccess.BlockEraseAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return access(Packets.ACCESS_BLOCK_ERASE, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), null, null, accessFilter, null, false, RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED);
    }

    RFIDResults BlockPermaLockWait(String tagID, TagAccess.BlockPermalockAccessParams params, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        // The mask is sent as data only for a read lock; otherwise no data bytes follow.
        return access(Packets.ACCESS_BLOCK_PERMALOCK, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), params.getReadLock() ? params.getMask() : null, tagID, null, tagData, true, RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED);
    }

    RFIDResults BlockPermaLock(TagAccess.BlockPermalockAccessParams params, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        return access(Packets.ACCESS_BLOCK_PERMALOCK, params.getAccessPassword(), params.getMemoryBank(), params.getOffset(),
                params.getCount(), params.getReadLock() ? params.getMask() : null, null, accessFilter, tagData, false, RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED);
    }

    RFIDResults QTWriteWait(String tagID, TagAccess.QTWriteParams params, AntennaInfo antennaInfo, TagData tagData) {
        // All four quiet-tag methods return this result without contacting the reader.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    RFIDResults QTWriteEvent(TagAccess.QTWriteParams params, AccessFilter accessFilter, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    RFIDResults QTReadWait(String tagID, TagAccess.QTReadParams params, AntennaInfo antennaInfo, TagData tagData) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    RFIDResults QTReadEvent(TagAccess.QTReadParams params, AccessFilter accessFilter, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    RFIDResults RFID_AddOperationToAccessSequence(TagAccess.Sequence.Operation operation, int operationIndex) {
        // Host-side only. addedOperationIndex is read back from the operation after rfidGlobalData
        // has handled it, not taken from operationIndex, and both fields are set even when the add
        // fails.
        RFIDResults result = rfidGlobalData.AddOperationToAccessSequence(operation, operationIndex);
        addedOperation = operation;
        addedOperationIndex = operation.m_nOperationIndex;
        return result;
    }

    /** Index -1, as the access sequence's callers give it, deletes every operation. */
    RFIDResults RFID_DeleteOperationFromAccessSequence(int operationIndex) {
        // -1 is passed on as 0.
        return rfidGlobalData.DeleteOperationFromAccessSequence(operationIndex == -1 ? 0 : operationIndex);
    }

    /** Runs each operation of the access sequence in turn on every tag the prefilters pass. */
    RFIDResults RFID_PerformSequence(AccessFilter accessFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) {
        // The counters are reset before the loop. Operations run in the map's iteration order, and
        // the first non-success result stops the rest. Each runs without wait, so only command
        // results decide; an empty sequence succeeds.
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        InventoryOperations.SuccessCount = 0;
        InventoryOperations.FailureCount = 0;
        for (TagAccess.Sequence.Operation operation : rfidGlobalData.getOpSequence().values()) {
            switch (operation.getAccessOperationCode()) {
                case ACCESS_OPERATION_READ:
                    result = Read(operation.ReadAccessParams, accessFilter, antennaInfo, triggerInfo, null);
                    break;
                case ACCESS_OPERATION_WRITE:
                    result = Write(operation.WriteAccessParams, accessFilter, antennaInfo, triggerInfo, null);
                    break;
                case ACCESS_OPERATION_LOCK:
                    result = Lock(operation.LockAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case ACCESS_OPERATION_KILL:
                    result = Kill(operation.KillAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case ACCESS_OPERATION_BLOCK_WRITE:
                    result = BlockWrite(operation.BlockWriteAccessParams, accessFilter, antennaInfo, triggerInfo, null);
                    break;
                case ACCESS_OPERATION_BLOCK_ERASE:
                    result = BlockErase(operation.BlockEraseAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case ACCESS_OPERATION_BLOCK_PERMALOCK:
                    result = BlockPermaLock(operation.BlockPermaLockAccessParams, accessFilter, antennaInfo, triggerInfo, null);
                    break;
                default:
                    result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    break;
            }
            if (result != RFIDResults.RFID_API_SUCCESS)
                break;
        }
        return result;
    }

    RFIDResults RFID_StopAccessSequence() {
        // The same STOP_INVENTORY packet that ends an inventory.
        return send(Packets.STOP_INVENTORY, new Payload());
    }

    RFIDResults RFID_GetLastAccessResult(int[] successCount, int[] failureCount) {
        // The counters are static, so they hold the last sequence run by any adapter.
        if (successCount != null && successCount.length > 0)
            successCount[0] = InventoryOperations.SuccessCount;
        if (failureCount != null && failureCount.length > 0)
            failureCount[0] = InventoryOperations.FailureCount;
        return RFIDResults.RFID_API_SUCCESS;
    }

    // ---- region ----

    /** Reads the active region from the reader into activeRegionInfo and info. */
    private RFIDResults readActiveRegion(CommunicationStandardInfo info) {
        // Reply: country string, region name string, hopping flag u8, channel count u8, then one
        // u32 frequency per channel, kept as decimal text.
        NGE_packet_s reply = command(Packets.GET_REGION, new Payload());
        RFIDResults result = result(reply);
        if (result != RFIDResults.RFID_API_SUCCESS)
            return result;
        Reply data = new Reply(reply);
        ActiveRegionInfo region = rfidGlobalData.activeRegionInfo;
        region.m_Country = data.str();
        region.m_sRregionName = data.str();
        region.m_sStandardName = region.m_sRregionName;
        region.m_bIsHoppingOn = data.u8() != 0;
        int count = data.u8();
        region.m_SupportedChannels = new String[count];
        for (int i = 0; i < count; i++)
            region.m_SupportedChannels[i] = String.valueOf(data.u32());
        // The selection is kept only when it has exactly as many entries as the region has
        // channels and its first entry is set; otherwise it becomes a copy of every supported
        // channel.
        if (region.m_SelectedChannels == null || region.m_SelectedChannels.length != count || region.m_SelectedChannels[0] == null)
            region.m_SelectedChannels = region.m_SupportedChannels.clone();
        numberOfChannels = count;
        isHoppingEnabled = region.m_bIsHoppingOn;
        info.m_sStandardName = region.m_sStandardName;
        // Hopping configurability comes from the host record whose code matches the country,
        // ignoring case. With several matches the last wins; with none the field keeps its old
        // value.
        for (RegionInfo known : rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions) {
            if (known.m_sRegionCode.equalsIgnoreCase(region.m_Country))
                info.m_bHoppingConfigurable = known.m_bHoppingConfigurable;
        }
        info.m_SupportedChannels = region.m_SupportedChannels;
        return result;
    }

    RFIDResults RFID_GetActiveRegionStandardInfo(CommunicationStandardInfo info) {
        // Caches info only on success; the list then holds that one region.
        RFIDResults result = readActiveRegion(info);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            activeRegionStandardInfo = info;
            regionStandardList = new CommunicationStandardInfo[]{info};
        }
        return result;
    }

    /** Sets the region; the map holds "Status" (RFIDResults) and "Message". */
    Map<String, Object> RFID_SetActiveRegion(String country, String regionName) {
        Map<String, Object> params = new HashMap<>();
        // Sends the current hopping flag with the new region. On success the selection is cleared,
        // so the re-read picks every channel of the new region.
        RFIDResults result = send(Packets.SET_REGION, new Payload().str(country).str(regionName).u8(isHoppingEnabled ? 1 : 0));
        if (result == RFIDResults.RFID_API_SUCCESS) {
            rfidGlobalData.activeRegionInfo.m_SelectedChannels = null;
            result = readActiveRegion(new CommunicationStandardInfo());
        }
        params.put("Status", result);
        params.put("Message", result == RFIDResults.RFID_API_SUCCESS ? "" : "Region " + country + " " + regionName + " not set");
        return params;
    }

    /** Enables the channels at these 1-based indexes of the active region's list. */
    RFIDResults RFID_SetFrequencySetting(int[] channelIndexes) {
        // Count u8, each index u16. Example: channels A, B, C and indexes 1 and 3 give the
        // selection A, C; indexes out of range are sent but left out of the host selection.
        Payload payload = new Payload().u8(isHoppingEnabled ? 1 : 0).u8(channelIndexes.length);
        for (int index : channelIndexes)
            payload.u16(index);
        RFIDResults result = send(Packets.SET_CHANNELS, payload);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            ActiveRegionInfo region = rfidGlobalData.activeRegionInfo;
            List<String> selected = new ArrayList<>();
            for (int index : channelIndexes)
                if (region.m_SupportedChannels != null && index >= 1 && index <= region.m_SupportedChannels.length)
                    selected.add(region.m_SupportedChannels[index - 1]);
            region.m_SelectedChannels = selected.toArray(new String[0]);
            region.m_ChanneIndexList = channelIndexes.clone();
        }
        return result;
    }

    List<String> GetChannelsStatus() {
        String[] selected = rfidGlobalData.activeRegionInfo.m_SelectedChannels;
        // A copy, so the caller's edits do not touch the host selection.
        return selected == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(selected));
    }

    /** The host's regulatory record of the region with this code or name, as JSON; null when there is none. */
    String fetchJsonRegFromCountry(String regionCode, String regionName) {
        // Records are read by index until the first null or empty one. Unparsable records are
        // skipped, and the first whose Country or RegionName matches, ignoring case, wins.
        for (int index = 0; index < MAX_REGULATORY_RECORDS; index++) {
            String record = API3TransportWrapper.fetchRegulatoryRecord(index);
            if (record == null || record.isEmpty())
                break;
            try {
                JSONObject json = new JSONObject(record);
                if ((regionCode != null && regionCode.equalsIgnoreCase(json.optString("Country")))
                        || (regionName != null && regionName.equalsIgnoreCase(json.optString("RegionName"))))
                    return record;
            } catch (JSONException e) {
                LOGGER.log(Level.WARNING, "regulatory record " + index + " is no JSON");
            }
        }
        return null;
    }

    /** The regions the host keeps regulatory records of. */
    private ArrayList<RegionInfo> supportedRegions() {
        // A record missing Country, RegionName, HoppingConfigurable or ChannelListWithPower throws
        // JSONException and is skipped like unparsable text.
        ArrayList<RegionInfo> regions = new ArrayList<>();
        for (int index = 0; index < MAX_REGULATORY_RECORDS; index++) {
            String record = API3TransportWrapper.fetchRegulatoryRecord(index);
            if (record == null || record.isEmpty())
                break;
            try {
                JSONObject json = new JSONObject(record);
                RegionInfo region = new RegionInfo();
                region.m_sRegionCode = json.getString("Country");
                region.m_sName = json.getString("RegionName");
                region.m_bHoppingConfigurable = json.getBoolean("HoppingConfigurable");
                region.m_SupportedChannels = fetchChannelFreqList(json.getJSONArray("ChannelListWithPower"), new ActiveRegionInfo());
                regions.add(region);
            } catch (JSONException e) {
                LOGGER.log(Level.WARNING, "regulatory record " + index + " is no JSON");
            }
        }
        return regions;
    }

    /** The channel frequencies of a record's ChannelListWithPower: entries {"Frequency": kHz, ...} or plain numbers. */
    String[] fetchChannelFreqList(JSONArray channels, ActiveRegionInfo regionInfo) throws JSONException {
        // The result is also stored in regionInfo, replacing its m_SupportedChannels.
        String[] frequencies = new String[channels.length()];
        for (int i = 0; i < channels.length(); i++) {
            Object channel = channels.get(i);
            frequencies[i] = channel instanceof JSONObject ? ((JSONObject) channel).getString("Frequency") : String.valueOf(channel);
        }
        regionInfo.m_SupportedChannels = frequencies;
        return frequencies;
    }

    // ---- GPIO, temperature, power ----

    RFIDResults RFID_GetGPIState(int port, boolean[] enableStatus, GPI_PORT_STATE[] portState) {
        // Reply: enabled u8 then level u8, with any nonzero value meaning enabled or high. Each
        // result goes to index 0 when that array has room.
        NGE_packet_s reply = command(Packets.GET_GPI, new Payload().u8(port));
        RFIDResults result = result(reply);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Reply data = new Reply(reply);
            boolean enabled = data.u8() != 0;
            GPI_PORT_STATE state = data.u8() != 0 ? GPI_PORT_STATE.GPI_PORT_STATE_HIGH : GPI_PORT_STATE.GPI_PORT_STATE_LOW;
            if (enableStatus != null && enableStatus.length > 0)
                enableStatus[0] = enabled;
            if (portState != null && portState.length > 0)
                portState[0] = state;
        }
        return result;
    }

    RFIDResults RFID_GetGPOState(int port, boolean[] portState) {
        NGE_packet_s reply = command(Packets.GET_GPO, new Payload().u8(port));
        RFIDResults result = result(reply);
        if (result == RFIDResults.RFID_API_SUCCESS && portState != null && portState.length > 0)
            portState[0] = new Reply(reply).u8() != 0;
        return result;
    }

    RFIDResults RFID_SetGPOState(int port, byte state) {
        // Port and state are one byte each.
        return send(Packets.SET_GPO, new Payload().u8(port).u8(state));
    }

    RFIDResults RFID_GetTemperatureStatus(TemperatureStatus temperatureStatus) {
        // Set only while the command runs; the finally clears it even if command throws.
        ngeApi.isTemperatureCall = true;
        try {
            NGE_packet_s reply = command(Packets.GET_TEMPERATURE, new Payload());
            RFIDResults result = result(reply);
            if (result == RFIDResults.RFID_API_SUCCESS) {
                Reply data = new Reply(reply);
                // Each reading is a u16 cast to short, so it is signed: 0xFFF6 gives -10.
                temperatureStatus.setAmbientTemperature((short) data.u16());
                temperatureStatus.setPATemperature((short) data.u16());
            }
            return result;
        } finally {
            ngeApi.isTemperatureCall = false;
        }
    }

    /** Reads the host's battery status and reports it as a battery event; null when the host has none. */
    String GetDeviceStatus() {
        String status = API3TransportWrapper.getBatteryStatus();
        if (status == null)
            return null;
        try {
            // nextValue accepts either a JSON object or a quoted string that holds one. toString
            // yields object text in both cases, and that text is parsed again.
            JSONObject battery = new JSONObject(new org.json.JSONTokener(status).nextValue().toString());
            BATTERY_EVENT event = new BATTERY_EVENT();
            event.setCause("DeviceStatus");
            event.setLevel(Integer.parseInt(battery.getString("Level")));
            // Charging only when Status is exactly Charging.
            event.setCharging("Charging".equals(battery.optString("Status")));
            rfidGlobalData.battery_event = event;
            StatusEventData data = new StatusEventData();
            data.setStatusEventType(com.zebra.rfid.api3.common.STATUS_EVENT_TYPE.BATTERY_EVENT);
            // The queued event carries only its type; RFID_GetEventData reads the level from
            // rfidGlobalData.battery_event. The raw status is returned even when parsing fails.
            statusEvents.add(data);
        } catch (JSONException | NumberFormatException e) {
            LOGGER.log(Level.WARNING, "battery status is not proper json: " + status);
        }
        return status;
    }

    RFIDResults Sleep() {
        // The same packet carries 0 here, and 1 or 2 from sleepAfterStart.
        return send(Packets.SET_SLEEP, new Payload().u8(0));
    }

    RFIDResults sleepAfterStart(boolean state) {
        return send(Packets.SET_SLEEP, new Payload().u8(state ? 1 : 2));
    }

    RFIDResults wakeUp() {
        // ngeApi.wakeUp reports only success or failure; failure maps to RFID_COMM_SEND_ERROR.
        return ngeApi.wakeUp(0) ? RFIDResults.RFID_API_SUCCESS : RFIDResults.RFID_COMM_SEND_ERROR;
    }

    /** With power management on, the reader is put to sleep whenever an inventory is stopped. */
    RFIDResults isPowerManagementEnabled(boolean status) {
        powerManagement = status;
        return RFIDResults.RFID_API_SUCCESS;
    }

    // ---- maintenance ----

    RFIDResults Reset() {
        RFIDResults result = send(Packets.RESET, new Payload());
        // After a successful reset the host re-reads the reader's state.
        return result == RFIDResults.RFID_API_SUCCESS ? readerDefaults() : result;
    }

    RFIDResults RFID_ResetConfigToFactoryDefaults() {
        RFIDResults result = send(Packets.FACTORY_DEFAULTS, new Payload());
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The host's unique flag and triggers go back to a fresh RfidGlobalData's defaults,
            // since the reader does not keep them.
            uniqueTagReport = false;
            rfidGlobalData.setTriggerInfo(new RfidGlobalData().getTriggerInfo());
            result = readerDefaults();
        }
        return result;
    }

    /** After a reset the reader holds its defaults (no prefilters, its region with every channel): the host reads them again. */
    private RFIDResults readerDefaults() {
        // Clearing the selection makes readActiveRegion take every channel; PostConnectInitialize
        // also clears the host prefilter and singulation lists.
        rfidGlobalData.activeRegionInfo.m_SelectedChannels = null;
        return PostConnectInitialize();
    }

    RFIDResults setNGELogs(boolean enable) {
        // The first byte picks the log, 0 here and 1 for error logs; the second byte enables or
        // disables it.
        return send(Packets.SET_LOGS, new Payload().u8(0).u8(enable ? 1 : 0));
    }

    RFIDResults setNGEErrorLogs(boolean enable) {
        return send(Packets.SET_LOGS, new Payload().u8(1).u8(enable ? 1 : 0));
    }

    /** Starts the .dat firmware update of the file softwareUpdateInfo names; progress goes to the status events. */
    RFIDResults UpdateSoftware(SoftwareUpdateInfo softwareUpdateInfo) {
        // A blank or missing host name is rejected before anything runs.
        if (softwareUpdateInfo == null || softwareUpdateInfo.getHostName() == null || softwareUpdateInfo.getHostName().trim().isEmpty())
            return RFIDResults.RFID_API_PARAM_ERROR;
        // The percentage and result are reset first, so status left over from an earlier update is
        // not reported.
        rfidGlobalData.FirmwareUpdateStatus.setPercentage(0);
        updateResult = null;
        final DatFileFwUpdate update = new DatFileFwUpdate(ngeApi.queuingPackets, ngeApi.api3NgeService,
                softwareUpdateInfo.getHostName().trim(), ngeApi);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                update.Start();
                update.initiateFirmwareUpdate();
            }
        }, "NGE firmware update");
        thread.setDaemon(true);
        thread.start();
        // Returns once the thread starts; the outcome arrives as events handled by firmwareUpdate.
        return RFIDResults.RFID_API_SUCCESS;
    }

    /** The update's progress; an update that ended with a nonzero status fails. */
    RFIDResults GetUpdateStatus(UpdateStatus updateStatus) {
        updateStatus.setPercentage(rfidGlobalData.FirmwareUpdateStatus.getPercentage());
        String result = updateResult;
        // A running update has no result and succeeds; a final status such as 3 gives
        // RFID_API_UNKNOWN_ERROR.
        return result == null || "0".equals(result) ? RFIDResults.RFID_API_SUCCESS : RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    /** Keeps what a firmware update reports for GetUpdateStatus; its end with status 0 counts as 100 percent. */
    private void firmwareUpdate(com.zebra.rfid.api3.common.FirmwareUpdateEventData update) {
        // Progress text is parsed as a double and truncated, so 42.7 gives 42. Text that is not a
        // number throws NumberFormatException out of the status listener.
        if (update.getEventType() == com.zebra.rfid.api3.common.FIRMWARE_UPDATE_EVENT_TYPE.Progress)
            rfidGlobalData.FirmwareUpdateStatus.setPercentage((int) Double.parseDouble(update.getStatus()));
        else if (update.getEventType() == com.zebra.rfid.api3.common.FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus) {
            // Status 0 marks completion as 100 percent; any final status is kept for
            // GetUpdateStatus.
            if ("0".equals(update.getStatus()))
                rfidGlobalData.FirmwareUpdateStatus.setPercentage(100);
            updateResult = update.getStatus();
        }
    }
}
