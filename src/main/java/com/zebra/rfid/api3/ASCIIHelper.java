/*
 * Turns raw reply text from the reader into parsed messages on a daemon thread that the
 * constructor starts, so building one instance is enough to begin draining the transport queue.
 * Each chunk is split into lines, each line is parsed by ASCIIProcessor, and the type of the
 * result alone picks where it goes. The static fields are shared by every instance and are read by
 * other code once a command's status arrives. Nothing in this class empties them: list fields only
 * grow, and map and single-object fields are overwritten by later replies.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_IotConfig;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_BatteryStats;
import com.zebra.ASCII_SDK.Response_Capabilities;
import com.zebra.ASCII_SDK.Response_ChargeTerminal;
import com.zebra.ASCII_SDK.Response_CradleStatus;
import com.zebra.ASCII_SDK.Response_EndpointNames;
import com.zebra.ASCII_SDK.Response_NetworkStatus;
import com.zebra.ASCII_SDK.Response_Notification;
import com.zebra.ASCII_SDK.Response_ReaderBatteryHealth;
import com.zebra.ASCII_SDK.Response_ReaderFriendlyName;
import com.zebra.ASCII_SDK.Response_ReaderPowerState;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_SupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_VersionInfo;
import com.zebra.ASCII_SDK.Response_WPACertificates;
import com.zebra.ASCII_SDK.Response_WPAListBSS;
import com.zebra.ASCII_SDK.Response_WPASTATUS;
import com.zebra.ASCII_SDK.Response_WPAScan;
import com.zebra.ASCII_SDK.Response_WifiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * Reads the chunks a text transport queues, on a thread of its own, and sorts every line for
 * ProtocolASCII: data lines fill the static fields below, statuses and echoes go to the status
 * queue once the whole chunk is read (so the data of a reply is in place before its status),
 * tag reports go to the tag queue or, while a single access waits, to ProtocolASCII's
 * single-access queues, Wi-Fi scan results to the Wi-Fi queue, and notifications become event
 * type and payload entries on the event queue.
 */
class ASCIIHelper implements Runnable {

    /**
     * Set to true either when a status line matches BATCH_MODE_STATUS or when a BatchModeEvent
     * arrives; nothing in this class sets it back to false.
     */
    static boolean BatchModeRunning = false;
    /**
     * Map fields are filled through put(), so keys and values are trimmed and a repeated name
     * replaces the earlier value.
     */
    static final HashMap<String, String> capabilities = new HashMap<>();
    static final HashMap<String, String> deviceVersionResponse = new HashMap<>();
    static final HashMap<String, String> supportedRegions = new HashMap<>();
    /**
     * Every link-profile line is appended as its parsed object, duplicates included.
     */
    static final ArrayList<Response_SupportedLinkProfiles> linkedProfiles = new ArrayList<>();
    static final HashMap<String, String> batteryStatsResponse = new HashMap<>();
    static final HashMap<String, String> wifistatusmap = new HashMap<>();
    static final HashMap<String, String> NetworkStatusResponse = new HashMap<>();
    /**
     * Holds one WifiProfile per BSS line, with only the SSID set.
     */
    static final ArrayList<WifiProfile> wpaListProfileResponse = new ArrayList<>();
    static final ArrayList<String> wpaCertificates = new ArrayList<>();
    static final ArrayList<String> endpointNames = new ArrayList<>();
    /**
     * Each single-object field holds the last message of its type, replaced whole by the next one.
     */
    static Response_RegulatoryConfig regulatoryConfigResponse;
    static Response_AttributeInfo attrInfo;
    static Response_WifiConfig wifiConfigResponse;
    static Response_ReaderFriendlyName response_readerFriendlyName;
    static Response_ReaderBatteryHealth response_readerBatteryHealth;
    static Response_ReaderPowerState responseReaderPowerState;
    static Response_CradleStatus response_cradleStatus;
    static Response_ChargeTerminal chargerTerminalResponse;
    /**
     * These two are taken from command echoes in ProcessChunk rather than from ProcessData, and
     * the echo is still queued as a status.
     */
    static Command_IotConfig iotConfigResponse;
    static Command_EndpointConfig endpointConfigResponse;

    /**
     * Compared without regard to case.
     */
    private static final String BATCH_MODE_STATUS = "Inventory Started in Batch Mode";

    /**
     * Raw text chunks from the transport; a chunk may hold many lines, and a reply may span
     * several of them.
     */
    private final BlockingQueue<String> btData;
    private final BlockingQueue<IMsg> responseStatusMessages;
    private final BlockingQueue<Object> responseEvent;
    /**
     * Written with offer(), so when this queue is full, tag reports are dropped instead of
     * stalling the reader thread.
     */
    private final BlockingQueue<ResponseMsg> responseTagDataMessages;
    private final BlockingQueue<Object> wifiResponseMsgQueue;
    /**
     * Used only from the reader thread.
     */
    private final ASCIIProcessor asciiProcessor = new ASCIIProcessor();

    ASCIIHelper(BlockingQueue<String> btData, BlockingQueue<IMsg> responseStatusMessages, BlockingQueue<Object> responseEvent,
                BlockingQueue<ResponseMsg> responseTagDataMessages, BlockingQueue<Object> wifiResponseMsgQueue) {
        this.btData = btData;
        this.responseStatusMessages = responseStatusMessages;
        this.responseEvent = responseEvent;
        this.responseTagDataMessages = responseTagDataMessages;
        this.wifiResponseMsgQueue = wifiResponseMsgQueue;
        // Daemon, so this thread does not keep the JVM running on its own.
        Thread thread = new Thread(this, "ASCIIHelper");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        try {
            // The loop ends only through an interrupt raised while take() or a put() is blocked.
            while (true) {
                ProcessChunk(btData.take());
            }
        } catch (InterruptedException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, "ASCIIHelper stopped");
        }
    }

    private void ProcessChunk(String chunk) throws InterruptedException {
        // Statuses are held until every line is handled. For example, with a chunk of
        // "data1\nstatus\ndata2", both data lines are stored before the status is queued, even
        // though the status came first.
        ArrayList<IMsg> statuses = new ArrayList<>();
        // split drops trailing empty strings. A carriage return before each newline stays on its
        // line and is passed to the parser unchanged.
        for (String line : chunk.split("\n")) {
            try {
                // If ParseResponse returns null or a type not listed below, every instanceof test
                // fails and the line is silently skipped.
                IMsg msg = asciiProcessor.ParseResponse(line);
                if (msg instanceof Response_Status) {
                    if (BATCH_MODE_STATUS.equalsIgnoreCase(((Response_Status) msg).Status))
                        BatchModeRunning = true;
                    statuses.add(msg);
                } else if (msg instanceof Command) {
                    if (msg instanceof Command_IotConfig)
                        iotConfigResponse = (Command_IotConfig) msg;
                    else if (msg instanceof Command_EndpointConfig)
                        endpointConfigResponse = (Command_EndpointConfig) msg;
                    statuses.add(msg);
                } else if (msg instanceof Response_Notification) {
                    ProcessNotification((Response_Notification) msg);
                } else if (msg instanceof ResponseMsg) {
                    ProcessData((ResponseMsg) msg);
                }
            } catch (RuntimeException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "ASCIIHelper: line not taken: " + line, e);
            }
        }
        // put() waits when the status queue is bounded and full.
        for (IMsg status : statuses)
            responseStatusMessages.put(status);
    }

    /**
     * A null name is ignored and a null value is stored as an empty string. For example, (" Ver ",
     * " 1.2 ") is stored as "Ver" -> "1.2".
     */
    private static void put(Map<String, String> map, String name, String value) {
        if (name != null)
            map.put(name.trim(), value == null ? "" : value.trim());
    }

    private void ProcessData(ResponseMsg msg) throws InterruptedException {
        if (msg instanceof Response_TagData || msg instanceof Response_TagProximityPercent) {
            // Priority order: a pending single read comes first, then any pending single write,
            // lock, kill or block operation, and only then the general tag queue. So while any of
            // these flags is set, the general queue gets nothing.
            if (ProtocolASCII.syncReadWait) {
                ProtocolASCII.singleAccesstagdataQ.offer(msg);
            } else if (ProtocolASCII.syncWriteWait || ProtocolASCII.syncFastWriteWait || ProtocolASCII.syncLockWait
                    || ProtocolASCII.syncKillWait || ProtocolASCII.syncBlockWriteWait || ProtocolASCII.syncBlockEraseWait
                    || ProtocolASCII.syncBlockPermaLockWait) {
                ProtocolASCII.singleAccessResponseMsg.offer(msg);
            } else if (!responseTagDataMessages.offer(msg)) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "ASCIIHelper: tag queue full, tag report dropped");
            }
        } else if (msg instanceof Response_WPAScan) {
            // Scan results use put(), which blocks when the Wi-Fi queue is full, unlike tag
            // reports.
            wifiResponseMsgQueue.put(msg);
        } else if (msg instanceof Response_Capabilities) {
            put(capabilities, ((Response_Capabilities) msg).Name, ((Response_Capabilities) msg).Value);
        } else if (msg instanceof Response_VersionInfo) {
            put(deviceVersionResponse, ((Response_VersionInfo) msg).Name, ((Response_VersionInfo) msg).Value);
        } else if (msg instanceof Response_SupportedRegions) {
            put(supportedRegions, ((Response_SupportedRegions) msg).RegionCode, ((Response_SupportedRegions) msg).RegionName);
        } else if (msg instanceof Response_BatteryStats) {
            put(batteryStatsResponse, ((Response_BatteryStats) msg).Name, ((Response_BatteryStats) msg).Value);
        } else if (msg instanceof Response_WPASTATUS) {
            put(wifistatusmap, ((Response_WPASTATUS) msg).Name, ((Response_WPASTATUS) msg).Value);
        } else if (msg instanceof Response_NetworkStatus) {
            put(NetworkStatusResponse, ((Response_NetworkStatus) msg).Name, ((Response_NetworkStatus) msg).Value);
        } else if (msg instanceof Response_SupportedLinkProfiles) {
            linkedProfiles.add((Response_SupportedLinkProfiles) msg);
        } else if (msg instanceof Response_WPAListBSS) {
            WifiProfile wifiProfile = new WifiProfile();
            wifiProfile.setssid(((Response_WPAListBSS) msg).ssid);
            wpaListProfileResponse.add(wifiProfile);
        } else if (msg instanceof Response_WPACertificates) {
            // A null certificate list throws here; ProcessChunk then logs the line and drops it.
            wpaCertificates.addAll(((Response_WPACertificates) msg).wpaCertificates);
        } else if (msg instanceof Response_EndpointNames) {
            // Null names are skipped and stored names are trimmed.
            if (((Response_EndpointNames) msg).Endpointnames != null)
                endpointNames.add(((Response_EndpointNames) msg).Endpointnames.trim());
        } else if (msg instanceof Response_RegulatoryConfig) {
            regulatoryConfigResponse = (Response_RegulatoryConfig) msg;
        } else if (msg instanceof Response_AttributeInfo) {
            attrInfo = (Response_AttributeInfo) msg;
        } else if (msg instanceof Response_WifiConfig) {
            wifiConfigResponse = (Response_WifiConfig) msg;
        } else if (msg instanceof Response_ReaderFriendlyName) {
            response_readerFriendlyName = (Response_ReaderFriendlyName) msg;
        } else if (msg instanceof Response_ReaderBatteryHealth) {
            response_readerBatteryHealth = (Response_ReaderBatteryHealth) msg;
        } else if (msg instanceof Response_ReaderPowerState) {
            responseReaderPowerState = (Response_ReaderPowerState) msg;
        } else if (msg instanceof Response_CradleStatus) {
            response_cradleStatus = (Response_CradleStatus) msg;
        } else if (msg instanceof Response_ChargeTerminal) {
            chargerTerminalResponse = (Response_ChargeTerminal) msg;
        }
    }

    /**
     * The number in a notification value, e.g. 85 for "85% " or -3 for "-3°C"; 0 for a missing
     * value or one without a number, such as "NA".
     */
    private static double number(Response_Notification notification, String label) {
        // Strips every character except digits, '.' and '-' before parsing. For example, "85% "
        // becomes "85", giving 85.0. "NA" becomes "", which throws and gives 0, and so do
        // leftovers such as "1.2.3" or "-".
        String value = notification.Values.get(label);
        if (value == null)
            return 0;
        try {
            return Double.parseDouble(value.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns an empty string for a missing label, so the equals and parseBoolean checks below
     * never see null.
     */
    private static String text(Response_Notification notification, String label) {
        String value = notification.Values.get(label);
        return value == null ? "" : value;
    }

    /**
     * Queues the event type, then its payload in the order and types that ProtocolASCII's
     * WaitForEventNotification takes them.
     */
    private void ProcessNotification(Response_Notification notification) throws InterruptedException {
        // Entries are collected first so that an unknown type queues nothing. They are then put
        // one by one, so the reader takes the type followed by its payload.
        ArrayList<Object> event = new ArrayList<>();
        switch (notification.NotificationType) {
            case "TriggerEvent":
                event.add(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                // Only the value "0" means press; any other value, including a missing one, means
                // release.
                event.add("0".equals(text(notification, "TriggerValue")) ? ENUM_TRIGGER_ID.TRIGGER_PRESS : ENUM_TRIGGER_ID.TRIGGER_RELEASE);
                event.add(ENUM_TRIGGER_TYPE.TRIGGER_RFID);
                break;
            case "BatchModeEvent":
                BatchModeRunning = true;
                event.add(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
                // parseBoolean accepts "true" in any case; every other value, including a missing
                // one, gives 0.
                event.add(Boolean.parseBoolean(text(notification, "RepeatTrigger")) ? 1 : 0);
                break;
            case "InventoryStartEvent":
                event.add(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
                break;
            case "InventoryStopEvent":
                event.add(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                break;
            case "OperEndSummaryEvent":
                event.add(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                // The casts truncate toward zero. For example, "12.9" gives 12, and a missing
                // count gives 0.
                event.add((int) number(notification, "TotalRounds"));
                event.add((int) number(notification, "TotalTags"));
                event.add((long) number(notification, "TotalTimeuS"));
                break;
            case "PowerEvent":
                event.add(RFID_EVENT_TYPE.POWER_EVENT);
                event.add(text(notification, "Cause"));
                // Power readings are passed as float after parsing as double, so "3.7V" gives
                // 3.7f.
                event.add((float) number(notification, "Voltage"));
                event.add((float) number(notification, "Current"));
                event.add((float) number(notification, "Power"));
                break;
            case "BatteryEvent":
                event.add(RFID_EVENT_TYPE.BATTERY_EVENT);
                event.add(text(notification, "Cause"));
                event.add((int) number(notification, "Level"));
                // Any value other than "true" (in any case) counts as not charging.
                event.add(Boolean.parseBoolean(text(notification, "Charging")));
                break;
            case "CradleEvent":
                event.add(RFID_EVENT_TYPE.CRADLE_EVENT);
                event.add(text(notification, "Cause"));
                event.add(Boolean.parseBoolean(text(notification, "OnCradle")));
                break;
            case "WPAEvent":
                event.add(RFID_EVENT_TYPE.WPA_EVENT);
                event.add(text(notification, "Type"));
                event.add(text(notification, "SSID"));
                break;
            case "TemperatureEvent":
                event.add(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                event.add(text(notification, "Cause"));
                // Both labels contain spaces and must match the notification keys exactly.
                event.add((int) number(notification, "STM32 Temp"));
                event.add((int) number(notification, "Radio PA Temp"));
                break;
            case "InfoEvent":
                event.add(RFID_EVENT_TYPE.INFO_EVENT);
                event.add(text(notification, "Cause"));
                break;
            // Unknown notification types are logged and nothing is queued for them.
            default:
                ASCIIProcessor.LOGGER.log(Level.INFO, "ASCIIHelper: notification not known: " + notification.NotificationType);
                return;
        }
        // Each put() blocks if the event queue is bounded and full, and other lines of the chunk
        // wait behind it.
        for (Object entry : event)
            responseEvent.put(entry);
    }
}
