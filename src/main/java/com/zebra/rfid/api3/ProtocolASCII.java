package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_ReaderPowerState;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import com.zebra.ASCII_SDK.Command_GetBatteryHealth;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetPowerState;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_UserFeedback;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import java.util.Iterator;
import java.util.Set;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import android.os.Build;
import com.zebra.ASCII_SDK.Command_CertificateConfig;
import com.zebra.ASCII_SDK.Response_WPAScan;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import android.os.SystemClock;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_GetEndpointNames;
import com.zebra.ASCII_SDK.Command_IotConfig;
import java.util.Locale;
import android.content.Context;
import android.net.Uri;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import java.util.List;
import java.util.Objects;


/**
 * ASCII-command implementation of the reader protocol. Each public operation takes the API lock,
 * sends one command, waits for its status and releases the lock in finally, so only one command
 * runs at a time. Host/port connect, firmware update and log retrieval return
 * RFID_READER_FUNCTION_UNSUPPORTED.
 */
class ProtocolASCII extends ProtocolAbstract {

    private static final String TAG = "RFIDAPI3";

    private static final String BATCH_MODE_STATUS = "Inventory Started in Batch Mode";
    private static final String CONNECTION_SUCCESS = "Connection Successful";
    private static final String CONNECT_PW_ERROR = "Password mismatch error";

    /**
     * Bounded buffer for tag reports. Once 120000 reports are queued, the queue has no room for
     * more until some are taken.
     */
    private static final int TAG_DATA_CAPACITY = 120000;
    private static final int TAG_DATA_CAPACITY_SINGLEQ = 10;
    // Timeout for single access operations
    private int SINGLE_ACCESS_TIMEOUT = 500;

    private int accessTimeout = 5000;

    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> wifiResponseMsgQueue=new LinkedBlockingQueue<Object>();
    private BlockingQueue<ResponseMsg> responseTagDataMessages =  new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPACITY);
    /**
     * Static, so the two single-access queues and the sync wait flags below are shared by every
     * instance. Each queue holds at most 10 responses.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg =  new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPACITY_SINGLEQ);
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ =  new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPACITY_SINGLEQ);
    //Synchronous access wait flags
    protected static boolean syncReadWait = false;
    protected static boolean syncWriteWait = false;
    protected static boolean syncFastWriteWait = false;
    protected static boolean syncLockWait = false;
    protected static boolean syncKillWait = false;
    protected static boolean syncBlockWriteWait = false;
    protected static boolean syncBlockEraseWait = false;
    protected static boolean syncBlockPermaLockWait = false;

    /**
     * Static trigger commands shared by all instances of this class.
     */
    private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
    private static Boolean restoreTriggers = false;
    /**
     * Static. PerformInventory copies it into the DoSelect flag of every inventory. Multi-tag
     * locating sets it back to false.
     */
    private static boolean prefilterCheck = false;
    private ERROR_INFO errorInfo;
    private boolean fingerRestMode;
    private int fingerRestTime;
    private boolean multiLocate;
    private Command_SetQueryParams setAccessQueryParams;
    private Command_SetSelectRecords setAccessSelectRecords;
    private TAG_DATA tag_data;

    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<TagAccess.Sequence.Operation>(); //list of access operations

    static Response_ReaderPowerState responseReaderPowerState;

    private Integer HHeventData = null;
    private Integer HHeventType = null;
    private BATCH_MODE_EVENT BMeventData = null;
    private OPERATION_END_SUMMARY operation_end_summary = null;
    private POWER_EVENT power_event = null;
    private BATTERY_EVENT battery_event = null;
    private CRADLE_EVENT cradle_event = null;
    private DISCONNECTION_EVENT_DATA disconnect_event = null;
    private WPA_EVENT wpa_event = null;
    private TEMPERATURE_ALARM_DATA temperature_event = null;

    private int accessSeqInProgress = 1;

    // To check for ascii protocol APIs sequential execution
    private AtomicBoolean APILock = new AtomicBoolean(false);
    private Object lockEventData = new Object();
    private ASCIIHelper AsciiHelper;
    private boolean internalAccessOperation = false;
    private Boolean stopEventAccessWait = null;
    private Object stopEventAccess = new Object();
    private boolean firstStartEvent = false;
    private INFO_EVENT info_event = null;
    /**
     * A blank final, so every constructor must assign it exactly once.
     */
    private final int MAX_EP_CONFIG_SET_LENGTH;
    private boolean lock;
    private long lastEventTime;
    private long lastEventTimeUnlock;


    /**
     * Builds the helper at once, handing it the same response queues this class reads from.
     */
    ProtocolASCII(BlockingQueue<String> btData)
    {
        MAX_EP_CONFIG_SET_LENGTH = 1024;
        lock = false;
        lastEventTime = 0L;
        lastEventTimeUnlock = 0L;
        this.AsciiHelper = new ASCIIHelper(btData, responseStatusMessages, responseEvent, responseTagDataMessages,wifiResponseMsgQueue);
    }

    /**
     * Leaves AsciiHelper null, so initProtocol must run before any command is sent.
     */
    ProtocolASCII()
    {
        MAX_EP_CONFIG_SET_LENGTH = 1024;
        lock = false;
        lastEventTime = 0L;
        lastEventTimeUnlock = 0L;
    }

    @Override
    public RFIDResults initProtocol(BlockingQueue<String> btData)
    {
        // Replaces any earlier helper but keeps the same queue instances. Messages already queued
        // survive the swap.
        AsciiHelper = new ASCIIHelper(btData, responseStatusMessages, responseEvent, responseTagDataMessages,wifiResponseMsgQueue);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Connect to host using host name and port (not supported by this protocol)
     * @param hostName host name
     * @param port port number
     * @param password password
     * @return Rfid status
     */
    @Override
    public RFIDResults Connect(String hostName, int port, String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Change the operating mode of the reader (no-op for this protocol)
     * @param operatingMode operating mode
     */
    @Override
    public void setOperatingMode(ENUM_OPERATING_MODE operatingMode)
    {
    }
    @Override
    public JSONObject getMode()
    {
        return null;
    }

    /**
     * Change the inventory mode settings (no-op for this protocol)
     * @param unit
     * @param period
     */
    @Override
    public void setInventoryModeSettings(String unit, int period) {

    }


    @Override
    public void setportalModeSettings(int accessDuration, String antennaNumber, int stopCriteria) {
    }

    /**
     * Update Firmware (not supported by this protocol)
     *
     * @param tarFileName tar file path
     */
    @Override
    public RFIDResults UpdateFirmware(String tarFileName, String ipAddress) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * To obtain the latest Firmware error logs (not supported by this protocol).
     *
     * @param errorLogEnable This value is set true in order to pull the latest FWerrorlog.
     */
    @Override
    public RFIDResults setNGEErrorLogs(boolean errorLogEnable) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setNGELogs(boolean errorLogEnable) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Notification of Error from the Transport Layer
     * @param message
     */
    @Override
    public void LogErrorFromTransport(String message)
    {
    }

    /**
     * Performs Inventory
     * @param accessFilter
     * @param antennaInfo
     * @param triggerInfo
     * @return
     */
    @Override
    protected RFIDResults PerformInventory(int readerHandle, PostFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        // On lock failure nothing is sent and the lock is not released, since it was never taken.
        if (lockApi())
        {
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                accessSeqInProgress = 1;
                Command_Inventory inv = new Command_Inventory();
                Param_AccessConfig accessConfig = new Param_AccessConfig();

                if (prefilterCheck) {
                    accessConfig.setDoSelect(true);
                } else {
                    accessConfig.setDoSelect(false);
                }
                inv.AccessConfig = accessConfig;
                // Drops stale status messages, so only replies that arrive after this command are
                // queued.
                responseStatusMessages.clear();

                sendCommand(inv);
                result = GetStatus("Inventory",null);
                if(result == RFIDResults.RFID_API_SUCCESS) {
                    // The reader action is triggered only when the reader reported success. An
                    // IOException skips it.
                    API3TransportWrapper.performReaderAction(5);
                }
            }
            catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending inventory command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
            return result;
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * This method stops the running inventory
     * @return
     */
    @Override
    protected RFIDResults StopInventory(int readerHandle)
    {
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try
            {
                sendCommand(new Command_abort());
                // Cleared as soon as the abort is sent, before the status arrives, so the flag is
                // false even if the abort then fails.
                ASCIIHelper.BatchModeRunning = false;
                result = GetStatus("abort",null);
                if(result == RFIDResults.RFID_API_SUCCESS)
                    API3TransportWrapper.performReaderAction(6);
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stop command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
            return result;
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * This function initiates brand ID check for the provided EPC length.
     *
     * @param brandIDvalue Brand ID value
     * @param epcLength         EPC length
     *
     */
    @Override
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandIDvalue, int epcLength)
    {
        if (lockApi())
        {
            try
            {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                accessSeqInProgress = 1;
                // Parsed as hex, e.g. "1A2B" gives 6699. Null, non-hex text or values above
                // 7FFFFFFF throw NumberFormatException, which returns RFID_API_PARAM_ERROR before
                // anything is sent.
                int brandID = Integer.parseInt(brandIDvalue, 16);

                Command_BrandCheck brandCheck = new Command_BrandCheck();
                brandCheck.setbrandid(brandID);
                // Narrowed to short, so lengths above 32767 wrap to negative values.
                brandCheck.setepclength((short) epcLength);
                sendCommand(brandCheck);
                return GetStatus("BrandCheck",null);
            }
            catch (NumberFormatException nfex)
            {
                logError(RFIDResults.RFID_API_PARAM_ERROR, "Number format exception occurred in sending brandcheck command");
                return RFIDResults.RFID_API_PARAM_ERROR;
            }
            catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending brandcheck command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformBrandCheck");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Stop the running Access operation
     *
     * @return result
     */
    @Override
    protected RFIDResults StopAccess(int readerHandle)
    {
        // Sends the same abort as StopInventory but leaves the batch-mode flag alone and triggers
        // no reader action.
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                sendCommand(new Command_abort());
                return GetStatus("abort", null);
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stopAccess command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccess");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Locate the specified tag
     *
     * @param tagID       Tag ID of the tag to locate
     * @param epm         Extended pattern, optional
     * @param antennaInfo List of antennas to perform Locating for the tag, optional
     * @return
     */
    @Override
    public RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo)
    {
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                accessSeqInProgress = 1;
                Command_LocateTag locateCommand = new Command_LocateTag();
                // The tag ID is taken as a hex string and converted to bytes.
                locateCommand.setepc((byte[]) ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "HEX"));

                // The extended pattern is optional. When it is null, only the EPC is sent.
                if(epm != null){
                    locateCommand.setepm((byte[]) ASCIIUtil.ParseArrayFromString(epm, "byteArray", "HEX"));
                }
                sendCommand(locateCommand);
                return GetStatus("LocateTag",null);
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Perform Multi Tag Locating
     * @param pattern Patterns to locate
     * @param antennaInfo
     */
    @Override
    public RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] pattern, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        RFIDResults results = RFIDResults.RFID_API_UNKNOWN_ERROR;
        if(multiLocateParams!=null) {
            // One SetAttribute object is reused for 1952, 1953 and 1954, so type "B" set here
            // applies to all three. Only the number and value change between calls.
            SetAttribute setattrib = new SetAttribute();
            setattrib.setAttnum(1952);
            setattrib.setAtttype("B");
            setattrib.setAttvalue(new Integer(multiLocateParams.lock_on).toString());
            SetAttribute(readerHandle,setattrib);

            setattrib.setAttnum(1953);
            setattrib.setAttvalue(new Integer(multiLocateParams.lock_off).toString());
            SetAttribute(readerHandle,setattrib);

            setattrib.setAttnum(1954);
            setattrib.setAttvalue(new Integer(multiLocateParams.lock_off_time).toString());
            RFIDResults Status = SetAttribute(readerHandle,setattrib);

            if(Status != RFIDResults.RFID_API_SUCCESS)
            {
                return Status;
            }

            for (MultiLocateParams.Profile p : multiLocateParams.getProfiles()) {
                for (SetAttribute attr : p.getAttribute()) {
                    SetAttribute (readerHandle, attr);
                }
            }
        }

        // A null pattern throws NullPointerException here. An empty one still reaches AddPreFilter
        // with zero filters.
        PRE_FILTER[] array = new PRE_FILTER[pattern.length];
        int idx = 0;
        for (TagPatternBase element : pattern) {
            array[idx] = new PRE_FILTER();
            array[idx].bitOffset = (short) element.getBitOffset();
            array[idx].tagPattern = element.getTagPattern();
            // Length in bits is bytes times 8, e.g. a 12-byte pattern gives 96. Casting to short
            // keeps this correct only up to 4095 bytes (32760 bits).
            array[idx].tagPatternBitCount = (short) (element.getTagPattern().length * 8);
            array[idx].memoryBank = element.getMemoryBank();
            array[idx].bitOffset = (short) element.getBitOffset();
            // Every pattern becomes a state-aware filter targeting inventoried state S0 with
            // action INV_B.
            array[idx].filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE;
            array[idx].filterActionParams = new FILTER_ACTION_PARAMS();
            array[idx].filterActionParams.stateAwareParams = new STATE_AWARE_ACTION_PARAMS();
            array[idx].filterActionParams.stateAwareParams.stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B;
            array[idx].filterActionParams.stateAwareParams.target = TARGET.TARGET_INVENTORIED_STATE_S0;
            array[idx].truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
            idx++;
        }

        // Filters are added before the API lock is taken. A failure here returns before any locate
        // command is sent.
        int ret = AddPreFilter(readerHandle, array,null);
        if (ret != RFIDResults.RFID_API_SUCCESS.getValue())
        	return RFIDResults.GetRfidStatusValue(ret);


        // Set before the lock is taken, so it stays true even if the lock or the send below fails.
        // StopTagLocationing uses it to decide whether to clear select records.
        multiLocate = true;
        // Inventories that follow will not request a select until something sets this back to
        // true.
        prefilterCheck = false;
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                accessSeqInProgress = 1;
                Command_LocateTag locateCommand = new Command_LocateTag();
                // No EPC is set. The tags to locate come only from the pre-filters added above.
                locateCommand.setMultiEnable(true);
                sendCommand(locateCommand);
                return GetStatus("LocateTag",null);
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformMultiTagLocationing");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Stop running tag locating
     *
     * @return result
     */
    @Override
    public RFIDResults StopTagLocationing(int readerHandle)
    {
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try
            {
                sendCommand(new Command_abort());
                // The method returns this abort status. The status of the select-record clear
                // below is read but not kept.
                result = GetStatus("abort",null);
                if(multiLocate)
                {
                    // Clear the select records set up for multi-locate
                    Command_SetSelectRecords setselectrecords= new Command_SetSelectRecords();
                    // The select-record command is sent with a one-slot array whose only entry is
                    // left null.
                    Param_SelectRecord[] param = new Param_SelectRecord[1];
                    setselectrecords.SelectRecord =param;
                    sendCommand(setselectrecords);
                    GetStatus("SetSelectRecords", null);
                    // Reached only if both sends succeed. After an IOException the flag stays true
                    // and the next stop tries the clear again.
                    multiLocate = false;
                }
            }
            catch (IOException e )
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stoptagLocate command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
            return result;
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopTagLocationing");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    @Override
    public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings)
    {
        if (lockApi())
        {
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                // Requests the current report configuration. The reply is expected in reportCon,
                // which GetStatus receives and which is read afterwards.
                sendCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT);
                Command_SetReportConfig reportCon = new Command_SetReportConfig();
                result = GetStatus("SetReportConfig", reportCon);
                if(result == RFIDResults.RFID_API_SUCCESS)
                {
                    ArrayList<TAG_FIELD> tagFieldList = new ArrayList<TAG_FIELD>();
                    // Fields are added in a fixed order (seen count, first seen, last seen, PC,
                    // phase, RSSI, channel index), whatever order the reader reports them in.
                    if(reportCon.ReportConfig.getIncTagSeenCount())
                        tagFieldList.add(TAG_FIELD.TAG_SEEN_COUNT);
                    if(reportCon.ReportConfig.getIncFirstSeenTime())
                        tagFieldList.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
                    if(reportCon.ReportConfig.getIncLastSeenTime())
                        tagFieldList.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
                    if(reportCon.ReportConfig.getIncPC())
                        tagFieldList.add(TAG_FIELD.PC);
                    if(reportCon.ReportConfig.getIncPhase())
                        tagFieldList.add(TAG_FIELD.PHASE_INFO);
                    if(reportCon.ReportConfig.getIncRSSI())
                        tagFieldList.add(TAG_FIELD.PEAK_RSSI);
                    if(reportCon.ReportConfig.getIncChannelIndex())
                        tagFieldList.add(TAG_FIELD.CHANNEL_INDEX);
                    // If no field is enabled, this sets an empty array. On failure
                    // tagStorageSettings is left unchanged.
                    tagStorageSettings.setTagFields(tagFieldList.toArray(new TAG_FIELD[tagFieldList.size()]));
                }
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching reportconfig");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                unLockApi();
            }
            return result;
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Updates the tag storage fields for ASCII set command format
     * @param tagStorageSettings Tag storage fields
     * @return Command object with tag storage fields
     */
    private Command_SetReportConfig GetCommandTagStorageSettings( TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig  command_setReportConfig = new Command_SetReportConfig();

        command_setReportConfig.ReportConfig = new Param_ReportConfig();

        //Deselect all the fields
        command_setReportConfig.ReportConfig.setExcChannelIndex(true);
        command_setReportConfig.ReportConfig.setExcFirstSeenTime(true);
        command_setReportConfig.ReportConfig.setExcLastseenTime(true);
        command_setReportConfig.ReportConfig.setExcPC(true);
        command_setReportConfig.ReportConfig.setExcPhase(true);
        command_setReportConfig.ReportConfig.setExcRSSI(true);
        command_setReportConfig.ReportConfig.setExcTagSeenCount(true);

        //Setting input fields
        TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
        // A null field array throws here. Repeated or unknown fields are harmless: repeats set the
        // same flags again and unknown values match no branch.
        for (int i = 0; i < tagFields.length; i++)
        {
            // Each field has a separate include and exclude flag, and both are always set as an
            // opposite pair.
            if(tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT)
            {
                command_setReportConfig.ReportConfig.setIncTagSeenCount(true);
                command_setReportConfig.ReportConfig.setExcTagSeenCount(false);
            }
            else if(tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP)
            {
                command_setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                command_setReportConfig.ReportConfig.setExcFirstSeenTime(false);
            }
            else if(tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP)
            {
                command_setReportConfig.ReportConfig.setIncLastSeenTime(true);
                command_setReportConfig.ReportConfig.setExcLastseenTime(false);
            }
            else if(tagFields[i] == TAG_FIELD.PEAK_RSSI)
            {
                command_setReportConfig.ReportConfig.setIncRSSI(true);
                command_setReportConfig.ReportConfig.setExcRSSI(false);
            }
            else if(tagFields[i] == TAG_FIELD.PC)
            {
                command_setReportConfig.ReportConfig.setIncPC(true);
                command_setReportConfig.ReportConfig.setExcPC(false);
            }
            else if(tagFields[i] == TAG_FIELD.PHASE_INFO)
            {
                command_setReportConfig.ReportConfig.setIncPhase(true);
                command_setReportConfig.ReportConfig.setExcPhase(false);
            }
            else if(tagFields[i] == TAG_FIELD.CHANNEL_INDEX)
            {
                command_setReportConfig.ReportConfig.setIncChannelIndex(true);
                command_setReportConfig.ReportConfig.setExcChannelIndex(false);
            }
            else if(tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS)
            {
                command_setReportConfig.ReportConfig.setIncTagSeenCount(true);
                command_setReportConfig.ReportConfig.setExcTagSeenCount(false);
                command_setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                command_setReportConfig.ReportConfig.setExcFirstSeenTime(false);
                command_setReportConfig.ReportConfig.setIncLastSeenTime(true);
                command_setReportConfig.ReportConfig.setExcLastseenTime(false);
                command_setReportConfig.ReportConfig.setIncRSSI(true);
                command_setReportConfig.ReportConfig.setExcRSSI(false);
                command_setReportConfig.ReportConfig.setIncPC(true);
                command_setReportConfig.ReportConfig.setExcPC(false);
                command_setReportConfig.ReportConfig.setIncPhase(true);
                command_setReportConfig.ReportConfig.setExcPhase(false);
                command_setReportConfig.ReportConfig.setIncChannelIndex(true);
                command_setReportConfig.ReportConfig.setExcChannelIndex(false);
            }

        }

        return command_setReportConfig;
    }

    /**
     * Updates the tag storage fields on reader
     * @param readerHandle Reader handle
     * @param tagStorageSettings Tag storage fields
     * @return Success
     */
    @Override
    public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            // Success is logged up front. Each failure branch below logs its own result over it.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The command is built before sending, so an exception while building it still
                // reaches the finally block and releases the lock.
                sendCommand(GetCommandTagStorageSettings(tagStorageSettings));
                // Null tells GetStatus there is no reply payload to parse for a set command.
                return GetStatus("SetReportConfig", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every path after a successful lock, including the early returns, so the
                // lock is never left held.
                unLockApi();
            }
        } else {
            // When the lock is not obtained, nothing is sent and the caller's settings are
            // untouched.
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Get Singulation control settings by query params
     * @param readerHandle Reader handle
     * @param antennaID AntennaId
     * @param singulationControl singulation control settings
     * @return Success
     */
    @Override
    public RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                // CONFIG_TYPE.CURRENT asks the reader for its active query parameters instead of
                // setting them.
                sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
                // The reply is parsed into this object. Its getters are read only when the status
                // is success, so the caller's settings are untouched on failure.
                status = GetStatus("SetQueryParams", command_setQueryParams);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // The cast keeps only the low 16 bits of the population.
                    singulationControl.setTagPopulation((short) command_setQueryParams.getPopulation());
                    singulationControl.setSession(SESSION.GetSession(command_setQueryParams.getQuerySession().getEnumValue()));
                    singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(command_setQueryParams.getQueryTarget().getEnumValue()));
                    // Reads use the ASCII select numbering: 0 and 1 both map to SL_ALL, 2 to
                    // deasserted, 3 to asserted. Any other value leaves the caller's flag
                    // unchanged.
                    switch (command_setQueryParams.getQuerySelect().getEnumValue()) {
                        case 0:
                        case 1:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                            break;
                        case 2:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
                            break;
                        case 3:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
                            break;
                        default:
                            break;
                    }

                }
                return status;
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Update Singulation control settings by query params
     * @param singulationControl singulation control fields values
     * @return Command object  of type Command_SetQueryParams
     */
    private Command_SetQueryParams GetCommandSingulationControl(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
        command_setQueryParams.setPopulation(singulationControl.getTagPopulation());
        // Writes switch on the API SL_FLAG numbering, not the ASCII one used when reading: 0
        // asserted, 1 deasserted, 2 all. Any other value leaves the query select unset on the
        // command.
        switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
                break;
            default:
                break;
        }
        // Session and target are looked up by the decimal text of the API enum value, e.g. value 2
        // becomes "2". The ASCII enums must therefore accept that text.
        command_setQueryParams.setQuerySession(ENUM_SESSION.getEnum("" + singulationControl.getSession().getValue()));
        command_setQueryParams.setQueryTarget((ENUM_STATE.getEnum("" + singulationControl.Action.getInventoryState().getValue())));
        return command_setQueryParams;
    }

    /**
     * Updates the singulation control settings on reader
     * @param readerHandle Reader handle
     * @param antennaID AntennaId
     * @param singulationControl singulation control settings
     * @return Success
     */
    @Override
    public RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(GetCommandSingulationControl(singulationControl));
                return GetStatus("SetQueryParams", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Get start trigger settings
     * @param m_hReaderHandle Reader handle
     * @param startTrigger  Starttrigger settings
     * @return Success
     */
    @Override
    public RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
                Command_SetStartTrigger command_setStartTrigger = new Command_SetStartTrigger();
                status = GetStatus("SetStartTrigger", command_setStartTrigger);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // The hand-held check must come first. A hand-held write also sets repeat, so
                    // testing repeat first would misreport it as periodic. If neither the
                    // hand-held flag nor the ignore flag is set, the trigger type is left as it
                    // was.
                    if (command_setStartTrigger.getStartOnHandHeldTrigger()) {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
                        // Trigger id 0 means pressed and 1 means released. Other ids keep the
                        // caller's previous event.
                        if (command_setStartTrigger.getTriggerType().getEnumValue() == 0) {
                            startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                        } else if (command_setStartTrigger.getTriggerType().getEnumValue() == 1) {
                            startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        }
                        startTrigger.Handheld.setHandheldTriggerTimeout((int) command_setStartTrigger.getStartDelay());
                    } else if ((command_setStartTrigger.getIgnoreHandHeldTrigger())) {
                        if (command_setStartTrigger.getRepeat()) {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                            // The same start delay field serves as the hand-held timeout and the
                            // periodic period, depending on the flags.
                            startTrigger.Periodic.setPeriod((int) command_setStartTrigger.getStartDelay());
                        } else if (command_setStartTrigger.getNoRepeat()) {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
                return status;
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Updates the start trigger fields
     * @param startTrigger    Start trigger object
     * @return Object on Command_SetStartTrigger
     */
    private Command_SetStartTrigger GetCommandStartTrigger(StartTrigger startTrigger) {
        Command_SetStartTrigger command_setStartTrigger = new Command_SetStartTrigger();
        // Trigger types other than hand-held, periodic and immediate produce a command with only
        // its default field values.
        if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
            command_setStartTrigger.setNoRepeat(false);
            command_setStartTrigger.setRepeat(true);
            command_setStartTrigger.setIgnoreHandHeldTrigger(false);
            command_setStartTrigger.setStartOnHandHeldTrigger(true);
            command_setStartTrigger.setStartDelay(startTrigger.Handheld.getHandheldTriggerTimeout());
            if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                command_setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                command_setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
            command_setStartTrigger.setNoRepeat(false);
            command_setStartTrigger.setIgnoreHandHeldTrigger(true);
            command_setStartTrigger.setStartOnHandHeldTrigger(false);
            command_setStartTrigger.setRepeat(true);
            // For periodic triggers the period is sent as the start delay, which is what the read
            // path converts back.
            command_setStartTrigger.setStartDelay(startTrigger.Periodic.getPeriod());
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
            // Immediate means zero delay and a single run. No-repeat is what the read path checks
            // to report immediate.
            command_setStartTrigger.setStartDelay(0);
            command_setStartTrigger.setNoRepeat(true);
            command_setStartTrigger.setRepeat(false);
            command_setStartTrigger.setIgnoreHandHeldTrigger(true);
            command_setStartTrigger.setStartOnHandHeldTrigger(false);
        }
        return command_setStartTrigger;
    }

    /**
     * Start trigger settings
     * @param m_hReaderHandle Reader handle
     * @param startTrigger  Starttrigger fields
     * @return Success
     */
    @Override
    public RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(GetCommandStartTrigger(startTrigger));
                return GetStatus("SetStartTrigger", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Sets KeyLayout type
     * @Param  m_hReaderHandle  Reader handle
     * @Param  upperTriggerval  Upper Trigger
     * @Param  lowerTriggerval  Lower Trigger
     * @return RFIDResults
     */
    @Override
    public RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {

        // Computed before the lock, so a null layout throws without taking or releasing the lock.
        int keymapval = getKeymapval(upperTriggerval.getEnumValue(), lowerTriggerval.getEnumValue());
        if (lockApi()) {
            // try to send command
            try {
                // create command
                Command_SetAttr setattr = new Command_SetAttr();
                // The keymap goes out as a generic attribute write, with the value as decimal text
                // at offset 0.
                setattr.setattnum(2269);
                setattr.setattvalue("" + keymapval);
                setattr.setatttype("B");
                setattr.setoffset(0);
                sendCommand(setattr);

                return GetStatus("SetAttr", null);

            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending keymap command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    private int getKeymapval(int upperTriggerval, int lowerTriggerval)
    {
        // Packs both trigger layouts into one number, five steps per upper value plus an offset of
        // 4. Example: upper 1, lower 2 gives 1*5 + 4 + 2 = 11. If lower values span more than five
        // consecutive numbers, pairs collide with the next upper value.
        return (upperTriggerval * 5) + 4 + lowerTriggerval;
    }


    @Override
    public RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
        // Duty cycle cannot be set through this protocol.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    @Override
    public ENUM_DUTY_CYCLE GetUserDutyCycle (int m_hReaderHandle) {
        // Callers must expect null here, since there is no duty cycle value to report.
        return null;
    }



    /**
     * Get Stop trigger settings
     * @param m_hReaderHandle  Reader handle
     * @param stopTrigger  Stoptrigger settings
     * @return Success
     */
    @Override
    public RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
                // Filled from the reader's reply by GetStatus and read only on success.
                Command_SetStopTrigger commandSetStopTrigger = new Command_SetStopTrigger();
                status = GetStatus("SetStopTrigger", commandSetStopTrigger);

                if (status == RFIDResults.RFID_API_SUCCESS) {

                    // Stop conditions are tried in a fixed priority. Hand-held wins, then
                    // inventory count, tag count, access count and timeout. Immediate applies only
                    // when the ignore flag is set and no count or timeout is enabled. Every timed
                    // variant reads the same stop timeout.
                    if ((commandSetStopTrigger.getStopOnHandHeldTrigger())) {
                        stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
                        if (commandSetStopTrigger.getTriggerType().getEnumValue() == 0) {
                            stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                        } else if (commandSetStopTrigger.getTriggerType().getEnumValue() == 1) {
                           stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        }
                        stopTrigger.Handheld.setHandheldTriggerTimeout((int) commandSetStopTrigger.getStopTimeout());
                    } else if(commandSetStopTrigger.getIgnoreHandHeldTrigger()){
                        if (commandSetStopTrigger.getEnableStopOnInventoryCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                            // The cast keeps only the low 16 bits, so counts above 32767
                            // come back negative or wrapped.
                            stopTrigger.NumAttempts.setN((short) commandSetStopTrigger.getStopInventoryCount());
                            stopTrigger.NumAttempts.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if (commandSetStopTrigger.getEnableStopOntagcount()) {
                            stopTrigger.setTriggerType( STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                            stopTrigger.TagObservation.setN((short) commandSetStopTrigger.getStopTagCount());
                            stopTrigger.TagObservation.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if (commandSetStopTrigger.getenableStopOnAccessCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                            stopTrigger.AccessCount.setN((short) commandSetStopTrigger.getStopAccessCount());
                            stopTrigger.AccessCount.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if(commandSetStopTrigger.getEnableStopOnTimeout()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                            // For a duration stop, the stop timeout is the whole duration in
                            // milliseconds.
                            stopTrigger.setDurationMilliSeconds((int) commandSetStopTrigger.getStopTimeout());
                        } else {
                            // Reached only when the ignore flag is set and no count or timeout
                            // condition is enabled.
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
                    return status;
                } catch(IOException ex){
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching stoptrigger settings");
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
                finally {
                    unLockApi();
                }

            } else{
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
        }

	@Override
	public RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
		Boolean bLocked = lockApi();

		if (bLocked) {

			RFIDResults result = RFIDResults.RFID_API_SUCCESS;

			logError(result, "");

			try {

				// Builds the full command, with every stop condition set, before anything is sent.
				// A trigger type not handled in GetCommandStopTrigger sends a command with no
				// fields set.
				Command_SetStopTrigger command = GetCommandStopTrigger(stopTrigger);

				sendCommand(command);

				result = GetStatus("SetStopTrigger", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending stoptrigger command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
			return result;
		}
	}

	@Override
	public RFIDResults GetTriggerStatus() {

		Boolean bLocked = lockApi();

		if (bLocked) {
			// Only the request is sent here. The reply is not read in this method, so success
			// means only that the command was written. The return in catch still runs finally and
			// unlocks.
			try {
				Command_GetDeviceInfo command = new Command_GetDeviceInfo();
				command.setTrigger(true);
				sendCommand(command);
			} catch (IOException e) {
				RFIDResults errorCode = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(errorCode, "IO Error occurred in sending command GetTriggerStatus");
				return errorCode;
			} finally {
				unLockApi();
			}
			return RFIDResults.RFID_API_SUCCESS;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetTriggerStatus");
			return result;
		}
	}

	@Override
	public RFIDResults SetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
		Boolean bLocked = lockApi();
		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				Command_SetDynamicPower command = new Command_SetDynamicPower();
				// A state other than ENABLE or DISABLE sends the command with neither flag set. A
				// null state throws before sending, and finally still unlocks.
				if (dpoState.equals(DYNAMIC_POWER_OPTIMIZATION.ENABLE))
					command.setEnable();
				else if (dpoState.equals(DYNAMIC_POWER_OPTIMIZATION.DISABLE))
					command.setDisable();
				sendCommand(command);
				result = GetStatus("setdynamicpower", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetDPOState");
			return result;
		}
	}

	@Override
	public RFIDResults GetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
		Boolean bLocked = lockApi();
		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			// dpoState must have at least one element. Only index 0 is written, and only on
			// success.
			try {
				// Instruct device to fetch information
				sendCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);

				// This command object is only a holder that GetStatus fills from the reply. It is
				// never sent.
				Command_SetDynamicPower command = new Command_SetDynamicPower();
				result = GetStatus("setdynamicpower", command);
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// A status other than 1 or 0 leaves dpoState[0] as the caller passed it.
					if (command.getStatus() == 1)
						dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
					else if (command.getStatus() == 0)
						dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;

				}
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in fetching dynamic power settings");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetDPOState");
			return result;
		}
	}

	@Override
	public RFIDResults GetDeviceVersionInfo(int m_hReaderHandle, HashMap<String, String> deviceVersion) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;

			logError(result, "");

			try {
				Command_GetVersion command = new Command_GetVersion();

				// The reply is collected into this shared map, so it is emptied first. Otherwise
				// entries left by an earlier call would be copied out as if the device had just
				// sent them.
				ASCIIHelper.deviceVersionResponse.clear();

				sendCommand(command);

				result = GetStatus("GetVersion", null);
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// The TreeMap copy walks the keys in sorted order. Keys the caller already
					// holds are overwritten. Keys absent from this reply are left in the caller's
					// map.
					Map<String, String> map = new TreeMap<String, String>(ASCIIHelper.deviceVersionResponse);
					for (Map.Entry<String, String> entry : map.entrySet()) {
						if (deviceVersion.containsKey(entry.getKey()))
							deviceVersion.remove(entry.getKey());
						deviceVersion.put(entry.getKey(), entry.getValue());
					}
				}

			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending getVersion command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
			return result;
		}
	}

	@Override
	public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
		versionInfo.dllVersion = SdkVersion.sdk_version;
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults GetAttribute(int m_hReaderHandle, int attrNum, AttributeInfo attributeInfo) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				// Get addtional properties
				String propertyVal = String.valueOf(API3TransportWrapper.getServiceConfig(String.valueOf(6)));
				if (propertyVal.equals("ON") || propertyVal.equals("OFF")) {
					if (propertyVal.equals("ON")) {
						attributeInfo.setValue((String.valueOf(0)));
					} else {
						attributeInfo.setValue((String.valueOf(3)));
					}
				}
				Command_GetAttrInfo command = new Command_GetAttrInfo();
				command.setattnum(attrNum);
				sendCommand(command);
				result = GetStatus("GetAttrInfo", null);
				// Fields are copied from the shared ASCIIHelper.attrInfo only when the reply
				// succeeded. On failure attributeInfo keeps what it held, apart from the preset
				// above.
				if (result == RFIDResults.RFID_API_SUCCESS) {
					Response_AttributeInfo AttrInfo = ASCIIHelper.attrInfo;
					attributeInfo.setAttNum(AttrInfo.AttNum);
					attributeInfo.setLength(AttrInfo.Length);
					attributeInfo.setOffset(AttrInfo.Offset);
					attributeInfo.setPropertyVal(AttrInfo.propertyVal);
					attributeInfo.setType(AttrInfo.Type);
					attributeInfo.setValue(AttrInfo.Value);
				}
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending getAttrInfo command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetAttribute");
			return result;
		}
	}

	@Override
	public RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				// Set addtional properties
				if (setAttribute.getAttvalue().matches("[+-]?0+")) {
					API3TransportWrapper.setServiceConfig((String.valueOf(6)), "ON");
				} else {
					API3TransportWrapper.setServiceConfig((String.valueOf(6)), "OFF");
				}
				Command_SetAttr command = new Command_SetAttr();
				command.setattnum(setAttribute.getAttnum());
				command.setattvalue(setAttribute.getAttvalue());
				command.setatttype(setAttribute.getAtttype());
				command.setoffset(setAttribute.getOffset());
				sendCommand(command);
				result = GetStatus("SetAttr", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending setAttrInfo command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetAttribute");
			return result;
		}
	}

	@Override
	public RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");

			try {
				Command_ChangeConfig command = new Command_ChangeConfig();
				// Only SAVE_CONFIG and FACTORY_RESET choose a mode. Any other value still sends
				// the command with its mode unset.
				switch (configMode) {
					case SAVE_CONFIG:
						command.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
						break;
					case FACTORY_RESET:
						command.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
						break;
					default:
						break;
				}
				sendCommand(command);

				result = GetStatus("ChangeConfig", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending changeConfig command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SaveConfig");
			return result;
		}
	}

	@Override
	public RFIDResults ResetConfigToFactoryDefaults(int m_hReaderHandle) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			// No reply is read. Success means only that the command was written.
			try {
				Command_ChangeConfig command = new Command_ChangeConfig();
				command.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
				sendCommand(command);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
			return result;
		}
	}

    /**
     * Maps the API stop trigger onto the ASCII command. Every enable flag is paired with its
     * disable flag set to the opposite value. Counts that are not in use are sent as 0. Each
     * branch reads only the sub-object that matches its trigger type.
     */
    private Command_SetStopTrigger GetCommandStopTrigger(StopTrigger stopTrigger){
        Command_SetStopTrigger command = new Command_SetStopTrigger();

        if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            command.setStopOnHandHeldTrigger(true);
            command.setIgnoreHandHeldTrigger(false);
            // A handheld event other than pressed or released leaves the trigger type unset. The
            // timeout below still applies alongside the handheld stop.
            if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED)
                command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            else if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED)
                command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setStopInventoryCount(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            // A duration stop is sent as a timeout stop using the duration in milliseconds.
            command.setStopTimeout(stopTrigger.getDurationMilliSeconds());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setStopInventoryCount(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.NumAttempts.getTimeout());
            // Stops after N inventory rounds or at the timeout.
            command.setEnableStopOnInventoryCount(true);
            command.setDisableStoponInventoryCount(false);
            command.setStopInventoryCount(stopTrigger.NumAttempts.getN());
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if(stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT){
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            // Stops after N access operations or at the timeout.
            command.setenableStopOnAccessCount(true);
            command.setDisableStopOnAccessCount(false);
            command.setStopAccessCount(stopTrigger.AccessCount.getN());
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.AccessCount.getTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
        } else if(stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT){
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            // Stops after N tag observations or at the timeout.
            command.setEnableStopOntagcount(true);
            command.setDisableStopOntagcount(false);
            command.setStopTagCount(stopTrigger.TagObservation.getN());
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.TagObservation.getTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);

        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            // Immediate means no stop condition is enabled. Every count and the timeout are sent
            // as 0.
            command.setIgnoreHandHeldTrigger(true);
            command.setDisableStoponInventoryCount(true);
            command.setDisableStopOntagcount(true);
            command.setEnableStopOnInventoryCount(false);
            command.setEnableStopOntagcount(false);
            command.setEnableStopOnTimeout(false);
            command.setDisableStopOnTimeout(true);
            command.setStopInventoryCount(0);
            command.setStopOnHandHeldTrigger(false);
            command.setStopTagCount(0);
            command.setStopTimeout(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        }
        return command;
    }

    /**
     * API to set default configurations provided by Configuration object.
     *
     * @param readerPtr       Handle to the RFID READER on which this operation should be performed.
     * @param rfCfg           pointer to RFModeTable configuration. NULL if not to be set.
     * @param singulationcfg  pointer to SingulationControl configuration. NULL if not to be set.
     * @param tagStorageCfg   pointer to report configuration. NULL if not to be set.
     * @param deleteAllPrefilters set `true` to delete all pre-filters.
     * @param dynamicPowerEnabled set `true` to enable dynamic power, `false` to disable it.
     * @param setAttributes  attribute ID and value to set. NULL if not to be set.
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetDefaultConfigurations(int readerPtr, Antennas.AntennaRfConfig rfCfg,
            Antennas.SingulationControl singulationcfg, TagStorageSettings tagStorageCfg,
            boolean deleteAllPrefilters, boolean dynamicPowerEnabled, SetAttribute[] setAttributes) {
        RFIDResults apiRetStatus;
        RFIDResults Status = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
                if (null != rfCfg) {
                    // The transmit power index is turned into the reader's power level before it is
                    // sent.
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(rfCfg.getTransmitPowerIndex()));
                    readerAntennaConfiguration.setTari((int) rfCfg.getTari());
                    readerAntennaConfiguration.setLinkProfileIndex((short) rfCfg.getrfModeTableIndex());
                }
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                // The single slot is left null. This record set is only sent when deleteAllPrefilters
                // is true.
                Param_SelectRecord[] selectrecords = new Param_SelectRecord[1];
                setSelectRecords.SelectRecord = selectrecords;
                Command_SetDynamicPower readerDynamicPower = new Command_SetDynamicPower();
                if (dynamicPowerEnabled)
                    readerDynamicPower.setEnable();
                else
                    readerDynamicPower.setDisable();

                // Immediate start and stop triggers are always sent, whatever the other arguments are.
                StartTrigger startTrigger = new StartTrigger();
                startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                StopTrigger stopTrigger = new StopTrigger();
                stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

                StringBuilder command = new StringBuilder();
                if (rfCfg != null) {
                    sendCommand(readerAntennaConfiguration);
                    command.append(ASCIIProcessor.getCommandString(readerAntennaConfiguration));
                }
                if (singulationcfg != null) {
                    sendCommand(GetCommandSingulationControl(singulationcfg));
                    command.append(ASCIIProcessor.getCommandString(GetCommandSingulationControl(singulationcfg)));
                }
                if (tagStorageCfg != null) {
                    sendCommand(GetCommandTagStorageSettings(tagStorageCfg));
                    command.append(ASCIIProcessor.getCommandString(GetCommandTagStorageSettings(tagStorageCfg)));
                }
                if (deleteAllPrefilters) {
                    sendCommand(setSelectRecords);
                    command.append(ASCIIProcessor.getCommandString(setSelectRecords));
                }
                sendCommand(readerDynamicPower);
                command.append(ASCIIProcessor.getCommandString(readerDynamicPower));
                sendCommand(GetCommandStartTrigger(startTrigger));
                command.append(ASCIIProcessor.getCommandString(GetCommandStartTrigger(startTrigger)));
                sendCommand(GetCommandStopTrigger(stopTrigger));
                command.append(ASCIIProcessor.getCommandString(GetCommandStopTrigger(stopTrigger)));
                if (setAttributes != null) {
                    for (SetAttribute setAttribute : setAttributes) {
                        Command_SetAttr setAttrCommand = new Command_SetAttr();
                        setAttrCommand.setattnum(setAttribute.getAttnum());
                        setAttrCommand.setattvalue(setAttribute.getAttvalue());
                        setAttrCommand.setatttype(setAttribute.getAtttype());
                        setAttrCommand.setoffset(setAttribute.getOffset());
                        sendCommand(setAttrCommand);
                        command.append(ASCIIProcessor.getCommandString(setAttrCommand));
                    }
                }
                // get the status of all above commands...
                apiRetStatus = Status;
                // Statuses are read back in the same order the commands were sent above, so both
                // sequences must change together. Only the first failure is kept in apiRetStatus.
                // When a step was skipped, Status keeps its earlier value, so the repeated check
                // below cannot change the result.
                if (rfCfg != null) {
                    Status = GetStatus("SetAntennaConfiguration", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (singulationcfg != null) {
                    Status = GetStatus("SetQueryParams", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (tagStorageCfg != null) {
                    Status = GetStatus("SetReportConfig", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (deleteAllPrefilters) {
                    Status = GetStatus("SetSelectRecords", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("setdynamicpower", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("SetStartTrigger", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("SetStopTrigger", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (setAttributes != null) {
                    for (SetAttribute setAttribute : setAttributes) {
                        // One status is read per attribute sent, so the loop variable is unused
                        // and only the count matters. An empty array sends and reads nothing.
                        Status = GetStatus("SetAttr", null);
                        if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                            apiRetStatus = Status;
                        }
                    }
                }
            } catch (IOException e) {
                // A send failure returns at once without reading any statuses, even for commands
                // that were already sent.
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            // When the lock is not acquired, no command is sent and unLockApi() is not called.
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Gets the current regulatory parameters based on the region of use.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regConfig pointer to a RegulatoryConfig strcuture which the regulatory information
     *         is to be copied into.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetRegulatoryConfig(int readerPtr, RegulatoryConfig regConfig) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            // Clears any earlier error record before the operation starts.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // CONFIG_TYPE.CURRENT asks for the reader's current settings. GetStatus then fills
                // setRegulatoryCommand with the reply.
                sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory setRegulatoryCommand = new Command_SetRegulatory();
                apiRetStatus = GetStatus("SetRegulatory", setRegulatoryCommand);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    regConfig.setRegion(setRegulatoryCommand.getregion());
                    // For region "NA" (case-insensitive), only the region is copied, and the
                    // hopping and channel fields of regConfig are left as they were.
                    if (!setRegulatoryCommand.getregion().equalsIgnoreCase("NA")) {
                        regConfig.setIsHoppingOn(setRegulatoryCommand.gethoppingon());
                        // The channels are split on single spaces after trimming, so "1 2 3" gives
                        // ["1","2","3"].
                        regConfig.setEnabledChannels(setRegulatoryCommand.getenabledchannels().trim().split(" "));
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            // When the lock is not acquired, nothing is sent and unLockApi() is not called.
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Sets the regulatory parameters based on the region of use.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regConfig object of a RegulatoryConfig strcuture which the regulatory information
     *         is to be copied into.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetRegulatoryConfig(int readerPtr, RegulatoryConfig regConfig) {
        RFIDResults apiRetStatus = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetRegulatory regulatoryCommand = new Command_SetRegulatory();
                regulatoryCommand.setregion(regConfig.getRegion());
                // GetRegion for the requested region fills the shared
                // ASCIIHelper.regulatoryConfigResponse. That response decides whether hopping and
                // channels may be sent. If the call fails, SetRegulatory is not sent and the
                // GetRegion status is returned.
                Command_GetRegion getRegion= new Command_GetRegion();
                getRegion.setregion(regConfig.getRegion());
                sendCommand(getRegion);
                apiRetStatus = GetStatus("GetRegion", null);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    Response_RegulatoryConfig responseRegulatoryConfig = ASCIIHelper.regulatoryConfigResponse;
                    if (responseRegulatoryConfig.HoppingConfigurable) {
                        if (regConfig.isHoppingon() == true) {
                            regulatoryCommand.sethoppingon(true);
                            regulatoryCommand.sethoppingoff(false);
                        } else {
                            regulatoryCommand.sethoppingon(false);
                            regulatoryCommand.sethoppingoff(true);
                        }
                        String enabledChannels = "";
                        // The channels are joined with commas. For example, ["1","2","3"] becomes
                        // "1 2 3 ", then "1,2,3" after trimming. An empty array gives "".
                        for (int i = 0; i < regConfig.getEnabledchannels().length; i++)
                            enabledChannels += regConfig.getEnabledchannels()[i] + " ";
                        regulatoryCommand.setenabledchannels(enabledChannels.trim().replaceAll(" ", ","));
                    }
                    sendCommand(regulatoryCommand);
                    apiRetStatus = GetStatus("SetRegulatory", null);
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Gets information about the specified regulatory region.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regionInfo pointer to a RegionInfo structure into which the with region information
     *         is to be copied. Caller must allocate and populate the m_sCode (RegionCode) field
     *         in this structure, the rest of the structure will be populated by the function upon return.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetRegionInfo(int readerPtr, RegionInfo regionInfo) {
        RFIDResults apiRetStatus = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_GetRegion getRegionCmd = new Command_GetRegion();
                // The caller must set m_sRegionCode before calling. The results are copied from
                // the shared ASCIIHelper.regulatoryConfigResponse only on success.
                getRegionCmd.setregion(regionInfo.m_sRegionCode);
                sendCommand(getRegionCmd);
                apiRetStatus  = GetStatus("GetRegion", null);
                if (apiRetStatus  == RFIDResults.RFID_API_SUCCESS) {
                    regionInfo.m_bHoppingConfigurable = ASCIIHelper.regulatoryConfigResponse.HoppingConfigurable;
                    // The supported channels are split on single spaces after trimming, as in
                    // GetRegulatoryConfig.
                    regionInfo.m_SupportedChannels = ASCIIHelper.regulatoryConfigResponse.SupportedChannels.trim().split(" ");
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    /**
     * Gets the antenna configuration parameters for the specified antenna.
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param antennaConfig pointer to an AntennaConfig object into which the antenna information
     *         is to be copied.
     * @param antennaRfConfig pointer to an AntennaConfig object into which the antenna information
     *         is to be copied.
     * @param rfMode pointer to an Config object into which the antenna information
     *         is to be copied.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetAntennaConfig(int readerPtr, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
                apiRetStatus = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    // find index for ASCII power-level from display power-level.
                    short powerIndex = 0;
                    int minPowerLevelFromRadio = 0, maxPowerLevelFromRadio = 0, powerStepSizeFromRadio = 0;
                    if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
                        minPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
                    if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                        maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
                    if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
                        powerStepSizeFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
                    // This reverses GetAntennaConfigurationPowerIndex by walking min, min+step and
                    // so on until a value equals the reported power. With min 100 and step 10, a
                    // power of 150 gives index 5. If nothing matches, the index stays 0.
                    int radioPower = minPowerLevelFromRadio;
                    for (int i = 0; i < (maxPowerLevelFromRadio - minPowerLevelFromRadio) + 1; i++) {
                        if (radioPower == readerAntennaConfiguration.getPower()) {
                            powerIndex = (short)i;
                            break;
                        }
                        radioPower = radioPower + powerStepSizeFromRadio;
                    }
                    // Only the first non-null output object is filled. The others are left
                    // untouched.
                    if (antennaConfig != null) {
                        antennaConfig.setTransmitPowerIndex(powerIndex);
                    } else if (antennaRfConfig != null) {
                        antennaRfConfig.setTransmitPowerIndex(powerIndex);
                        antennaRfConfig.setTari(readerAntennaConfiguration.getTari());
                        antennaRfConfig.setrfModeTableIndex(readerAntennaConfiguration.getLinkProfileIndex());
                    } else if (rfMode != null) {
                        rfMode.setTableIndex(readerAntennaConfiguration.getLinkProfileIndex());
                        rfMode.setTari(readerAntennaConfiguration.getTari());
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    /**
     * Maps a power index to the reader's power level using the radio's MIN_POWER, MAX_POWER and
     * POWER_STEPS capabilities. Any missing capability counts as 0, which gives a one-entry table.
     */
    private synchronized short GetAntennaConfigurationPowerIndex(int powerIndex) {
        int minPowerLevelFromRadio = 0;
        int maxPowerLevelFromRadio = 0;
        int powerStepSizeFromRadio = 0;
        if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
            minPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
            powerStepSizeFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
        int[] asciiPowerLevelList = new int[(maxPowerLevelFromRadio - minPowerLevelFromRadio) / Math.max(1, powerStepSizeFromRadio) + 1];
        int radioPower = minPowerLevelFromRadio;
        for (int i = 0; i < asciiPowerLevelList.length; i++) {
            asciiPowerLevelList[i] = radioPower;
            radioPower = radioPower + powerStepSizeFromRadio;
        }
        // Indexes past the table are clamped to its last entry. For example, with min 100, max 300
        // and step 10, index 5 gives 150 and index 25 gives 300. A negative index throws
        // ArrayIndexOutOfBoundsException.
        return (short)asciiPowerLevelList[(powerIndex >= asciiPowerLevelList.length)?asciiPowerLevelList.length - 1:powerIndex];
    }

    /**
     * Sets the specified antenna configuration parameters of the reader.
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param antennaConfig pointer to an AntennaConfig object. Specify NULL is not to be set.
     * @param antennaRfConfig pointer to an AntennaConfig object. Specify NULL is not to be set.
     * @param rfMode pointer to an Config object. Specify NULL is not to be set.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetAntennaConfig(int readerPtr, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            int maxPowerLevelFromRadio = 0;
            if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));

            try {
                // The current configuration is read first so that any field not set below is sent
                // back unchanged. If all three inputs are null, the current values are simply
                // re-sent.
                sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
                apiRetStatus = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
                if (apiRetStatus != RFIDResults.RFID_API_SUCCESS)
                    return apiRetStatus;
                if (antennaConfig != null) {
                    // Early returns inside the try still pass through the finally block, which
                    // releases the lock.
                    if(antennaConfig.getTransmitPowerIndex() > maxPowerLevelFromRadio)
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaConfig.getTransmitPowerIndex()));
                } else if (antennaRfConfig != null)  {
                    if(antennaRfConfig.getTransmitPowerIndex() > maxPowerLevelFromRadio)
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
                    readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                    readerAntennaConfiguration.setLinkProfileIndex((short)antennaRfConfig.getrfModeTableIndex());
                } else if (rfMode != null)  {
                    readerAntennaConfiguration.setLinkProfileIndex((short) rfMode.getTableIndex());
                    readerAntennaConfiguration.setTari(rfMode.getTari());
                }

                sendCommand(readerAntennaConfiguration);
                apiRetStatus = GetStatus("SetAntennaConfiguration", null);
            } catch (IOException e) {
                unLockApi();
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    private Param_SelectRecord createSelectRecord(PRE_FILTER preFilter) {
        Param_SelectRecord SelectRecord = new Param_SelectRecord();
        // The tag pattern is converted to a nibble array. The match length is taken as the
        // filter's bit count.
        SelectRecord.setMatchPattern(ASCIIUtil.ConvertArrayToNibbleArray(preFilter.tagPattern));
        SelectRecord.setMatchLength(preFilter.tagPatternBitCount);
        // A memory bank outside these four leaves the mask bank unset.
        if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }
        SelectRecord.setMaskStartPos(preFilter.bitOffset);
        // map the state-aware action by its ordinal value
        switch (preFilter.filterActionParams.stateAwareParams.stateAwareAction.ordinal) {
            case 0:
                SelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                SelectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                SelectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                SelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                SelectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }
        // map the target by its ordinal value
        switch (preFilter.filterActionParams.stateAwareParams.target.ordinal) {
            case 0:
                SelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }
        // Ordinal 1 clears truncation and ordinal 2 sets it. Any other ordinal leaves both flags
        // at their defaults.
        switch (preFilter.truncateAction.ordinal) {
            case 1:
                SelectRecord.setNoTruncate(true);
                SelectRecord.setDoTruncate(false);
                break;
            case 2:
                SelectRecord.setNoTruncate(false);
                SelectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }
        return SelectRecord;
    }

    /**
     *
     * @param readerHandle reader handle
     * @param antennaID antennaID for Pre-filters
     * @param preFilter Pre-filter Object
     * @param filterIndex receives the index of the added filter
     * @return returns status success/fail
     */
    @Override
    public int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex)
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // Reads the current select records first. GetStatus fills selectRecords from the
                // reply, and a failed read skips the update and returns that status.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS,CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                result = GetStatus("SetSelectRecords", selectRecords);
                if(result == RFIDResults.RFID_API_SUCCESS){
                    // Only the state-aware filter action is accepted by this overload.
                    if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE)
                    {
                        Param_SelectRecord paramSelectRecord = createSelectRecord(preFilter);

                        Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                        int nuOfPreFilters = 0;
                        if (selectRecords.SelectRecord != null) {
                            nuOfPreFilters = selectRecords.SelectRecord.length;
                            // The current list is capped at 4 records for this call, so a fifth
                            // filter is rejected before any command is sent.
                            if (nuOfPreFilters == 4) {
                                logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                                return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                            }
                        }
                        int preFilterIndex = -1;
                        if (preFilterIndex > -1) {
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters];
                            commandSetSelectRecords.SelectRecord = selectRecords.SelectRecord.clone();
                            commandSetSelectRecords.SelectRecord[preFilterIndex] = paramSelectRecord;
                            filterIndex[0] = nuOfPreFilters - 1;
                        } else {
                            // The records already on the reader are copied unchanged and the new
                            // one is appended at the end. Its position is returned as the index,
                            // so with 2 existing records the new filter gets index 2 and 3 records
                            // are sent.
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters + 1];
                            int i = 0;
                            for ( ; i < nuOfPreFilters; i++)
                            {
                                commandSetSelectRecords.SelectRecord[i] = selectRecords.SelectRecord[i];
                            }
                            commandSetSelectRecords.SelectRecord[i] = paramSelectRecord;
                            filterIndex[0] = nuOfPreFilters;
                        }
                        prefilterCheck = true;

                        // The whole list is sent back, not just the new record, so the reader's
                        // select records are replaced by this array.
                        sendCommand(commandSetSelectRecords);
                        result = GetStatus("SetSelectRecords", null);
                        return result.getValue();
                    } else {
                        if (preFilter.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        }
                        else if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        }
                        // Any action other than state-aware ends here with a parameter error, and
                        // no select records are sent.
                        result = RFIDResults.RFID_API_PARAM_ERROR;
                    }
                }
            }
            catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            // Reached after a failed read of the current records, a parameter error or an IO
            // error. The lock has already been released by the finally block.
            return result.getValue();
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     *
     * @param readerHandle reader handle
     * @param preFilter PreFilter Object
     * @param singulationControl singulationControl Object
     * @return returns status success/fail
     */
    @Override
    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "AddPreFilter Array");
        int nuOfPreFilters;
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;

        // Because && binds tighter than ||, this is true when the model name contains RFD40 or
        // RFD90. Other models are limited to 4 filters, and the check runs before the lock so
        // nothing is sent when it fails.
        Boolean supports32PreFilters = ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40") || ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90");
        if (!supports32PreFilters && preFilter.length > 4)
        {
            logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "Device does not support 32 prefilters ");
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.ordinal;
        }
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {

                Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                nuOfPreFilters = preFilter.length;
                if (nuOfPreFilters > 4) {
                    // Filters are sent in groups of 4, one group ID per group
                    int filtersPerGroup = 4;
                    for (int i = 0; i < nuOfPreFilters; i += filtersPerGroup) {
                        PRE_FILTER[] group = Arrays.copyOfRange(preFilter, i, Math.min(nuOfPreFilters, i + filtersPerGroup));
                        // Integer division already truncates, so Math.ceil has no effect and the
                        // group IDs run 0, 1, 2 and so on. For example, 10 filters are sent as
                        // groups 0, 1 and 2 holding 4, 4 and 2 records.
                        commandSetSelectRecords.setGroupID((short) Math.ceil(i / filtersPerGroup));
                        // Every group array has 4 slots, so a short last group leaves its unused
                        // slots null. Only the status of the first failing group is kept in result.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[filtersPerGroup];
                        for (int j = 0; j < group.length; j++) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(group[j]);
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        RFIDResults groupResult = GetStatus("SetSelectRecords", null);
                        if (i == 0 || result == RFIDResults.RFID_API_SUCCESS)
                            result = groupResult;
                        ASCIIProcessor.LOGGER.log(Level.INFO, groupResult.toString());
                    }
                } else {
                    // The array is one slot longer than the filter count, so its last slot stays
                    // null.
                    commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters + 1];
                    for (int i = 0; i < nuOfPreFilters; i++) {
                        commandSetSelectRecords.SelectRecord[i] = createSelectRecord(preFilter[i]);
                    }
                    prefilterCheck = true;

                    sendCommand(commandSetSelectRecords);
                    result = GetStatus("SetSelectRecords", null);
                    ASCIIProcessor.LOGGER.log(Level.INFO, result.toString());
                }
                // Singulation control is sent only after the select records, and only when one is
                // given.
                if (singulationControl != null) {
                    //set the singulation control
                    sendCommand(GetCommandSingulationControl(singulationControl));
                }
                RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
                if(result != RFIDResults.RFID_API_SUCCESS){
                    resultsError = result;
                }
                // The status read here answers the singulation command sent above, and it is kept
                // only when the select records succeeded.
                if (singulationControl != null) {
                    //set query params
                    RFIDResults queryResult = GetStatus("SetQueryParams", null);
                    if (resultsError == RFIDResults.RFID_API_SUCCESS)
                        resultsError = queryResult;
                }
                return resultsError.getValue();
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return result.getValue();
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     *
     * @param readerHandle reader handle
     * @return returns status success/fail
     */
    @Override
    public RFIDResults DeleteAllPreFilters(int readerHandle)
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                // A single null record is the form sent to clear every select record.
                // prefilterCheck is cleared only when the reader reports success.
                setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                sendCommand(setSelectRecords);
                result = GetStatus("SetSelectRecords", null);
                if (result == RFIDResults.RFID_API_SUCCESS)
                {
                    prefilterCheck = false;
                }
                return result;
            }
            catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }

        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     *
     * @param readerHandle reader handle
     * @param antennaID antennaID for prefilter
     * @param filterIndex filter Index
     * @return returns status success/fail
     */
    @Override
    public int DeletePreFilter(int readerHandle, short antennaID, int filterIndex)
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS,CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                result = GetStatus("SetSelectRecords", selectRecords);
                if(result == RFIDResults.RFID_API_SUCCESS){
                    // A missing list or an index past the end is rejected before anything is sent.
                    if (selectRecords.SelectRecord == null || filterIndex >= selectRecords.SelectRecord.length) {
                        result = RFIDResults.RFID_FILTER_INVALID_INDEX;
                        logError(result, "");
                        return result.getValue();
                    }
                    // Removing the only record sends the same one-empty-slot list as
                    // DeleteAllPreFilters and clears prefilterCheck. The multi-record branch below
                    // leaves the flag unchanged.
                    if (selectRecords.SelectRecord.length == 1)
                    {
                        Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                        setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                        sendCommand(setSelectRecords);
                        result = GetStatus("SetSelectRecords", null);
                        if (result == RFIDResults.RFID_API_SUCCESS)
                        {
                            prefilterCheck = false;
                        }
                        return result.getValue();
                    } else {
                        Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                        ArrayList<Param_SelectRecord> preFilters = new ArrayList<Param_SelectRecord>();
                        Collections.addAll(preFilters, selectRecords.SelectRecord);
                        preFilters.remove(filterIndex);
                        preFilters.trimToSize();
                        // The remaining records move down one place, so every index after the
                        // removed one drops by one. For example, removing index 1 from [A, B, C]
                        // sends [A, C], and C becomes index 1.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[selectRecords.SelectRecord.length - 1];
                        preFilters.toArray(commandSetSelectRecords.SelectRecord);
                        sendCommand(commandSetSelectRecords);
                        result = GetStatus("SetSelectRecords", null);
                        return result.getValue();
                    }

                }
            }
            catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return result.getValue();
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     *
     * @param set Sets the accessParams, not supported for this protocol
     * @return returns status of api request
     *
     */
    @Override
    protected String SetAccess(Object set)
    {
        // Access parameters are not handled by this protocol, and the result is returned as text,
        // not applied.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }

    /**
     *
     * @param errorCode error code
     * @return returns error description
     */
    @Override
    public String GetErrorDescription(RFIDResults errorCode) {
        return errorCode.toString();
    }

    /**
     *
     * @param readerHandle reader handle
     * @param errorInfo ERROR_INFO object that receives the error information
     * @return returns status success/fail
     */
    @Override
    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        // Returns an unknown error when no error has been recorded yet. Otherwise every field is
        // copied into the caller's object, so the caller's errorTimeStamp must already exist.
        if (this.errorInfo == null)
        {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        errorInfo.vendorMessage = this.errorInfo.vendorMessage;
        errorInfo.statusDesc = this.errorInfo.statusDesc;
        errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
        errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;
        errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
        errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
        errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
        errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
        errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
        errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
        errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
        errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     *
     * @param readerHandle reader handle
     * @return returns status success/fail
     */
    @Override
    public RFIDResults PurgeTags(int readerHandle) {
        if (lockApi())
        {
            try {
                // The local queue is emptied before the purge command goes out, so tag reports
                // already received are dropped along with the reader's batch.
                responseTagDataMessages.clear(); // Clears the queued tag data messages
                sendCommand(new Command_PurgeTags());
                return GetStatus("PurgeTags", null);
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     *
     * @param readerHandle reader handle
     * @return returns status success/fail
     */
    @Override
    public RFIDResults GetBatchedTags(int readerHandle) {
        // Unlike the other commands here, this does not take the API lock.
        try {
            sendCommand(new Command_GetTags());
            return GetStatus("GetTags", null);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                result = (GetStatus("SetSelectRecords", setSelectRecords));
                if(result == RFIDResults.RFID_API_SUCCESS){

                    if (setSelectRecords.SelectRecord != null) {
                        // The flag is set whenever the reader returns a list, even an empty one.
                        prefilterCheck = true;
                        for (int i = 0; i < setSelectRecords.SelectRecord.length; i++) {
                            PreFilters.PreFilter preFilter = new PreFilters().new PreFilter();
                            preFilter.setTagPattern(ASCIIUtil.ConvertArrayToString(setSelectRecords.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
                            preFilter.setBitOffset(setSelectRecords.SelectRecord[i].getMaskStartPos());
                            preFilter.setTagPatternBitCount(setSelectRecords.SelectRecord[i].getMatchLength());
                            switch (setSelectRecords.SelectRecord[i].getMaskBank().getEnumValue()) {
                                case "epc":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                    break;
                                case "tid":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                    break;
                                case "user":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                    break;
                                case "reserved":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                    break;
                                // An unknown bank, target or action value leaves that field at its
                                // default instead of failing.
                                default:
                                    break;
                            }
                            switch (setSelectRecords.SelectRecord[i].getTarget().getEnumValue()) {
                                case 0:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                    break;
                                case 1:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                    break;
                                case 2:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                    break;
                                case 3:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                    break;
                                case 4:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                    break;
                                default:
                                    break;
                            }
                            switch (setSelectRecords.SelectRecord[i].getAction().getEnumValue()) {
                                case 0:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                    break;
                                case 1:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                    break;
                                case 2:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                    break;
                                case 3:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                    break;
                                case 4:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                    break;
                                case 5:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                    break;
                                case 6:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                    break;
                                case 7:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                    break;
                                default:
                                    break;
                            }
                            if (setSelectRecords.SelectRecord[i].getDoTruncate())
                                preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                            else
                                preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);

                            // The index is the record's position in the reader's list, the same
                            // index DeletePreFilter expects.
                            preFilter.setFilterIndex(i);

                            m_preFilters.add(preFilter);
                        }
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching selectrecords settings");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return result;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

  @Override
  protected int RegisterEventNotification(int readerHandle,  RFID_EVENT_TYPE eventType, int eventHandle) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"RegisterEventNotification");
    // A fresh command is built on every call, so only the flag set by the matching case below is
    // sent. Event types marked "no implementation" return success without sending anything, and
    // unknown values return a parameter error.
    Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
    // Echo off is set only when registering; the deregister command below does not set it.
    command_protocolConfig.setEchoOff(true);
    switch (eventType.getValue()) {
      case 1:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 4:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 5:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 8:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 9:
        //Database Event Notify
        command_protocolConfig.setIncDatabaseEventNotify(true);
        break;
      case 11:
      //Radio Error Event Notify
        command_protocolConfig.setIncRadioerrorEventNotify(true);
        break;
      case 12:
        // MODEL_NAME comes from the capabilities cache filled in getLinkProfilesCaps. If that
        // cache is empty or has no model name, the else branch is taken.
        if ((ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD8500")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("TC22")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("TC27")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90"))
        ){
          //Enable for RFD8500, RFD40, TC22, TC27, RFD90
          command_protocolConfig.setInctriggereventnotify(true);
          command_protocolConfig.setExctriggereventnotify(false);
        } else {
          //Trigger Event Notify
          command_protocolConfig.setInctriggereventnotify(false);
          command_protocolConfig.setExctriggereventnotify(true);
        }
        break;

      case 14:
      //Temperature event Notify
      command_protocolConfig.setIncTemperatureEventNotify(true);
        break;
      case 15:
      //OperEndSummary Notify
      command_protocolConfig.setIncOperEndSummaryNotify(true);
      break;
      case 16:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 17:
      //Power Event Notify
      command_protocolConfig.setIncPowerEventNotify(true);
      break;
      case 18:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 19:
        //Wpa Event Notify
        command_protocolConfig.setIncWpaEventNotify(true);
        break;
      case 20:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 21:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 22:
        return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation

      default: return RFIDResults.RFID_API_PARAM_ERROR.getValue();   //parameter error
    }
    try
    {
      // If the send fails, the reader's status is never read and a send error is returned instead.
      sendCommand(command_protocolConfig);
    }
    catch (IOException e)
    {
      ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
      logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
      return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
    }
    // When the send succeeds, the result is whatever status the reader reports for ProtocolConfig.
    return GetStatus("ProtocolConfig",null).getValue();
  }

  @Override
  protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"DeregisterEventNotification");
    Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
    // Case 20 has no entry in this switch, so deregistering it falls to default and returns a
    // parameter error, while registering it returns success.
    switch (eventType.getValue()) {
      case 1:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 4:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 5:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 8:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 9:
        //Database Event Notify
        command_protocolConfig.setExcDatabaseEventNotify(true);
        break;
      case 11:
      //Radio Error Event Notify
      command_protocolConfig.setExcRadioerrorEventNotify(true);
      break;
      case 12:
      //Trigger Event Notify
      command_protocolConfig.setExctriggereventnotify(true);
      break;
      case 14:
      //Temperature event Notify
      command_protocolConfig.setExcTemperatureEventNotify(true);
      break;
      case 15:
      //OperEndSummary Notify
      command_protocolConfig.setExcOperEndSummaryNotify(true);
      break;
      case 16:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 17:
      //Power Event Notify
      command_protocolConfig.setExcPowerEventNotify(true);
      break;
      case 18:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 19:
        //Wpa Event Notify
        command_protocolConfig.setExcWpaEventNotify(true);
        break;
      case 21:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 22:
        return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      default: return RFIDResults.RFID_API_PARAM_ERROR.getValue();   //parameter error
    }
    try
    {
      sendCommand(command_protocolConfig);
    }
    catch (IOException e)
    {
      ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
      logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
      return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
    }
    return GetStatus("ProtocolConfig",null).getValue();
  }
  //endregion
  //region Reader Capabilities

  private RFIDResults getLinkProfilesCaps(ReaderCapabilities readerCaps, boolean skipCmdSend)
  {
    ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps");
    RFIDResults results;
    if(!skipCmdSend)
    {
      try {
        // The cache is cleared before sending, so the fields read below come only from what
        // arrives after this send. With skipCmdSend true, nothing is cleared or sent, and whatever
        // the cache already holds is read again.
        ASCIIHelper.capabilities.clear();
        Command_GetCapabilities getCapabilities = new Command_GetCapabilities();
        sendCommand(getCapabilities);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetCapabilities command",e);
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
    }
    results = GetStatus("GetCapabilities",null);
    if(results == RFIDResults.RFID_API_SUCCESS)
    {
      // Each field is written only when its key is present. Missing keys leave the value
      // readerCaps already held.
      if(ASCIIHelper.capabilities.containsKey("SERIAL_NUMBER"))
      {
        readerCaps.m_sSerialNumber = ASCIIHelper.capabilities.get("SERIAL_NUMBER");
      }
      if(ASCIIHelper.capabilities.containsKey("MODEL_NAME"))
      {
        readerCaps.m_sModelName = ASCIIHelper.capabilities.get("MODEL_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("MANUFACTURER_NAME"))
      {
        readerCaps.m_sManufacturerName = ASCIIHelper.capabilities.get("MANUFACTURER_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("MANUFACTURING_DATE"))
      {
        readerCaps.m_sManufacturingDate = ASCIIHelper.capabilities.get("MANUFACTURING_DATE");
      }
      if(ASCIIHelper.capabilities.containsKey("SCANNER_NAME"))
      {
        readerCaps.m_sScannerName = ASCIIHelper.capabilities.get("SCANNER_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("ASCII_VERSION"))
      {
        readerCaps.m_sAsciiVersion = ASCIIHelper.capabilities.get("ASCII_VERSION");
      }
      if(ASCIIHelper.capabilities.containsKey("SELECT_FILTERS"))
      {
        // Integer.parseInt throws NumberFormatException on a non-numeric value. Only IOException
        // is caught in this method, so that exception reaches the caller.
        readerCaps.m_nMaxNumPreFilters = Integer.parseInt(ASCIIHelper.capabilities.get("SELECT_FILTERS"));
      }

      int min_power = 0;
      int max_power = 0;
      int power_steps = 0;

      if(ASCIIHelper.capabilities.containsKey("MIN_POWER"))
      {
        min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
      }

      if(ASCIIHelper.capabilities.containsKey("MAX_POWER"))
      {
        max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
      }
      if(ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
      {
        power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
      }

      // Array length is (max_power - min_power) / power_steps + 1, a step of 0 dividing as 1,
      // and entry i holds min_power + i * power_steps. For example, min 0, max 2, steps 1 gives
      // {0, 1, 2}, and min 100, max 300, steps 10 gives {100, 110, ..., 300}. Keys that are absent
      // count as 0, so with none present this is the one-element array {0}. If max_power is two or
      // more steps below min_power, this throws NegativeArraySizeException.
      readerCaps.m_TransmitPowerLevelValues = new int[(max_power - min_power) / Math.max(1, power_steps) + 1];
      int power_level = min_power;
      for(int i = 0; i < readerCaps.m_TransmitPowerLevelValues.length;i++)
      {
        readerCaps.m_TransmitPowerLevelValues[i] = power_level;
        power_level+=power_steps;
      }
      if(ASCIIHelper.capabilities.containsKey("AIR_PROTOCOL_VERSION"))
      {
        readerCaps.m_sAirProtocolVersion = ASCIIHelper.capabilities.get("AIR_PROTOCOL_VERSION");
      }
      if(ASCIIHelper.capabilities.containsKey("MAX_ACCESS_SEQUENCE"))
      {
        readerCaps.m_nMaxNumOperationsInAccessSequence = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_ACCESS_SEQUENCE"));
      }
      if(ASCIIHelper.capabilities.containsKey("BD_ADDRESS"))
      {
        readerCaps.m_sBDAddress = ASCIIHelper.capabilities.get("BD_ADDRESS");
      }

      if(!skipCmdSend)
      {
        try {
          ASCIIHelper.linkedProfiles.clear();
          Command_GetSupportedLinkprofiles getSupportedLinkprofiles = new Command_GetSupportedLinkprofiles();
          sendCommand(getSupportedLinkprofiles);
        } catch (IOException e) {
          ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetSupportedLinkprofiles command",e);
          return RFIDResults.RFID_COMM_SEND_ERROR;
        }
      }
      // This runs only when GetCapabilities succeeded. If it fails, its failure is returned and
      // the capability fields set above stay filled in.
      results = GetStatus("GetSupportedLinkprofiles",null);
      if(results == RFIDResults.RFID_API_SUCCESS)
      {
        // Existing tables are replaced by exactly one table that holds every supported profile. If
        // no profiles were received, that table is empty.
        readerCaps.RFModes.m_RFModeTables.clear();
        RFModeTable rfModeTable = new RFModeTable();
        for(Response_SupportedLinkProfiles supportedLinkProfile : ASCIIHelper.linkedProfiles )
        {
          RFModeTableEntry rfModeTableEntry = new RFModeTableEntry();
          rfModeTableEntry.bdrValue = supportedLinkProfile.BDR;
          rfModeTableEntry.epcHAGTCConformance = supportedLinkProfile.EPCHAGTCConformance;
          rfModeTableEntry.minTariValue =supportedLinkProfile.MinTari;
          rfModeTableEntry.maxTariValue =supportedLinkProfile.MaxTari;
          rfModeTableEntry.stepTariValue = supportedLinkProfile.StepTari;
          rfModeTableEntry.pieValue = supportedLinkProfile.PIE;
          rfModeTableEntry.modeIdentifer = supportedLinkProfile.RFModeIndex;

          // A value that matches none of these branches leaves the entry's field at its default.
          // The same holds for the divide ratio, forward link modulation and spectral mask
          // mappings below.
          if(supportedLinkProfile.M == ENUM_MODULATION.MV_2)
          {
            rfModeTableEntry.modulation =MODULATION.MV_2;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_4)
          {
            rfModeTableEntry.modulation =MODULATION.MV_4;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_8)
          {
            rfModeTableEntry.modulation =MODULATION.MV_8;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_FM0)
          {
            rfModeTableEntry.modulation =MODULATION.MV_FM0;
          }

          if(supportedLinkProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_8)
          {
            rfModeTableEntry.divideRatio =DIVIDE_RATIO.DR_8;
          }
          else if(supportedLinkProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3)
          {
            rfModeTableEntry.divideRatio =DIVIDE_RATIO.DR_64_3;
          }

          if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
          }
          else if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
          }
          else if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
          }

          if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_DI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_MI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_SI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
          }
          rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);
        }
        readerCaps.RFModes.m_RFModeTables.add(rfModeTable);
      }
    }
    ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps results : "+results);
    return results;
  }

  @Override
  public RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState");
    RFIDResults results;
    // If the lock cannot be taken, the method returns a lock failure without sending anything.
    // Once the lock is held, the finally block releases it on both the normal path and the
    // IOException path.
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_GetPowerState getPowerState = new Command_GetPowerState();
        sendCommand(getPowerState);
        results = GetStatus("GetPowerState", getPowerState);
        // powerState[0] is written only on success with a non-null response; otherwise the
        // caller's value is left as it was. The caller must pass an array of length at least 1.
        if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.responseReaderPowerState != null) {
          switch (ASCIIHelper.responseReaderPowerState.Power_State) {
            case 0:
              powerState[0] = READER_POWER_STATE.POWER_STATE_OFF;
              break;
            case 1:
              powerState[0] = READER_POWER_STATE.POWER_STATE_STANDBY;
              break;
            case 2:
              powerState[0] = READER_POWER_STATE.POWER_STATE_ACTIVE;
              break;
            case 3:
              powerState[0] = READER_POWER_STATE.POWER_STATE_RF_ACTIVE;
              break;
            case 4:
              powerState[0] = READER_POWER_STATE.POWER_STATE_BT_OFF;
              break;
            // Any code outside 0..4 maps to UNKNOWN, not to an error.
            default:
              powerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
              break;
          }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState results : "+results);
      }
      catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetReaderPowerState command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetReaderPowerState command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
      finally
      {
        unLockApi();
      }
    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetReaderPowerState");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState");
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_SetPowerState setPowerState = new Command_SetPowerState();
        // The wire value is the enum's ordinal, so the declaration order of READER_POWER_STATE
        // decides what the reader receives. Reordering that enum changes the command sent.
        setPowerState.setstate(powerState.ordinal());
        sendCommand(setPowerState);
        results = GetStatus("SetPowerState", null);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState results : "+results);
      }
      catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending SetReaderPowerState command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetReaderPowerState command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
      finally
      {
        unLockApi();
      }
    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetReaderPowerState");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults GetBatteryHealth(int readerHandle, Integer[] state) {
    ASCIIProcessor.LOGGER.log(Level.INFO, "GetBatteryHealth");
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS, "");
      try {
        Command_GetBatteryHealth batteryHealth = new Command_GetBatteryHealth();
        sendCommand(batteryHealth);
        results = GetStatus("GetBatteryHealth", batteryHealth);
        // state[0] is written only on success with a non-null response, so callers must check the
        // returned result before reading it.
        if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.response_readerBatteryHealth != null)
          state[0] = ASCIIHelper.response_readerBatteryHealth.BatteryHealth;
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderPowerState results : " + results);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending  command", e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending  command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      } finally {
        unLockApi();
      }

    } else {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetBatteryHealth");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults SetUserFeedback(int readerHandle, int profile) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback "+readerHandle);
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_UserFeedback userFeedback = new Command_UserFeedback();
        // The profile is passed through unchanged, with no range check here.
        userFeedback.setprofile(profile);
        sendCommand(userFeedback);
        results = GetStatus("UserFeedback",null);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending Reset command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetUserFeedback command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      } finally
      {
        unLockApi();
      }

    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetUserFeedback");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback result : "+results);
    return results;
  }

  //endregion
  //region other functions
  @Override
  protected RFIDResults UpdateReaderCaps(int readerHandle,ReaderCapabilities readerCaps)
  {
    ASCIIProcessor.LOGGER.log(Level.INFO,"UpdateReaderCaps");
    // This always sends both GetCapabilities and GetSupportedLinkprofiles, so any cached
    // capabilities and link profiles are refreshed. readerHandle is not used.
    return getLinkProfilesCaps(readerCaps,false);
  }
  //endregion


    @Override
    protected RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderCaps");
        RFIDResults results;

        // Every path that takes the lock releases it in finally. If the lock cannot be taken, no
        // command is sent.
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {

                // Each shared map is cleared just before its command is sent, so only replies to
                // this call are collected in it.
                ASCIIHelper.supportedRegions.clear();
                sendCommand(new Command_GetAllSupportedRegions());
                ASCIIHelper.capabilities.clear();
                sendCommand(new Command_GetCapabilities());
                ASCIIHelper.linkedProfiles.clear();
                sendCommand(new Command_GetSupportedLinkprofiles());
                // Only the region query status is checked here. The link-profile data is consumed
                // later by getLinkProfilesCaps.
                results = GetStatus("GetAllSupportedRegions", null);
                ASCIIProcessor.LOGGER.log(Level.INFO, "GetAllSupportedRegions results : " + results);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    readerCaps.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();
                    // Copying into a TreeMap orders the regions by region code, so the list order
                    // does not depend on the map ASCIIHelper uses.
                    Map<String, String> sortedTreemap = new TreeMap<>(ASCIIHelper.supportedRegions);
                    Set set = sortedTreemap.entrySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        RegionInfo regionInfo = new RegionInfo();
                        Map.Entry regionDetail = (Map.Entry) iterator.next();
                        regionInfo.m_sRegionCode = (String) regionDetail.getKey();
                        regionInfo.m_sName = (String) regionDetail.getValue();
                        readerCaps.SupportedRegions.m_SupportedRegions.add(regionInfo);
                    }
                }

                // These values are set whether or not the region query succeeded.
                readerCaps.m_nNumAntennaSupported = 1;
                readerCaps.m_bIsBlockEraseSupported = true;
                readerCaps.m_bIsBlockPermalockSupported = true;
                readerCaps.m_bIsBlockWriteSupported = true;
                readerCaps.m_bIsTagLocationingSupported = true;
                // Each later step runs only when the previous one succeeded, so the first failure
                // is the result returned.
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    results = getLinkProfilesCaps(readerCaps, true);
                    ASCIIProcessor.LOGGER.log(Level.INFO, "getLinkProfilesCaps results : " + results);
                }

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        Command_GetVersion getVersion = new Command_GetVersion();
                        ASCIIHelper.deviceVersionResponse.clear();
                        sendCommand(getVersion);
                        results = GetStatus("GetVersion", null);
                        if (results == RFIDResults.RFID_API_SUCCESS) {
                            // TreeMap iterates in key order, so when several device keys are
                            // present the last match wins: CRIMAN_DEVICE, then GENX_DEVICE, then
                            // RFID_DEVICE, leaving the RFID_DEVICE value as the firmware version.
                            Map<String, String> deviceVersionmap = new TreeMap<>(ASCIIHelper.deviceVersionResponse);
                            Set set = deviceVersionmap.entrySet();
                            Iterator i = set.iterator();
                            while (i.hasNext()) {
                                Map.Entry versionInfo = (Map.Entry) i.next();

                                if (versionInfo.getKey().equals("CRIMAN_DEVICE")) {
                                    readerCaps.m_sFirwareVersion = (String) versionInfo.getValue();
                                } else if (versionInfo.getKey().equals("GENX_DEVICE")) {
                                    readerCaps.m_sFirwareVersion = (String) versionInfo.getValue();
                                } else if (versionInfo.getKey().equals("RFID_DEVICE")) {
                                    readerCaps.m_sFirwareVersion = (String) versionInfo.getValue();
                                }
                            }
                        }
                    } catch (IOException e) {
                        results = RFIDResults.RFID_COMM_SEND_ERROR;
                        logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
                        // Returning here still runs the outer finally, which releases the API
                        // lock.
                        return results;
                    }
                    ASCIIProcessor.LOGGER.log(Level.INFO, "Command_GetVersion results : " + results);
                }

                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", e);
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAllSupportedRegions command");
                return results;
            } finally {
                unLockApi();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
        }
        return results;
    }

    @Override
    protected int AllocateTag(int readerHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "AllocateTag");
        // There is a single TAG_DATA per instance and the handle is always 1. Calling this again
        // replaces the previous instance.
        tag_data = new TAG_DATA();
        return 1;
    }

    @Override
    protected RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "DeallocateTag");
        tag_data = null;
        // This returns null rather than an RFIDResults value, so callers must not dereference the
        // result.
        return null;
    }

    @Override
    public RFIDResults GetReadTag(int readerHandle, TagData tagData, @SuppressWarnings("unused") int tagDataHandle, boolean isUTCClockSupported) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTag");

        // take() waits when the queue is empty, so checking first lets the method return
        // RFID_NO_READ_TAGS instead of waiting.
        if (!responseTagDataMessages.isEmpty()) {
            try {
                ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData, 0, isUTCClockSupported);
            } catch (InterruptedException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        return RFIDResults.RFID_NO_READ_TAGS;
    }

    @Override
    public int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported, TagData[] tagData) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTags");
        int nIndex = 0;
        int apiResult = 0;
        int numberOfTagsReturned;
        // The count is clamped to the smaller of the queue size and numberOfTags. With 7 queued
        // and 5 requested, 5 are returned; with 3 queued, 3 are returned.
        if (responseTagDataMessages.size() > numberOfTags)
            numberOfTagsReturned = numberOfTags;
        else
            numberOfTagsReturned = responseTagDataMessages.size();

        // The array length is checked against the requested count, not the returned count. For
        // example, with numberOfTags 10, a 5-slot array and 3 queued messages, nothing is taken
        // and 0 is returned.
        if (numberOfTagsReturned == 0 || tagData.length < numberOfTags)
            return apiResult;

        for (nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
            try {
                ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0, isUTCClockSupported);
            } catch (InterruptedException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return numberOfTagsReturned;
    }

    @Override
    protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTags");
        int nIndex = 0;
        TagData[] tagData = null;
        if (!responseTagDataMessages.isEmpty()) {
            // This is read once so that both branches test the same value even if
            // accessSeqInProgress changes during the drain.
            int tAccessSeqInProgress = accessSeqInProgress;
            int numberOfTagsReturned = responseTagDataMessages.size();
            if (numberOfTagsReturned > numberOfTags) {
                numberOfTagsReturned = numberOfTags;
            }
            if (tAccessSeqInProgress == 1) {
                tagData = new TagData[numberOfTagsReturned];
                for (nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
                    tagData[nIndex] = new TagData();
                    try {
                        ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0, isUTCClockSupported);
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
            } else if (tAccessSeqInProgress > 1) {
                // In sequence mode the whole queue is drained and numberOfTags is ignored. Each
                // message yields one TagData per entry in tagAcessOprations. A message whose
                // tagAcessOprations is null is consumed and dropped.
                nIndex = 0;
                ArrayList<TagData> tagDatas = new ArrayList<>(1);
                Response_TagData responseTagData = null;
                do {
                    try {
                        if (!responseTagDataMessages.isEmpty()) {
                            // In sequence mode every queued ResponseMsg must be a
                            // Response_TagData, or this cast throws ClassCastException.
                            responseTagData = (Response_TagData) responseTagDataMessages.take();
                        } else {
                            responseTagData = null;
                        }
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                    if (responseTagData != null && responseTagData.tagAcessOprations != null) {
                        int accessOpIndex = 0;

                        for (accessOpIndex = 0; accessOpIndex < responseTagData.tagAcessOprations.length; accessOpIndex++) {
                            TagData newData = new TagData();
                            tagDatas.add(newData);
                            // nIndex always equals the index of the TagData added just above,
                            // since both advance together.
                            ConvertTagDataToAPIType(responseTagData, tagDatas.get(nIndex), accessOpIndex, isUTCClockSupported);
                            nIndex++;
                        }
                    }
                } while (responseTagData != null);
                tagData = new TagData[tagDatas.size()];
                tagData = tagDatas.toArray(tagData);
            }
        }
        if (tagData != null) {
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTags tagData : " + tagData.length);
        }

        // Returns null when the queue is empty or when accessSeqInProgress is below 1.
        return tagData;
    }

    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetDeviceStatus");
        RFIDResults results;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Only the flags that are true are set on the command.
                Command_GetDeviceInfo deviceInfo = new Command_GetDeviceInfo();
                if (battery) {
                    deviceInfo.setbattery(battery);
                }
                if (power) {
                    deviceInfo.setpower(power);
                }
                if (temperature) {
                    deviceInfo.settemperature(temperature);
                }
                sendCommand(deviceInfo);
                // Success here means only that the command was sent. It does not mean the device
                // has answered.
                results = RFIDResults.RFID_API_SUCCESS;
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                return results;
            } finally {
                unLockApi();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
        }
        return results;
    }

    @Override
    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        // This overload always reports the function as unsupported and sends nothing.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Profiles are not supported here: the getters return null and the setter returns false.
     */
    @Override
    protected String GetDefaultProfile() {
        return null;
    }

    @Override
    protected String GetRfidProfile() {
        return null;
    }

    @Override
    protected boolean SetRfidProfile(String profileName) {
        return false;
    }

    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetDeviceStatus");

        RFIDResults results;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_GetDeviceInfo deviceInfo = new Command_GetDeviceInfo();
                if (battery) {
                    deviceInfo.setbattery(battery);
                }
                if (power) {
                    deviceInfo.setpower(power);
                }
                if (temperature) {
                    deviceInfo.settemperature(temperature);
                }
                // The cradle flag is added only by this overload, and only when it is true.
                if (onCradle) {

                    deviceInfo.setCradleStatus(onCradle);
                }
                sendCommand(deviceInfo);
                results = RFIDResults.RFID_API_SUCCESS;
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                return results;
            } finally {
                unLockApi();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
        }
        return results;
    }

    @Override
    protected RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagData,
                                              TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout,
                                              boolean blockWriteEnable) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                results = RFIDResults.RFID_API_SUCCESS;

                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Write Operation
                if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                    results = C1G2AccessWrite(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
                }
                // Kill Operation
                else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                    results = C1G2AccessKill(readerHandle, accessOperationParams, accessFilter, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout);
                }

            } finally {
                unLockApi();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
        }
        return results;
    }

    @Override
    protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                              TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported,
                                              boolean bPrefilter, boolean bTIDPrefilter) {
        try {
            ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            if (lockApi()) {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    results = RFIDResults.RFID_API_SUCCESS;

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // This resets to single-operation mode on every call. GetReadTags uses the
                    // grouped per-operation layout only if C1G2AccessSequence changes it.
                    accessSeqInProgress = 1;
                    if (accessFilter != null) {
                        // The filter is sent before any operation. If it fails, every
                        // single-operation branch below is skipped.
                        results = sendAccessFilter(accessFilter);
                    }
                    // The operation codes are exclusive, so at most one of these branches runs.
                    // Each branch receives the current results value.
                    if (results == RFIDResults.RFID_API_SUCCESS && accessOperationParams != null) {
                        // Read Operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                            results = C1G2AccessRead(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }
                        // Write Operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                            results = C1G2AccessWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }

                        // Lock Operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                            results = C1G2AccessLock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }

                        // Kill Operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                            results = C1G2AccessKill(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }
                        // Block Erase Operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                            results = C1G2AccessBlockErase(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }
                        // Block Write operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                            results = C1G2AccessBlockWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }
                        // Block Permalock operation
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                            results = C1G2AccessBlockPermalock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results, bPrefilter, bTIDPrefilter);
                        }
                    }
                    // Access Sequence Operation
                    if (accessOperationParams != null && accessOperationParams.isPerformingAccessSequence) {
                        // This runs whenever a sequence is requested, even if the filter or a
                        // single operation failed, and it gets that earlier result passed in.
                        results = C1G2AccessSequence(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, results);
                    }
                    // restoreTriggers is static, so its state is shared by all instances. The flag
                    // is cleared before the restart, so triggers are restarted at most once for
                    // each time it is set.
                    if ((results == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR || results == RFIDResults.RFID_API_UNKNOWN_ERROR) && restoreTriggers) {
                        restoreTriggers = false;
                        sendStartStopTriggerCommand(true, accessTimeout);
                    }

                    ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation accessOperationResult : " + results);

                } finally {
                    unLockApi();
                }
            } else {
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
                logError(results, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            }
            return results;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * These constant names are the strings SetReaderLog and GetReaderLog accept through valueOf,
     * so renaming one changes which logtype values callers may pass.
     */
    private enum Logstates {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE
    }
    /**
     * Takes the API lock and releases it in finally on every path, including unchecked exceptions
     * such as a NullPointerException from a null gen2V2Params. Only IOException is mapped, to
     * RFID_COMM_SEND_ERROR. If the lock cannot be taken, nothing is sent and
     * RFID_API_LOCK_ACQUIRE_FAILURE is logged and returned.
     */
    @Override
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_authenticate cmd_auth;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");

                    // The access filter goes to the reader before the operation. If sending it
                    // does not succeed, the authenticate command is skipped and the filter's
                    // result is returned.
                    if (accessFilter != null)
                        results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_auth = new Command_authenticate();
                    cmd_auth.setMsgData(gen2V2Params.m_authenticateParams.getMsgData());
                    cmd_auth.setMsgLen(gen2V2Params.m_authenticateParams.getMsgLen());
                    cmd_auth.setcsi(gen2V2Params.m_authenticateParams.getCS());
                    cmd_auth.setExcrespLen(gen2V2Params.m_authenticateParams.getExcrespLen());
                    cmd_auth.setIncrespLen(gen2V2Params.m_authenticateParams.getIncrespLen());
                    cmd_auth.setRespLength(gen2V2Params.m_authenticateParams.getRespLen());
                    cmd_auth.setSentResp(gen2V2Params.m_authenticateParams.getSentResp());
                    cmd_auth.setStoreResp(gen2V2Params.m_authenticateParams.getStoreResp());

                    // criteria index 1 selects the access filter sent above
                        if (accessFilter != null)
                        cmd_auth.setCriteriaIndex((short) 1);
                    sendCommand(cmd_auth);
                    results = GetStatus("authenticate", null);

                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation Result " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending authenticate command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation; only the
     * Command_readbuffer payload differs.
     */
    @Override
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_readbuffer cmd_readbuffer;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_readbuffer = new Command_readbuffer();
                    cmd_readbuffer.setPassword(gen2V2Params.m_readBufferParams.getPassword());
                    cmd_readbuffer.setbitcount(gen2V2Params.m_readBufferParams.getBitCount());
                    cmd_readbuffer.setwordptr(gen2V2Params.m_readBufferParams.getWordPtr());

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_readbuffer.setCriteriaIndex((short) 1);
                    sendCommand(cmd_readbuffer);
                    results = GetStatus("readbuffer", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation, with the
     * enum parameters translated into Param_UntraceableConfig flags.
     */
    @Override
    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_untraceable cmd_untraceable;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Param_UntraceableConfig untraceableConfig = new Param_UntraceableConfig();
                    // Each TID and each range value sets at most one flag in its group. A value
                    // not compared here leaves that group's flags as the new config holds them.
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID)
                        untraceableConfig.setshowtid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID)
                        untraceableConfig.sethidesometid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID)
                        untraceableConfig.sethidealltid(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE)
                        untraceableConfig.settogglerange(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE)
                        untraceableConfig.setreducerange(true);
                    untraceableConfig.setassertu(gen2V2Params.m_untraceableParams.getAssertu());
                    untraceableConfig.setshowepc(gen2V2Params.m_untraceableParams.getShowEpc());
                    untraceableConfig.sethideepc(gen2V2Params.m_untraceableParams.getHideEpc());
                    untraceableConfig.setshowuser(gen2V2Params.m_untraceableParams.getShowUser());
                    untraceableConfig.sethideuser(gen2V2Params.m_untraceableParams.getHideUser());
                    untraceableConfig.setepcLen(gen2V2Params.m_untraceableParams.getEpcLen());

                    cmd_untraceable = new Command_untraceable();
                    cmd_untraceable.setPassword(gen2V2Params.m_untraceableParams.getPassword());
                    cmd_untraceable.UntraceableConfig = untraceableConfig;

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_untraceable.setCriteriaIndex((short) 1);
                    sendCommand(cmd_untraceable);
                    results = GetStatus("untraceable", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending untraceable command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation; only the
     * Command_crypto payload differs.
     */
    @Override
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_crypto cmd_crypto;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_crypto = new Command_crypto();
                    cmd_crypto.setPassword(gen2V2Params.m_cryptoParams.getPassword());
                    cmd_crypto.setbc(gen2V2Params.m_cryptoParams.getBlockCount());
                    cmd_crypto.setChallenge(gen2V2Params.m_cryptoParams.getChallenge());
                    cmd_crypto.setKeyId(gen2V2Params.m_cryptoParams.getKeyId());
                    cmd_crypto.setProfile(gen2V2Params.m_cryptoParams.getProfile());
                    cmd_crypto.setProtMode(gen2V2Params.m_cryptoParams.getProtMode());
                    cmd_crypto.setOffset(gen2V2Params.m_cryptoParams.getOffset());
                    cmd_crypto.setExcCustom(gen2V2Params.m_cryptoParams.getExcCustom());
                    cmd_crypto.setIncCustom(gen2V2Params.m_cryptoParams.getIncCustom());

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_crypto.setCriteriaIndex((short) 1);
                    sendCommand(cmd_crypto);
                    results = GetStatus("crypto", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending crypto command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Access sequences are not initialized through this protocol; callers get
     * RFID_READER_FUNCTION_UNSUPPORTED.
     */
    @Override
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults StopAccessSequence(int readerHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "StopAccessSequence");
        if (lockApi()) {
            {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    // The local sequence list is cleared before the abort is sent, so it is empty
                    // afterwards even if sending the abort throws.
                    clearSequenceOpList();
                    Command_abort cmd_abort = new Command_abort();
                    sendCommand(cmd_abort);
                    return GetStatus("abort", null);
                } catch (IOException e) {
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Like InitializeAccessSequence, this always returns RFID_READER_FUNCTION_UNSUPPORTED.
     */
    @Override
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        // Always reports success and never writes successCount or failureCount, so callers see
        // whatever the arrays already held.
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * The trace level is ignored; success is returned without contacting the reader.
     */
    @Override
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetReaderLog(String logtype, boolean state){

        Logstates logstate;
        String ZetiCommand = null;

        // Logstates.valueOf runs outside the try, so a logtype that matches no constant throws
        // IllegalArgumentException, and a null one throws NullPointerException, straight to the
        // caller. Neither becomes an RFIDResults. This method also sends without taking the API
        // lock.
        logstate = Logstates.valueOf(logtype);
        try {
            Command_Log log = new Command_Log();
            // Only three constants configure the Command_Log here. Any other valid name
            // (DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE and the two internal log states) falls to
            // default, and the log command is sent with no option, choice or target set. For the
            // handled cases, state=false writes target 0 and state=true writes 2. The exception is
            // the NGE event log, which writes 3 under the same option 3 that the error log uses.
            switch (logstate){
                case REALTIMELOGGER_STATE:
                    log.setOption((short)1);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)2:(short)0);
                    break;
                case NGEERRORLOGSTATE:
                    log.setOption((short)3);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)2:(short)0);
                    break;
                case NGEEVENTLOGSTATE:
                    log.setOption((short)3);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)3:(short)0);
                    break;
                case NGEPACKETLOGSTATE:
                    // packet logging is switched through a raw test-mode command
                    ZetiCommand = state ? "tm .w PASSWORD_PLACEHOLDER .df 3\n" : "tm .w PASSWORD_PLACEHOLDER .df 1\n";
                    break;
                default:
                    break;
            }
            // The raw packet-log string replaces the Command_Log entirely, but the reply is
            // awaited under the "Log" status name on both paths.
            if (ZetiCommand != null)
                sendCommand(ZetiCommand);
            else
                sendCommand(log);
            RFIDResults results = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderLog result : " +results);
            return results;
        }
        catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred while trying to set reader log", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetReaderLog(String logtype, boolean state)
    {

        Logstates logstate;
        logstate = Logstates.valueOf(logtype);
        try {
            Command_Log log = new Command_Log();
            // Only the RAM and flash log states set option 2, with choice 3 or 5. Other names send
            // the log command unconfigured. The state argument is not read by this method.
            switch (logstate){
                case INTERNALRAMLOGSTATE:
                    log.setOption((short)2);
                    log.setChoice((short)3);
                    break;
                case INTERNALFLASHLOGSTATE:
                    log.setOption((short)2);
                    log.setChoice((short)5);
                    break;
                default:break;
            }
            sendCommand(log);
            RFIDResults results = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderLog result : " +results);
            return results;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in get reader log", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    /**
     * The overload below, taking the ASCII_SDK enum, is the one that configures the reader.
     */
    @Override
    public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return SetBluetoothMode(com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE.valueOf(mode.name()));
    }

    public RFIDResults SetBluetoothMode(com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode) {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetBluetoothMode");
        if (lockApi()) {
            try {

                Command_BluetoothConfig bluetoothCmd = new Command_BluetoothConfig();
                // CDC maps to "spp_server" and HID to "hid_server". Any other mode sends btconfig
                // with no mode set. A null mode throws NullPointerException here, and the finally
                // block still releases the lock.
                switch (mode){
                    case BLUETOOTH_CDCMODE:
                        bluetoothCmd.setmode("spp_server");
                        break;
                    case BLUETOOTH_HIDMODE:
                        bluetoothCmd.setmode("hid_server");
                        break;
                    default:
                        break;
                }

                sendCommand(bluetoothCmd);
                results = GetStatus("btconfig", null);
                return results;
            }catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Only stores the values. No command goes to the reader here, and no lock is taken.
     */
    @Override
    public RFIDResults setFingerRestMode(boolean mode, int time) {
        this.fingerRestMode = mode;
        this.fingerRestTime = time  ;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults getwifi_config(String state) {
        RFIDResults results;
        if (lockApi()) {
            try {
                // The state argument is not used; the current Wi-Fi configuration is always
                // requested.
                sendCommand(COMMAND_TYPE.COMMAND_WIFICONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("wificonfig" , null);
                if (results != RFIDResults.RFID_API_SUCCESS)
                    return results;
                else
                {
                    String s = ASCIIHelper.wifiConfigResponse.NxpModuleStatus;
                }
            }catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally {
                unLockApi();
            }
            // Reached only when the status was success. The result is returned after finally has
            // released the lock.
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    public RFIDResults wifi_power(boolean poweron)
    {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO, "wifi_power");
        if (lockApi()) {
            try {
                Command_WifiConfig wifi_cmd = new Command_WifiConfig();
                if (poweron)
                    wifi_cmd.setwifion();
                else
                    wifi_cmd.setwifioff();
                sendCommand(wifi_cmd);
                results = GetStatus("wificonfig", null);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in wifi_power", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in wifi_power");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList) {
        RFIDResults results;
        if (lockApi()) {
            try {
                // The shared response list is emptied before sending so entries from an earlier
                // call are not copied into this caller's list.
                ASCIIHelper.wpaListProfileResponse.clear();
                Command_Wpaconfig  cmd = new Command_Wpaconfig();
                // The command sent is always the list-BSS one, whatever command is passed. The
                // argument only selects, through wifi_cmdmap, the status name that GetStatus waits
                // for.
                cmd.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(cmd);
                results = GetStatus(cmd.wifi_cmdmap.get(command), null);
                if (results != RFIDResults.RFID_API_SUCCESS)
                    return results;
                else
                {
                    // Results are appended, so entries already in wpaProfileList stay. On a
                    // non-success status the list is left unchanged, and a null list throws only
                    // after a successful status, with the lock still released in finally.
                    wpaProfileList.addAll(ASCIIHelper.wpaListProfileResponse);
                }
            }catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally {
                unLockApi();
            }
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        String ChannelListMask = "";
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                // Clearing first means status only receives entries that arrive after this
                // request.
                ASCIIHelper.wifistatusmap.clear();
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(command_wpaconfig);
                // The command argument only chooses the response key; the request sent is always
                // WIFI_GETSTATUS.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
                if (retval == RFIDResults.RFID_API_SUCCESS) {
                    status.putAll(ASCIIHelper.wifistatusmap);
                    // Iterate over a copy of the keys so a change to the shared map cannot throw
                    // ConcurrentModificationException in this loop.
                    for (String key : new ArrayList<>(ASCIIHelper.wifistatusmap.keySet())) {
                        //Parse and format
                        if ((!key.equals("PreferredSSID") && !key.equals("wifi")) && !key.equals("WifiRegion")
                                && !key.equals("STATE")) {

                            if (key.equals("ChannelListMask")) {
                                String value = ASCIIHelper.wifistatusmap.get(key);
                                // The value must be at least 2 characters long; the first two are
                                // dropped and the rest feeds ChannelListEnum.
                                ChannelListMask = value.substring(2);
                            } else if (key.equals("2_4GHzAllowedChannelListMask")) {
                                String value = ASCIIHelper.wifistatusmap.get(key);
                                // The value must be at least 14 characters long; for a
                                // 20-character value the last 6 become the 2.4 GHz mask. Nothing
                                // is sent after these masks are set.
                                command_wpaconfig.set_channelMask2_4Gz(value.substring(14));
                            } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                                String value = ASCIIHelper.wifistatusmap.get(key);
                                // Both 5 GHz masks take characters 2 to 13, 12 in all, so the
                                // value must be at least 14 long or substring throws.
                                command_wpaconfig.set_channelMask5GzNoDFS(value.substring(2, 14));
                            } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                                String value = ASCIIHelper.wifistatusmap.get(key);
                                command_wpaconfig.set_channelMask5GzDFS(value.substring(2, 14));
                            }
                        }
                    }
                    // Without a ChannelListMask entry, an empty string is passed to
                    // Get_channelListMaskEnum.
                    status.put("ChannelListEnum", String.valueOf(command_wpaconfig.Get_channelListMaskEnum(ChannelListMask)));
                } else if (Build.MODEL.contains("MC33")
                        || Build.MODEL.contains("RFD8500")) {

                    retval = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }

            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetStatus");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetStatus");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults EnableWpaChannelBand(int band) {
        //Map incoming band
        ENUM_WIFI_CHANNELBAND_TYPE commandBand;

        // band must be 1 to 7; anything else returns RFID_API_PARAM_ERROR before any command is
        // built or sent.
        switch (band) {

            case 1:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ;
                break;

            case 2:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS;
                break;

            case 3:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS;
                break;

            case 4:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS;
                break;

            case 5:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS;
                break;

            case 6:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS;
                break;

            case 7:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS;
                break;

            default:
                return RFIDResults.RFID_API_PARAM_ERROR;
        }

        //Command Creation
        Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;

        //Set the masks from the wifi status
        for (String key : new ArrayList<>(ASCIIHelper.wifistatusmap.keySet())) {
            if ((!key.equals("PreferredSSID") && !key.equals("wifi")) && !key.equals("WifiRegion")
                    && !key.equals("STATE")) {

                if (key.equals("2_4GHzAllowedChannelListMask")) {
                    String value = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask2_4Gz(value.substring(14));
                } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                    String value = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask5GzNoDFS(value.substring(2, 14));
                } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                    String value = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask5GzDFS(value.substring(2, 14));
                }
            }
        }

        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in EnableWpaChannelBand");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            //Command Execution
            command_wpaconfig.set_wpachannelband(commandBand);
            sendCommand(command_wpaconfig);
            // The response key here is the literal "wpaconfig".
            retval = GetStatus("wpaconfig", null);
            if (retval != RFIDResults.RFID_API_SUCCESS) {
                // As in WpaGetStatus, a failure on MC33 or RFD8500 models is reported as
                // unsupported.
                if (Build.MODEL.contains("MC33")
                        || Build.MODEL.contains("RFD8500")) {
                    retval = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }
            }
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching EnableWpaChannelBand");
            retval = RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return retval;
    }

    @Override
    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, ArrayList<String> wpaCertList) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                // The shared certificate list is cleared so only entries from this request are
                // copied out.
                ASCIIHelper.wpaCertificates.clear();
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES);
                sendCommand(command_wpaconfig);
                // The command argument is not used; the response key is always "upload".
                retval = GetStatus("upload", null);

                if (retval == RFIDResults.RFID_API_SUCCESS) {
                    //Add the responses to the list
                    wpaCertList.addAll(ASCIIHelper.wpaCertificates);
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetCertificates");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetCertificates");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiInputProfile) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "WpaSet");
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        //Command Creation
        Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
        com.zebra.ASCII_SDK.Param_WifiConfig wifiConfig = new com.zebra.ASCII_SDK.Param_WifiConfig();
        if (wifiInputProfile != null) {
            if (wifiInputProfile.getssid() != null) {
                //Set the SSID
                command_wpaconfig.set_wifissid("\"" + wifiInputProfile.getssid() + "\"");
            }
            // With an enterprise config, or for WIFI_PREFERRED, the profile password is not set
            // here.
            if (wifiInputProfile.getpassword() != null && wifiInputProfile.getconfig() == null && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                //Set the password
                command_wpaconfig.set_wifipassword(wifiInputProfile.getpassword());
            }
            if (wifiInputProfile.getHiddenProfile() && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                //Mark the profile as hidden
                command_wpaconfig.enableWifiHiddenProfileStatus();
            }
            if (wifiInputProfile.getprotocol() != null && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                switch (wifiInputProfile.getprotocol()) {
                    case WPA_Personal_TKIP:
                    case WPA2_Personal_CCMP:
                    case WPA3_Personal_SAE:
                        // Personal protocols send the profile password even when getconfig is set,
                        // so the earlier skip does not apply to them.
                        wifiConfig.setProtocol(wifiInputProfile.getprotocol());
                        command_wpaconfig.set_wifipassword(wifiInputProfile.getpassword());
                        command_wpaconfig.set_paramwificonfig(wifiConfig);
                        break;
                    case UNSUPPORTED:
                    case WPA3_Enterprise_GCMP_256_SUITEB_192:
                    case WPA3_Enterprise_GCMP_256_SHA256:
                    case WPA3_Enterprise_GCMP_128:
                    case WPA3_Enterprise_CCMP_256:
                    case WPA3_Enterprise_CCMP:
                    case WPA2_Enterprise_CCMP:
                        // An enterprise protocol without getconfig sends no wifi config block;
                        // execution then falls into default, which only breaks.
                        if (wifiInputProfile.getconfig() != null) {
                            wifiConfig.setProtocol(wifiInputProfile.getprotocol());
                            //Set the eap
                            wifiConfig.setEap(wifiInputProfile.getconfig().geteap());
                            //Set the cacert
                            wifiConfig.setCaCert(wifiInputProfile.getconfig().getcacert());
                            //Set the identity
                            wifiConfig.setIdentity(wifiInputProfile.getconfig().getidentity());

                            // geteap() must not be null here, since equals is called on it. TLS
                            // sends client certificate, private key and its password; every other
                            // EAP value sends anonymous identity and password instead.
                            if (wifiInputProfile.getconfig().geteap().equals("TLS")) {
                                //Set the clientcert
                                wifiConfig.setClientCert(wifiInputProfile.getconfig().getclientcert());
                                //Set the private key
                                wifiConfig.setPrivateKey(wifiInputProfile.getconfig().getPrivateKey());
                                //Set the PrivatePassword
                                wifiConfig.setPrivatePassword(wifiInputProfile.getconfig().getPrivatePassword());
                            } else {
                                //Set the anonymous identity
                                wifiConfig.setAnonymousIdentity(wifiInputProfile.getconfig().getAnonymousIdentity());
                                //Set the password
                                wifiConfig.setPassword(wifiInputProfile.getconfig().getPassword());
                            }
                            command_wpaconfig.set_paramwificonfig(wifiConfig);
                        }
                    default:
                        break;
                }
            }
        }

        // The profile is built before taking the lock; only sending and reading the status are
        // locked.
        if (lockApi()) {

            try {
                switch (command) {
                    case WIFI_SETCONFIG:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_ADDBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_CONNECT:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_DISCONNECT:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_SCAN:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_ENABLE:
                    // ENABLE and DISABLE return before anything is sent; returning inside try
                    // still runs finally, so the lock is released.
                    case WIFI_DISABLE:
                        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    case WIFI_PREFERRED:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED);
                        break;
                    default:
                            break;
                }
                //Command Execution
                sendCommand(command_wpaconfig);
                // The response key comes from the caller's command, looked up in wifi_cmdmap.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);

            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in WpaSet");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaSet");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(command_wpaconfig);
                // The command argument only picks the response key; the request sent is always
                // WIFI_lISTBSS.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    /**
     * This overload sends WIFI_GETSTATUS but neither clears nor copies the shared status map.
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(command_wpaconfig);

                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetStatus");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetStatus");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetWifiScanData");
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;

        // An empty queue returns RFID_API_UNKNOWN_ERROR at once instead of blocking, so callers
        // can loop until a non-success result.
        if (wifiResponseMsgQueue.isEmpty() == false) {
            try {
                ResponseMsg response_scandata = (ResponseMsg) wifiResponseMsgQueue.take();

                if (response_scandata != null) {
                    retval = RFIDResults.RFID_API_SUCCESS;
                    // Queue entries must be Response_WPAScan, or this cast throws
                    // ClassCastException.
                    Response_WPAScan ScanDataStruct = (Response_WPAScan) response_scandata;
                    scanData.setssid(ScanDataStruct.ssid);
                    scanData.setMacaddress(ScanDataStruct.macaddress);
                    scanData.setProtocol(ScanDataStruct.Protocol);
                    scanData.setLevel(ScanDataStruct.Level);
                }
            } catch (InterruptedException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                Thread.currentThread().interrupt();
                retval = RFIDResults.RFID_API_UNKNOWN_ERROR;
            }
        } else {
            retval = RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return retval;
    }

    @Override
    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String value) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "CertificateManagement" + command);
        RFIDResults certResult = RFIDResults.RFID_API_SUCCESS;
        //Command Creation
        Command_CertificateConfig command_certificateConfig = new Command_CertificateConfig();
        if (lockApi()) {

            try {
                switch (command) {
                    case CERTIFICATE_LIST:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_LIST);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);
                        break;
                    case CERTIFICATE_ADD:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD);
                        // Only the file name part of the path goes into the command; the full path
                        // is used just to read the bytes locally.
                        File file = new File(value);
                        String fileName = file.getName();
                        command_certificateConfig.set_paramCertConfig(fileName);

                        // The file is read before anything is sent, so a missing or unreadable
                        // path raises IOException and ends as RFID_COMM_SEND_ERROR with no command
                        // reaching the reader.
                        byte[] fileBytes = Files.readAllBytes(Paths.get(value));

                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        // The reader waits for the file contents: send them in chunks, then read the final status
                        if (certResult == RFIDResults.RFID_API_COMMAND_TIMEOUT) {
                            // The file goes out in 480-byte slices with a 200 ms pause after each,
                            // so a 1000-byte file is written as 480, 480 and 40 bytes with about
                            // 600 ms of pauses.
                            int chunkSize = 480;
                            for (int i = 0; i < fileBytes.length; i += chunkSize) {
                                int endIndex = Math.min(i + chunkSize, fileBytes.length);
                                String chunk = new String(Arrays.copyOfRange(fileBytes, i, endIndex), StandardCharsets.UTF_8);
                                API3TransportWrapper.WriteData(chunk);
                                Thread.sleep(200);
                            }
                            // Only this status, read after the last chunk, decides whether the
                            // save step runs.
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);
                        }

                        // CERTIFICATE_SAVE is sent on a fresh command object and only after
                        // success, so a failed add or upload sends no save.
                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE);
                        command_certificateConfig.set_paramCertConfig(value);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE_ALL:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    // Any other command sends nothing and returns RFID_API_SUCCESS.
                    default:
                        break;

                }

            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in CertificateManagement");
                certResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } catch (InterruptedException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Interrupted Error occurred in CertificateManagement");
                certResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in CertificateManagement");
            certResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return certResult;
    }

    /*****Network Operation*********************************************/
    @Override
    public RFIDResults SetDHCPEnable()
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"setDHCPEnable");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in setDHCPEnable");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try
        {
            Command_NetworkConfig networkconfig = new Command_NetworkConfig();
            // This is the only field set on the network command: an IP address of 0.0.0.0.
            networkconfig.setipaddress("0.0.0.0");
            sendCommand(networkconfig);
            return GetStatus("network", null);

        }catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setDHCPEnables", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }


    }

    @Override
    public RFIDResults SetStaticIP(Network_IPConfig networkconfig)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"setstaticIP");
        // A null argument is rejected before the lock is taken.
        if (networkconfig == null)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setstaticIP");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        try
        {
            Command_NetworkConfig config = new Command_NetworkConfig();
            // Only non-null fields are placed in the command, so absent values are not sent.
            if(networkconfig.getipaddress() != null)
            config.setipaddress(networkconfig.getipaddress());

            if (networkconfig.getdns() != null)
            config.setdns(networkconfig.getdns());

            if(networkconfig.getgateway() != null)
            config.setgateway(networkconfig.getgateway());

            if (networkconfig.getnetmask() != null)
            config.setnetmask(networkconfig.getnetmask());

            sendCommand(config);
            return GetStatus("network", null);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setstaticIP", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
    }

    @Override
    public RFIDResults GetNetworkStatus(Network_IPConfig networkconfig)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"getNetworkStatus");
        if (networkconfig == null)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getNetworkStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        try
        {
            // The shared response map is emptied before the request, so keys left over from an
            // earlier reply cannot fill in fields.
            ASCIIHelper.NetworkStatusResponse.clear();

            Command_NetworkConfig config = new Command_NetworkConfig();
            config.setstatus(true);
            sendCommand(config);
            RFIDResults results=GetStatus("network", null);

            if( results == RFIDResults.RFID_API_SUCCESS  )
            {
                // Working on a copy keeps the lookups below independent of later changes to the
                // shared map.
                HashMap<String, String> networkstatusmap = new HashMap<>( ASCIIHelper.NetworkStatusResponse );

                // A key missing from the reply leaves the caller's existing field value untouched.
                if( networkstatusmap.containsKey("ipaddr") )
                    networkconfig.setipaddress(networkstatusmap.get("ipaddr"));

                if( networkstatusmap.containsKey("gateway") )
                    networkconfig.setgateway(networkstatusmap.get("gateway"));

                if( networkstatusmap.containsKey("dns") )
                    networkconfig.setdns(networkstatusmap.get("dns"));

                if( networkstatusmap.containsKey("netmask") )
                    networkconfig.setnetmask(networkstatusmap.get("netmask"));
            }
           return results;
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in getNetworkStatus", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
    }

    @Override
    public RFIDResults GetDhcpStatus(DhcpStatus dhcpobj)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"GetDhcpStatus");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDhcpStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try
        {
            Command_NetworkConfig config = new Command_NetworkConfig();
            config.setstatus(true);
            sendCommand(config);
            RFIDResults results=GetStatus("network", null);

            if( results == RFIDResults.RFID_API_SUCCESS )
            {
                HashMap<String, String> networkstatusmap = new HashMap<>( ASCIIHelper.NetworkStatusResponse );
                if( networkstatusmap.containsKey("dhcp") )
                {
                    // Values other than "enable" or "disable" leave dhcpstatus unchanged.
                    if( networkstatusmap.get("dhcp").equals("enable") )
                        dhcpobj.dhcpstatus = true;

                    if (networkstatusmap.get("dhcp").equals("disable"))
                        dhcpobj.dhcpstatus = false;
                }
            }
            return results;
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in GetDhcpStatus", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
    }


    @Override
    public RFIDResults SetLogLevel(int m_hReaderHandle, Level pushLevel)
    {
        // Nothing is sent to the reader; success is always returned.
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetFriendlyName(String name)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetFriendlyName");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetFriendlyNname");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults results;
        try
        {
            Command_FriendlyName  setFriendlyName = new Command_FriendlyName();
            setFriendlyName.setFriendlyName(name);
            sendCommand(setFriendlyName);
            results = GetStatus("cmfriendlyname", null);
            ASCIIProcessor.LOGGER.log(Level.INFO, "SetFriendlyName results : " + results);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetFriendlyName command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetFriendlyName command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return results;
    }

    @Override
    public RFIDResults GetFriendlyName(String[] name)
    {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO,"");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetFriendlyname");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }


        try
        {
            Command_FriendlyName command_getFriendlyName = new Command_FriendlyName();
            sendCommand(command_getFriendlyName);
            results = GetStatus("cmfriendlyname", null);

            // name[0] is written only when the status is success and a friendly-name response
            // exists. Otherwise the caller's array element is unchanged.
            if( results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.response_readerFriendlyName != null )
            {
                name[0]=ASCIIHelper.response_readerFriendlyName.FriendlyName;
            }
        }
        catch (IOException e)
        {

            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetFriendlyName command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetFriendlyName command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return results;
    }

    @Override
    public RFIDResults GetCradleStatus(String cradleState)
    {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO,"");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCradleStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }


        try
        {
            Command_getCradlestatus command_getCradlestatus = new Command_getCradlestatus();
            sendCommand(command_getCradlestatus);
            results = GetStatus("getcradlestatus", null);

            if( results == RFIDResults.RFID_API_SUCCESS )
            {
                // The status is read into a local only; the cradleState argument is not changed.
                String cradleStatus = ASCIIHelper.response_cradleStatus.cradleStatus;
            }
        }
        catch (IOException e)
        {

            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetCradleStatus command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetCradleStatus command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return results;
    }


    @Override
    public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"GetUniqueTagReport");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults results;
        Command_setuniquereport uniqueReportCommand;
        try
        {
            // The query is sent by type with the CURRENT configuration. GetStatus then fills
            // uniqueReportCommand from the reply.
            sendCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
            uniqueReportCommand = new Command_setuniquereport();
            results=GetStatus("setuniquereport", uniqueReportCommand);
            if( results == RFIDResults.RFID_API_SUCCESS )
            {
                // If the reply sets neither enable nor disable, getUniqueTagReport[0] keeps its
                // previous value. The caller must pass an array of length at least 1.
                if (uniqueReportCommand.getenable())
                {
                    getUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                }
                else if (uniqueReportCommand.getdisable())
                {
                    getUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                }
            }
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetUniqueTagReport result : " + results);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return results;

    }

    /**
     *
     * @param m_hReaderHandle - Reader handle for which to set the trigger mode.
     * @param trigger_mode Trigger mode to set.
     * @return result of setting the trigger attribute, or success when the model is not an RFD8500
     */
    @Override
    public RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode)
    {
        // Need this only for RFD8500
        if( ASCIIHelper.capabilities.containsKey("MODEL_NAME") &&
                ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD8500") )
        {
            SetAttribute setAttribute = new SetAttribute();
            setAttribute.setAttnum(1664);
            setAttribute.setAtttype("B");
            // Only BARCODE_MODE writes "1"; every other mode writes "0".
            if( trigger_mode == ENUM_TRIGGER_MODE.BARCODE_MODE )
                setAttribute.setAttvalue("1");
            else
                setAttribute.setAttvalue("0");
            setAttribute.setOffset(0);
            return SetAttribute(m_hReaderHandle, setAttribute);
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"SetUniqueTagReport");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults setUniqueTagOpsResult;
        Command_setuniquereport uniqueReportCommand;
        try
        {
            if (setUniqueTagReport)
            {
                uniqueReportCommand = new Command_setuniquereport();
                uniqueReportCommand.setenable(true);
                sendCommand(uniqueReportCommand);
                setUniqueTagOpsResult = GetStatus("setuniquereport", null);
            }
            else
            {
                uniqueReportCommand = new Command_setuniquereport();
                uniqueReportCommand.setdisable(true);
                sendCommand(uniqueReportCommand);
                setUniqueTagOpsResult = GetStatus("setuniquereport", null);

                // After disabling the unique tag report, purge the tags
                if( setUniqueTagOpsResult == RFIDResults.RFID_API_SUCCESS )
                {
                    sendCommand(new Command_PurgeTags());
                    setUniqueTagOpsResult = GetStatus("PurgeTags", null);
                }
            }
            ASCIIProcessor.LOGGER.log(Level.INFO,"SetUniqueTagReport result : " + setUniqueTagOpsResult);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending command", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return setUniqueTagOpsResult;
    }

    @Override
    protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"AddOperationToAccessSequence");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults addOperationToAccessSequenceResult = RFIDResults.RFID_API_SUCCESS;
        try
        {
            // The sequence holds at most 10 operations. Further adds are rejected with
            // RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the list is left unchanged.
            if(operationList.size() < 10)
            {
                operationList.add(operation);
            }
            else
            {
                addOperationToAccessSequenceResult = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
            }
            ASCIIProcessor.LOGGER.log(Level.INFO,"AddOperationToAccessSequence result : " + addOperationToAccessSequenceResult);
        }
        catch (Exception e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return addOperationToAccessSequenceResult;
    }

    @Override
    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"DeleteOperationFromAccessSequence");
        if (!lockApi())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults deleteOperationToAccessSequenceResult = RFIDResults.RFID_API_SUCCESS;
        try
        {

            // -1 clears the whole list. Other negative values change nothing and still return
            // success.
            if(opCodeIndex == -1)
            {
                clearSequenceOpList();
            }
            else if(opCodeIndex >= 0)
            {
                // This is remove(int), so it removes by position. An out-of-range index throws,
                // and the catch below maps that to RFID_COMM_SEND_ERROR.
                operationList.remove(opCodeIndex);
            }

            ASCIIProcessor.LOGGER.log(Level.INFO,"DeleteOperationFromAccessSequence result : " + deleteOperationToAccessSequenceResult);
        }
        catch (Exception e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            unLockApi();
        }
        return deleteOperationToAccessSequenceResult;
    }

    private void clearSequenceOpList()
    {
        if(!operationList.isEmpty())
        {
            final int size = operationList.size();
            // Removing from the end avoids shifting the remaining elements, and the index stays
            // valid on each pass.
            for(int index = size-1 ; index >= 0 ; index--)
            {
                operationList.remove(index);
            }
        }
    }

    /**
     * Sends one EPC or TID match filter for the given tag ID and returns the reader's
     * SetAccessCriteria status. It does not take the API lock itself.
     */
    private RFIDResults sendAccessFilter(String tagID, boolean isTID_MEM)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"sendAccessFilter");
        Param_Accesscriteria [] param_accesscriterias = new Param_Accesscriteria[4];
        Param_Accesscriteria param_accessFilterRecord = new Param_Accesscriteria();
        // The tag ID is parsed as hex into the filter data; the mask below is sized from the ID's
        // character count, not from the parsed byte count.
        param_accessFilterRecord.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(tagID,"byteArray","Hex"));
        byte[] tagMask = new byte[tagID.length()];
        param_accessFilterRecord.setfilter1domatch(true);
        param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        // Character.digit('F', 16) is 15, so every mask byte is 0x0F rather than 0xFF.
        Arrays.fill(tagMask, (byte) Character.digit('F', 16));
        param_accessFilterRecord.setfilter1mask(tagMask);
        // EPC matching starts at position 2; the TID branch below resets the bank to TID and the
        // start to 0.
        param_accessFilterRecord.setfilter1maskstartpos((short)2);

        if(isTID_MEM)
        {
            param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            param_accessFilterRecord.setfilter1maskstartpos((short)0);
        }
        // Match length is a quarter of the hex character count, so a 24-character ID gives 6.
        param_accessFilterRecord.setfilter1matchlength((short)(tagMask.length/4));

        Command_SetAccessCriteria setAccessCriteria = new Command_SetAccessCriteria();
        // Only slot 0 of the four criteria is filled; the other three stay null.
        param_accesscriterias[0] = param_accessFilterRecord;
        setAccessCriteria.AccessFilterRecord = param_accesscriterias;
        try
        {
            sendCommand(setAccessCriteria);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return GetStatus("SetAccessCriteria", null);
    }

    private String ReadAccessTID( String tagId )
    {
        TagData tagData = new TagData();
        TagAccess.ReadAccessParams readAccessParams = new TagAccess().new ReadAccessParams();
        AccessOperationParams accessOperationParams = new AccessOperationParams();
        accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        accessOperationParams.m_ReadAccessParams = readAccessParams;
        readAccessParams.setCount(0);//whole bank.
        readAccessParams.setOffset(0);

        readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        // The flag is set true before the read and is not cleared in this method.
        internalAccessOperation = true;
        // The read fills tagData, whose TID bank contents become the return value.
        C1G2AccessRead(1, tagId, accessOperationParams, null, null, null,
                  tagData, null,0, false, null, true, false);
        return tagData.getMemoryBankData();
    }


    /**
     * Sends an empty select-record list and then one holding a single record for EPC. Query params
     * and the saved state are left alone, and the first failing status is returned.
     */
    private RFIDResults setAccessPrefilterRetry(String EPC, boolean isTID_MEM)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry");
        RFIDResults result= RFIDResults.RFID_API_SUCCESS;
        RFIDResults postResult = RFIDResults.RFID_API_SUCCESS;
        try
        {
            if(result == RFIDResults.RFID_API_SUCCESS)
            {
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                if(result == RFIDResults.RFID_API_SUCCESS)
                {
                    //Set Tag pattern data
                    Param_SelectRecord selectRecord = new Param_SelectRecord();
                    selectRecord.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(EPC, "byteArray", "HEX"));
                    // Match length is in bits, four per hex digit. For example, a 24-digit EPC
                    // gives 96.
                    selectRecord.setMatchLength((short) (EPC.length() * 4));
                    // The EPC match starts at bit 32 of the EPC bank, past the CRC and PC words
                    // that precede the EPC in Gen2 memory. A TID match starts at bit 0 instead.
                    selectRecord.setMaskStartPos((short) 32);
                    selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);

                    if(isTID_MEM) {
                        selectRecord.setMaskStartPos((short) 0);
                        selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
                    }
                    selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                    selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);

                    Command_SetSelectRecords tempSelectRecord = new Command_SetSelectRecords();
                    tempSelectRecord.SelectRecord= new Param_SelectRecord[1];
                    tempSelectRecord.SelectRecord[0] = selectRecord;
                    // The one-slot list holding a null entry is sent before the list holding the
                    // pattern, and the status reads take the replies in that order.
                    sendCommand(setSelectRecords);
                    prefilterCheck = true;
                    result = GetStatus("SetSelectRecords", null);
                    // Only the first failing status is kept; a later failure never overwrites it.
                    if(result != RFIDResults.RFID_API_SUCCESS && postResult == RFIDResults.RFID_API_SUCCESS)
                        postResult = result;

                    sendCommand(tempSelectRecord);
                    result = GetStatus("SetSelectRecords", null);
                    if(result != RFIDResults.RFID_API_SUCCESS && postResult == RFIDResults.RFID_API_SUCCESS)
                        postResult = result;
                }
            }
        }catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            if(postResult == RFIDResults.RFID_API_SUCCESS)
                postResult = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry, results = "+result+", resultsError = "+postResult);
        return postResult;
    }

    /**
     * With isRestore true, saves the reader's select records and query params, then applies a
     * single-record prefilter on tagPattern with an S0/STATE_B query. With false, resends what was
     * saved. Returns the first failing status.
     */
    private RFIDResults setAccessPrefilter(String tagPattern, boolean isRestore, boolean isTID_MEM)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilter");
        RFIDResults result= RFIDResults.RFID_API_SUCCESS;
        RFIDResults errorResult = RFIDResults.RFID_API_SUCCESS;
        try
        {
            if(isRestore)
            {

                // Requests the reader's current select records and query params. The objects
                // created next are handed to GetStatus with the replies and are what the other
                // branch later resends.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                setAccessSelectRecords = new Command_SetSelectRecords();
                sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                setAccessQueryParams = new Command_SetQueryParams();

                result = GetStatus("SetSelectRecords", setAccessSelectRecords);
                if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                    errorResult = result;

                result = GetStatus("SetQueryParams", setAccessQueryParams);
                if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                    errorResult = result;

                // The prefilter is applied only when the query-params read succeeded. A failed
                // select-record read is kept in errorResult but does not stop it, because result
                // is overwritten first.
                if(result == RFIDResults.RFID_API_SUCCESS)
                {
                    if(result == RFIDResults.RFID_API_SUCCESS)
                    {
                        Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                        setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                        if(result == RFIDResults.RFID_API_SUCCESS)
                        {
                            //Set Tag pattern data
                            Param_SelectRecord selectRecord = new Param_SelectRecord();
                            selectRecord.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(tagPattern, "byteArray", "HEX"));
                            selectRecord.setMatchLength((short) (tagPattern.length() * 4));
                            selectRecord.setMaskStartPos((short) 32);
                            selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);

                            if(isTID_MEM) {
                                selectRecord.setMaskStartPos((short) 0);
                                selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
                            }
                            selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                            // Matching tags are set to inventoried B in session S0 and the rest to
                            // A, as the action name spells out.
                            selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);

                            Command_SetSelectRecords tempSelectRecord = new Command_SetSelectRecords();
                            tempSelectRecord.SelectRecord= new Param_SelectRecord[1];
                            tempSelectRecord.SelectRecord[0] = selectRecord;

                            // All three commands go out before any status is read, and the reads
                            // below follow the same order.
                            sendCommand(setSelectRecords);
                            prefilterCheck = true;
                            sendCommand(tempSelectRecord);
                            Command_SetQueryParams queryParams = new Command_SetQueryParams();
                            // Session S0 and STATE_B mirror the select record's target and action,
                            // so only tags that matched the pattern answer the query.
                            queryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                            queryParams.setQueryTarget(ENUM_STATE.STATE_B);
                            sendCommand(queryParams);

                            result = GetStatus("SetSelectRecords", null);
                            if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                                errorResult = result;

                            result = GetStatus("SetSelectRecords", null);
                            if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                                errorResult = result;

                            result = GetStatus("SetQueryParams", null);
                            if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                                errorResult = result;
                        }
                    }
                }

            }
            else
            {
                //Reset the select records
                Command_SetSelectRecords resetSelectRecords = new Command_SetSelectRecords();
                resetSelectRecords.SelectRecord= new Param_SelectRecord[1];
                sendCommand(resetSelectRecords);
                // setAccessSelectRecords is assigned only by the isRestore branch, so that call
                // must come first or this throws NullPointerException. When nothing was saved,
                // prefilterCheck is cleared.
                if(setAccessSelectRecords.SelectRecord != null)
                    sendCommand(setAccessSelectRecords);
                else
                    prefilterCheck = false;

                sendCommand(setAccessQueryParams);

                result = GetStatus("SetSelectRecords", null);
                if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                    errorResult = result;

                // The second select-record status is read only when the saved records were sent,
                // keeping reads in step with sends.
                if(setAccessSelectRecords.SelectRecord != null) {
                    result = GetStatus("SetSelectRecords", null);
                    if (result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                        errorResult = result;
                }

                result = GetStatus("SetQueryParams", null);
                if(result != RFIDResults.RFID_API_SUCCESS && errorResult == RFIDResults.RFID_API_SUCCESS)
                    errorResult = result;

            }
        }
        catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            if(errorResult == RFIDResults.RFID_API_SUCCESS)
                errorResult = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return errorResult;
    }

    /**
     * Builds one access-criteria record from patterns A and B and returns the SetAccessCriteria
     * status.
     */
    private RFIDResults sendAccessFilter(AccessFilter accessFilter) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"sendAccessFilter");
        // Only slot 0 is filled; the other three slots stay null.
        Param_Accesscriteria accessFilterRecords[] = new Param_Accesscriteria[4];
        Param_Accesscriteria accessFilterRecord = new Param_Accesscriteria();

        // TagPatternA and TagPatternB are dereferenced without a null check, so both must be set
        // even when unused.
        if(accessFilter.TagPatternA.getTagPattern() != null)
        {
            accessFilterRecord.setfilter1data(ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagPattern()));
            ENUM_MEMORY_BANK maskA=MemoryMatch(accessFilter.TagPatternA.getMemoryBank().toString());
            accessFilterRecord.setfilter1maskbank(maskA);
            accessFilterRecord.setfilter1mask(ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagMask()));
            // Bit offsets and counts become 16-bit word units by integer division. For example,
            // offset 32 gives 2 and a 96-bit pattern gives 6; any remainder below 16 bits is
            // dropped.
            accessFilterRecord.setfilter1maskstartpos(((short) (accessFilter.TagPatternA.getBitOffset() / 16)));
            accessFilterRecord.setfilter1matchlength(((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16)));
        }

        if(accessFilter.TagPatternB.getTagPattern() != null)
        {
            //Fill pattern B
            accessFilterRecord.setfilter2data(ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagPattern()));
            ENUM_MEMORY_BANK maskB=MemoryMatch(accessFilter.TagPatternB.getMemoryBank().toString());
            accessFilterRecord.setfilter2maskbank(maskB);
            accessFilterRecord.setfilter2mask(ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagMask()));
            accessFilterRecord.setfilter2maskstartpos(((short) (accessFilter.TagPatternB.getBitOffset() / 16)));
            accessFilterRecord.setfilter2matchlength(((short)(accessFilter.TagPatternB.getTagPatternBitCount() / 16)));

            // Pattern code 0 requires both patterns to match. Code 1 requires A not to match and B
            // to match, code 2 requires neither, and code 3 requires A to match and B not. Code 4
            // sets only A's flags, and any other code sets no flags.
            if (accessFilter.getAccessFilterMatchPattern().equals(0))
            {
                accessFilterRecord.setfilter1domatch(true);
                accessFilterRecord.setfilter1nomatch(false);
                accessFilterRecord.setfilter2domatch(true);
                accessFilterRecord.setfilter2nomatch(false);

            } else if (accessFilter.getAccessFilterMatchPattern().equals(1))
            {
                accessFilterRecord.setfilter1domatch(false);
                accessFilterRecord.setfilter1nomatch(true);
                accessFilterRecord.setfilter2domatch(true);
                accessFilterRecord.setfilter2nomatch(false);

            } else if (accessFilter.getAccessFilterMatchPattern().equals(2))
            {
                accessFilterRecord.setfilter1domatch(false);
                accessFilterRecord.setfilter1nomatch(true);
                accessFilterRecord.setfilter2domatch(false);
                accessFilterRecord.setfilter2nomatch(true);

            } else if (accessFilter.getAccessFilterMatchPattern().equals(3))
            {
                accessFilterRecord.setfilter1domatch(true);
                accessFilterRecord.setfilter1nomatch(false);
                accessFilterRecord.setfilter2domatch(false);
                accessFilterRecord.setfilter2nomatch(true);

            } else if (accessFilter.getAccessFilterMatchPattern().equals(4))
            {
                accessFilterRecord.setfilter1domatch(true);
                accessFilterRecord.setfilter1nomatch(false);
            }
        } else if(accessFilter.TagPatternA.getTagPattern() != null)
        {   accessFilterRecord.setfilter1domatch(true);
        }
        Command_SetAccessCriteria command_setAccessCriteria=new Command_SetAccessCriteria();
        accessFilterRecords[0] = accessFilterRecord;
        command_setAccessCriteria.AccessFilterRecord = accessFilterRecords;
        try {

            sendCommand(command_setAccessCriteria);

        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return GetStatus("SetAccessCriteria", null);
    }

    /**
     * Maps the MEMORY_BANK names produced by toString() to SDK banks. Any other text yields null,
     * and a null argument throws NullPointerException from the switch.
     */
    private ENUM_MEMORY_BANK MemoryMatch(String memory)
    {
        ENUM_MEMORY_BANK RetMemory = null;
        switch (memory)
        {
            case "MEMORY_BANK_EPC":
                RetMemory= ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                RetMemory = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                RetMemory = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                RetMemory = ENUM_MEMORY_BANK.RESV;
                break;
        }
        ASCIIProcessor.LOGGER.log(Level.INFO,"MemoryMatch result : "+ RetMemory);
        return RetMemory;
    }


    /**
     * Privilege slots 0 to 4 set the kill password, access password, EPC, TID and user memory, in
     * that order. The array needs at least five entries, and a null entry or an unlisted privilege
     * leaves that field untouched.
     */
    private void LockMatch(Command_Lock cmd_Lock, TagAccess.LockAccessParams lockAccessParams)
    {
        int NUM_LOCK_DATA_FIELDS = 5;

        for(int i = 0; i < NUM_LOCK_DATA_FIELDS; i++) {

            if(lockAccessParams.getLockPrivilege()[i] != null) {
                if(i == 0) {
                    LOCK_PRIVILEGE temp = lockAccessParams.getLockPrivilege()[i];
                    // Every slot uses the same mapping: READ_WRITE to SECURED_ACCESSIBLE,
                    // PERMA_LOCK to ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK to PERM_ACCESSIBLE, and
                    // UNLOCK to ACCESSIBLE.
                    if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        cmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        cmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        cmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        cmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 1) {
                    LOCK_PRIVILEGE temp = lockAccessParams.getLockPrivilege()[i];
                    if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        cmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        cmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        cmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        cmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 2) {
                    LOCK_PRIVILEGE temp = lockAccessParams.getLockPrivilege()[i];
                    if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        cmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        cmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        cmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        cmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 3) {
                    LOCK_PRIVILEGE temp = lockAccessParams.getLockPrivilege()[i];
                    if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        cmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        cmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        cmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        cmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 4) {
                    LOCK_PRIVILEGE temp = lockAccessParams.getLockPrivilege()[i];
                    if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        cmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        cmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        cmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (temp == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        cmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    /**
     * Sets the start and stop trigger on the reader.
     * When restore is false, the original trigger settings are fetched and stored first.
     * @param restore
     * @param stoptimeout
     * @return
     */
    private RFIDResults sendStartStopTriggerCommand(boolean restore, int stoptimeout) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if(!restore)
        {
            result = storeOriginalTriggerSettings();
        }

        // The stop trigger is sent only if the start trigger succeeded, and the first failure is
        // returned. A failed fetch of the originals skips both sends.
        if(result == RFIDResults.RFID_API_SUCCESS)
        {
            sendStartTriggerCommand(restore);
            result = GetStatus("SetStartTrigger", null);
        }
        if(result == RFIDResults.RFID_API_SUCCESS)
        {
            sendStopTriggerCommand(restore,stoptimeout);
            result = GetStatus("SetStopTrigger", null);
        }
        return  result;
    }

    /**
     * Requests the reader's current start and stop triggers into the shared static fields.
     */
    private RFIDResults storeOriginalTriggerSettings() {
        RFIDResults result;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            // A send failure returns before any status is read, leaving the stored triggers as
            // they were.
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        // Both requests were sent, so both replies are read even when the first fails. Only the
        // first result is returned.
        result = GetStatus("SetStartTrigger", setStartTrigger);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = GetStatus("SetStopTrigger", setStopTrigger);
        }else
            GetStatus("SetStopTrigger", setStopTrigger);

        return result;
    }

	/**
	 * Sends Start Trigger Command to the reader
	 *
	 */
	private void sendStartTriggerCommand(boolean restore) {
		// When restore is false, this sends a one-shot start trigger that starts at once and
		// ignores the handheld trigger. restoreTriggers is set only if the send succeeds, so that
		// the inventory stop event later wakes the waiter on stopEventAccess. When restore is true,
		// the shared setStartTrigger is sent again.
		if (!restore) {
			Command_SetStartTrigger sync = new Command_SetStartTrigger();
			sync.setStartDelay(0);
			sync.setNoRepeat(true);
			sync.setRepeat(false);
			sync.setIgnoreHandHeldTrigger(true);
			sync.setStartOnHandHeldTrigger(false);
			try {
				sendCommand(sync);
				restoreTriggers = true;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		} else {
			try {
				sendCommand(setStartTrigger);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}
	}

	/**
	 * Sends Stop Trigger Command to the reader
	 *
	 */
	private void sendStopTriggerCommand(boolean restore, int time) {
		// When restore is false, the operation stops after `time` or after one access, and tag and
		// inventory counts play no part. When restore is true, the shared setStopTrigger is sent
		// again.
		if (!restore) {
			// Stop trigger that ends the operation on timeout or after one access
			Command_SetStopTrigger sync = new Command_SetStopTrigger();
			sync.setStopOnHandHeldTrigger(false);
			sync.setEnableStopOntagcount(false);
			sync.setDisableStopOntagcount(true);
			sync.setStopTagCount(0L);
			sync.setEnableStopOnTimeout(true);
			sync.setDisableStopOnTimeout(false);
			sync.setEnableStopOnInventoryCount(false);
			sync.setDisableStoponInventoryCount(true);
			sync.setStopTimeout(time);
			sync.setStopInventoryCount(0L);
			sync.setenableStopOnAccessCount(true);
			sync.setStopAccessCount(1);
			try {
				sendCommand(sync);
				restoreTriggers = true;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		} else {
			try {
				sendCommand(setStopTrigger);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}
	}

	@Override
	public RFIDResults Connect(String password, int timeOut) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
		// Queued responses and events from an earlier session are dropped so they are not read as
		// replies in this one.
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		ASCIIHelper.capabilities.clear();
		syncReadWait = false;
		syncWriteWait = false;
		syncLockWait = false;
		syncKillWait = false;
		syncBlockWriteWait = false;
		syncBlockEraseWait = false;
		syncBlockPermaLockWait = false;
		restoreTriggers = false;
		prefilterCheck = false;
		// The API lock is released before connecting, so a lock left held by an earlier session
		// does not block lockApi.
		unLockApi();
		return ReaderConnected(password);
	}

	@Override
	public RFIDResults ConnectForCSP(String password, int timeOut) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		ASCIIHelper.capabilities.clear();
		syncReadWait = false;
		syncWriteWait = false;
		syncLockWait = false;
		syncKillWait = false;
		syncBlockWriteWait = false;
		syncBlockEraseWait = false;
		syncBlockPermaLockWait = false;
		restoreTriggers = false;
		prefilterCheck = false;
		unLockApi();
		return ReaderConnected(password);
	}

	@Override
	public void Disconnect() {
		unLockApi();
	}

	@Override
	public RFIDResults ReConnect(String password) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect");
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		// Unlike Connect, this keeps the capabilities and the sync and trigger flags.
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		RFIDResults result = ReaderConnected(password);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			if (lockApi()) {
				logError(RFIDResults.RFID_API_SUCCESS, "");
				// Query the current regulatory configuration to confirm communication
				// and that a region is configured
				try {
					sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
					Command_SetRegulatory tempRegulatory = new Command_SetRegulatory();
					result = GetStatus("SetRegulatory", tempRegulatory);
					if (result == RFIDResults.RFID_API_SUCCESS) {
						// A region of "NA" is reported as RFID_READER_REGION_NOT_CONFIGURED even
						// though the status query succeeded.
						if (tempRegulatory.getregion().equalsIgnoreCase("NA")) {
							return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
						}
					}
				} catch (IOException e) {
					ASCIIProcessor.LOGGER.log(Level.WARNING, "Exception occurred to reconnect", e);
					logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
					return RFIDResults.RFID_COMM_SEND_ERROR;
				} finally {
					// Runs on every return from the try block, including the early region and IO
					// error returns, so the lock taken above is always released.
					unLockApi();
				}
			} else {
				logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
				return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			}
		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect result : " + result);
		return result;
	}

	@Override
	protected int WaitForEventNotification() throws InterruptedException {
		ASCIIProcessor.LOGGER.log(Level.INFO, "WaitForEventNotification");
		int retValue = 0;
		RFID_EVENT_TYPE eventType;
		try {
			// The event queue carries each event type followed by its payload values in a fixed
			// order, so every branch below must take exactly as many items, in the same order and
			// types, as were queued for that type; an extra or missing take shifts every later
			// event out of step.
			eventType = (RFID_EVENT_TYPE) responseEvent.take();
			// lockEventData guards the stored event fields between this thread and GetEventData.
			synchronized (lockEventData) {
				if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
					if (fingerRestMode) {
						// Handheld trigger events carry two more items: the press or release ID,
						// then the trigger type.
						if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
							fingerRest(true);
						} else {
							fingerRest(false);
						}
					} else {
						if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS)
							HHeventData = new Integer(1);
						else
							HHeventData = new Integer(0);
					}
					ENUM_TRIGGER_TYPE triggerType = (ENUM_TRIGGER_TYPE) responseEvent.take();
					if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_RFID) {
						HHeventType = new Integer(0);
					} else if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_SCAN) {
						HHeventType = new Integer(1);
					} else if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_DUAL) {
						HHeventType = new Integer(2);
					}
				} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
					BMeventData = new BATCH_MODE_EVENT();
					BMeventData.setBATCH_MODE(0);
					if ((int) responseEvent.take() == 1) {
						BMeventData.setRepeatTrigger(true);
					} else {
						BMeventData.setRepeatTrigger(false);
					}
				} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
					operation_end_summary = new OPERATION_END_SUMMARY();
					operation_end_summary.setTotalRounds((int) responseEvent.take());
					operation_end_summary.setTotalTags((int) responseEvent.take());
					operation_end_summary.setTotalTimeuS((long) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
					power_event = new POWER_EVENT();
					power_event.setCause((String) responseEvent.take());
					power_event.setVoltage((float) responseEvent.take());
					power_event.setCurrent((float) responseEvent.take());
					power_event.setPower((float) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
					battery_event = new BATTERY_EVENT();
					battery_event.setCause((String) responseEvent.take());
					battery_event.setLevel((int) responseEvent.take());
					battery_event.setCharging((boolean) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
					cradle_event = new CRADLE_EVENT();
					cradle_event.setCause((String) responseEvent.take());
					cradle_event.setOnCradle((boolean) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
					wpa_event = new WPA_EVENT();
					wpa_event.setType((String) responseEvent.take());
					// The SSID always follows the type; it is empty when the event names none.
					wpa_event.setssid((String) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
					temperature_event = new TEMPERATURE_ALARM_DATA();
					temperature_event.setCause((String) responseEvent.take());
					temperature_event.setAmbientTemp((int) responseEvent.take());
					temperature_event.setPATemp((int) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
					// The stop event is only signalled to a waiter on stopEventAccess while
					// triggers changed by the one-shot commands are pending restore.
					if (restoreTriggers) {
						synchronized (stopEventAccess) {
							stopEventAccessWait = true;
							stopEventAccess.notify();
						}
					}
				} else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
					info_event = new INFO_EVENT();
					info_event.setCause((String) responseEvent.take());
				}else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
		        {
					disconnect_event = new DISCONNECTION_EVENT_DATA();
					disconnect_event.setreadername((String) responseEvent.take());	
		        }
				// During an internal access operation, inventory start and stop events are not
				// passed on: the first start event after firstStartEvent is set gets through, and
				// every other one returns INVALID_NO_EVENT. A stop event has still notified
				// stopEventAccess above.
				if (internalAccessOperation) {
					if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
						if (firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
							firstStartEvent = false;
						} else {
							return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
						}
					}
				}
			}
		} catch (InterruptedException e) {
			ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
			throw e;
		}
		retValue = eventType.getValue();
		ASCIIProcessor.LOGGER.log(Level.INFO, "eventType value : " + retValue);
		return retValue;
	}

	/**
	 * Finger Rest time Logic
	 * 
	 * @param status trigger press/release status
	 */
	private void fingerRest(boolean status) {
		long currentTime = SystemClock.elapsedRealtime();
		boolean unLock = false;
		if (!lock) {
			if (status) {
				lastEventTime = currentTime;
			} else {
				// fingerRestTime is in seconds and the elapsed time is in milliseconds. With
				// fingerRestTime = 2, a press at 10000 ms and a release at 12500 ms gives 2500 >
				// 2000, so the trigger locks; a release at 11500 ms does not.
				lock = (currentTime - lastEventTime) > (fingerRestTime * 1000);
			}
		} else {
			if (status) {
				// While locked, a press starts the unlock hold, and the release after it unlocks
				// only if that hold lasted longer than the same window; a shorter hold leaves the
				// trigger locked.
				lastEventTimeUnlock = currentTime;
			} else {
				unLock = (currentTime - lastEventTimeUnlock) > (fingerRestTime * 1000);
				lock = !unLock;
			}
		}

		// while not locked, report trigger press and release
		if (status && !lock) {
			HHeventData = new Integer(1);
		} else if (!status && !lock && !unLock) {
			HHeventData = new Integer(0);
		}

		// a locked trigger reports 3, an unlocking release reports 2
		if (lock) {
			HHeventData = new Integer(3);
		} else if (unLock) {
			HHeventData = new Integer(2);
		}
	}

	@Override
	protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
		RFIDResults retVal = RFIDResults.RFID_API_UNKNOWN_ERROR;
		// Each stored event is handed out once and then set to null. A second call for the same
		// type, or a call before WaitForEventNotification has filled it, returns
		// RFID_API_UNKNOWN_ERROR. eventData must be the IEvents type that matches eventType, or
		// the cast fails.
		synchronized (lockEventData) {
			if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
				if (HHeventData != null) {
					IEvents.HandheldTriggerEventData evtdata = (IEvents.HandheldTriggerEventData) eventData;
					evtdata.SetHandheldTriggerEventData(
							HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HHeventData));
					// HHeventType is not cleared, so a later event whose trigger type is not
					// matched above reports the previous type.
					evtdata.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(HHeventType));
					HHeventData = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}

			} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
				if (BMeventData != null) {
					IEvents.BatchModeEventData bmEvtData = (IEvents.BatchModeEventData) eventData;
					bmEvtData.setBatchModeData(
							BATCH_MODE.GetBatchModeCodeValue(BMeventData.getBATCH_MODE().intValue()),
							BMeventData.getRepeatTrigger());
					BMeventData = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
				if (operation_end_summary != null) {
					IEvents.OperationEndSummaryData evtData = (IEvents.OperationEndSummaryData) eventData;
					evtData.setOperationEndSummaryData(operation_end_summary.getTotalTimeuS(),
							operation_end_summary.getTotalTags(), operation_end_summary.getTotalRounds());
					operation_end_summary = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
				if (power_event != null) {
					IEvents.PowerData evtData = (IEvents.PowerData) eventData;
					evtData.setPowerData(power_event.getCause(), power_event.getVoltage(), power_event.getCurrent(),
							power_event.getPower());
					power_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
				if (battery_event != null) {
					IEvents.BatteryData evtData = (IEvents.BatteryData) eventData;
					evtData.setBatteryData(battery_event.getCause(), battery_event.getLevel(),
							battery_event.getCharging());
					battery_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
				if (temperature_event != null) {
					IEvents.TemperatureAlarmData evtData = (IEvents.TemperatureAlarmData) eventData;
					evtData.setTemperatureAlarmData(temperature_event.getCause(),
							temperature_event.getAmbientTemp(), temperature_event.getPATemp());
					temperature_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
				if (disconnect_event != null) {
					IEvents.DisconnectionEventData evtData = (IEvents.DisconnectionEventData) eventData;
					// Every disconnection received from the event queue is reported as started by
					// the reader.
					disconnect_event.eventInfo =DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
					evtData.setDisconnectionEvent(disconnect_event);
					disconnect_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
				if (info_event != null) {
					IEvents.InfoData evtData = (IEvents.InfoData) eventData;
					evtData.setInfoData(info_event.getCause());
					info_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
				if (cradle_event != null) {
					IEvents.CradleData evtData = (IEvents.CradleData) eventData;
					evtData.setCradleData(cradle_event.getCause(), cradle_event.isOnCradle());
					cradle_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
				if (wpa_event != null) {
					IEvents.WPAEventData evtData = (IEvents.WPAEventData) eventData;
					evtData.SetWPAEventData(wpa_event.getType(), wpa_event.getssid());
					wpa_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			}
		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetEventData result : " + retVal + " eventType " + eventType);
		return retVal;
	}
    /**
     * Waits for the reply to the command just sent and maps it to an RFIDResults. Every failure
     * also records errorInfo through logError.
     */
    protected RFIDResults GetStatus(String command, Command responseObj)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus " + command + " " + responseObj);
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        // Returns null when nothing arrives within the command's timeout; that case is reported as
        // RFID_API_COMMAND_TIMEOUT.
        Object retObj = GetResponseDataReceived(command);
        if (retObj == null)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT"+command+ " size "+ responseStatusMessages.size());
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            result = RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        else {
            if(retObj instanceof  Response_Status){
                ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus:"+command+ " status "+ ((Response_Status) retObj).Status);
                // A reply left over from an earlier command can sit at the head of the queue. When
                // the command names differ (trimmed, ignoring case), that reply is dropped and the
                // queue is read one more time, never more. A second mismatch ends in the
                // unknown-error path below.
                if (!command.equalsIgnoreCase(((Response_Status) retObj).command.trim())) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: Command mismatch "+command+ " size "+ responseStatusMessages.size() + " status command "+((Response_Status) retObj).command.trim());
                    // The second wait gets a full timeout of its own, so the worst case is twice
                    // the timeout, for example 2 × 2000 ms = 4000 ms for most commands.
                    retObj = GetResponseDataReceived(command);
                    if (retObj == null) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT " + command + " size "+ responseStatusMessages.size());
                        logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
                        return RFIDResults.RFID_API_COMMAND_TIMEOUT;
                    }
                    if(retObj instanceof  Response_Status){
                        ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:"+command+ " status 2nd attempt "+ ((Response_Status) retObj).Status + " status command "+((Response_Status) retObj).command.trim());
                    }else if(retObj instanceof Command) {
                        ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:"+command+ " status 2nd attempt "+ ((Command) retObj).toString());
                    }
                }
            }

            if(retObj instanceof  Response_Status)
            {
                // Status text is compared ignoring case, but the command names below ("abort",
                // "Inventory", "Connect") are compared case-sensitively with equals.
                if (command.equalsIgnoreCase(((Response_Status)retObj).command.trim())) {
                    if (((Response_Status)retObj).Status.equalsIgnoreCase("OK")) {
                        return RFIDResults.RFID_API_SUCCESS;
                    }
                    else {
                        // ReaderConnected accepts this result as a normal outcome of its abort
                        // step.
                        if (command.equals("abort") &&((Response_Status)retObj).Status.equalsIgnoreCase("No Radio Operation in Progress")) {
                            result = RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if(((Response_Status)retObj).Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")) {
                            result = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (command.equals("Inventory") && ((Response_Status)retObj).Status.equalsIgnoreCase(BATCH_MODE_STATUS)) {
                            result = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if(command.equals("Connect") && ((Response_Status)retObj).Status.equalsIgnoreCase(CONNECTION_SUCCESS)) {
                            return RFIDResults.RFID_API_SUCCESS;
                        } else if(command.equals("Connect") && ((Response_Status)retObj).Status.equalsIgnoreCase(CONNECT_PW_ERROR)) {
                            result = RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        } else if (((Response_Status)retObj).Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {
                            result = RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.equalsIgnoreCase("Operation in progress-command not allowed")) {
                            result = RFIDResults.RFID_OPERATION_IN_PROGRESS;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {
                            result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {
                            result = RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.equalsIgnoreCase("Option Not Allowed for this Command")) {
                            result = RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.contains("Max Allowed Size Excceded Max characters")) {
                            result = RFIDResults.RFID_MAX_CHARS_EXCEEDED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if (((Response_Status)retObj).Status.contains("WIFI Error - SSID count overflow")) {
                            result = RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else {
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "GetStatus " + command + " RFID_API_UNKNOWN_ERROR " + ((Response_Status)retObj).Status);
                            logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Response_Status) retObj).Status);
                            return RFIDResults.RFID_API_UNKNOWN_ERROR;
                        }
                    }
                } else if(((Response_Status)retObj).Status.equalsIgnoreCase("READER_DISCONNECTION")) {
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "GetStatus " + command + " RFID_COMM_NO_CONNECTION ");
                    logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                    return RFIDResults.RFID_COMM_NO_CONNECTION;
                }
            } else if(retObj instanceof  Command) {
                if(responseObj!=null) {
                    if (responseObj.getCommandType() == ((Command) retObj).getCommandType()) {
                        if (command.equals("SetSelectRecords")) {
                            // For SetSelectRecords, a reply with no SelectRecord leaves
                            // responseObj unchanged but is still reported as success.
                            if (((Command_SetSelectRecords) retObj).SelectRecord != null) {
                                responseObj.FromString(((Command) retObj).ToString());
                            }
                        } else
                            responseObj.FromString(((Command) retObj).ToString());
                        return RFIDResults.RFID_API_SUCCESS;
                    } else {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "GetStatus " + command + " RFID_API_UNKNOWN_ERROR " + ((Command) retObj).ToString());
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Command) retObj).ToString());
                        // Clearing the queue drops any other pending replies, so the next command
                        // does not read them as its own.
                        responseStatusMessages.clear();
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }else{
                    return RFIDResults.RFID_API_SUCCESS;
                }
            }

            // This point is reached for a status whose command does not match and is not a
            // disconnection, and for any object that is neither a status nor a command. In both
            // cases the queue is emptied.
            if(retObj instanceof  Response_Status){
                ASCIIProcessor.LOGGER.log(Level.INFO, "RFID_API_UNKNOWN_ERROR " + command + " res " + ((Response_Status) retObj).Status + " size "+ responseStatusMessages.size());
            }
            logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
            ASCIIProcessor.LOGGER.log(Level.WARNING, "GetStatus "+ command+" RFID_API_UNKNOWN_ERROR "+ responseObj);
            responseStatusMessages.clear();
        }
        // Only a timeout changes result from its initial RFID_API_UNKNOWN_ERROR.
        return result;
    }

    @Override
    public RFIDResults Reset(int readerHandle)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "Reset " + readerHandle);
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        Command_Reset reset = new Command_Reset();

        try {
            sendCommand(reset);
        } catch (IOException e1) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending Reset command", e1);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "Reset result : " + results);
        return results;
    }

    /**
     * Replaces errorInfo on every call, so only the most recent result is kept.
     */
    private void logError(RFIDResults result, String vendorMsg)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "logError " + result + " " + vendorMsg);
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        errorInfo.errorTimeStamp = new SYSTEMTIME((short) c.get(Calendar.YEAR), (short) (c.get(Calendar.MONTH) + 1), (short) (c.get(Calendar.DAY_OF_WEEK) - 1),
                (short) c.get(Calendar.DAY_OF_MONTH), (short) c.get(Calendar.HOUR_OF_DAY), (short) c.get(Calendar.MINUTE), (short) c.get(Calendar.SECOND), (short) c.get(Calendar.MILLISECOND));
        errorInfo.enumRfidStatusCode = result.getValue();
        errorInfo.rfidStatusCode = result;
        errorInfo.statusDesc = result.toString();
        errorInfo.vendorMessage = vendorMsg;

    }
    @Override
    protected JSONObject SerializeData(Object obj) {
        return null;
    }
    @Override
    public Object ParseData( String data){
        return  RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetStatus(String commandName, Object retCommand) {
        return null;
    }
    @Override
    public void DataFromTransport(String data) {
        if(data!=null && !data.isEmpty()) {
        }
    }

    /**
     * Function to receive notifications from the transport
     */
    @Override
    public void
    NotificationsFromTransport(String notify, String data)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "NotificationsFromTransport: ",notify + " " +data);
        switch (notify) {

            // The connect handshake is done in ReaderConnected, so no action is taken here.
            case "connected":
                break;

            // There is no break here, so "disconnected" falls through and is handled the same as
            // "connection.failed". Both push two entries in order: first the event type, then the
            // data string.
            case "disconnected":

            case "connection.failed":
                try {
                    if(responseEvent != null){
                        responseEvent.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        // LinkedBlockingQueue.put rejects null with a NullPointerException, which
                        // is caught below. With null data, the event type is queued without a data
                        // entry after it.
                        responseEvent.put(data);
                    }
                } catch (InterruptedException e) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e){
                }
                break;

        }
    }

    /**
     * Function to serialize a command to its ASCII command string
     */
    private String SerializeData(Command cmd)
    {

        String cmdOut = ASCIIProcessor.getCommandString(cmd);
        ASCIIProcessor.LOGGER.log(Level.INFO, "SerializeData result : " + cmdOut);
        return cmdOut;
    }

    /**
     * Function to serialize a command and config type to its ASCII command string
     */
    private String SerializeData(COMMAND_TYPE command_type, CONFIG_TYPE config_type)
    {
        String CmdOutBuffer = ASCIIProcessor.getCommandConfig(command_type,config_type);
        ASCIIProcessor.LOGGER.log(Level.INFO, "SerializeData result : " + CmdOutBuffer);
        return CmdOutBuffer;
    }

    /**
     * Function to send command to the transport
     */
    private synchronized void sendCommand(Command cmd)  throws IOException {
        ASCIIProcessor.LOGGER.log(Level.INFO, "sendCommand");
        try {
            API3TransportWrapper.WriteData(SerializeData(cmd));
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR,e.getMessage());
            throw e;
        }
    }
    /**
     * Function to send command to the transport
     */
    private synchronized void sendCommand(String cmd) throws IOException {
        try {
            API3TransportWrapper.WriteData(cmd);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR,e.getMessage());
            throw e;
        }
    }

    /**
     * Function to send command to the transport
     */
    private synchronized void sendCommand(COMMAND_TYPE command_type,CONFIG_TYPE config_type) throws IOException {
        ASCIIProcessor.LOGGER.log(Level.INFO, "sendCommand command_type= " + command_type + " config_type" + config_type );
        String CmdOutBuffer = SerializeData(command_type, config_type);
        try {
            API3TransportWrapper.WriteData(CmdOutBuffer);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR,e.getMessage());
            throw e;
        }
    }

    /**
     * Function to handle the action to be taken when the Reader connected.
     */
    private RFIDResults ReaderConnected(String password)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ReaderConnected");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()){
            // reset the last error info
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect command_connect = new Command_Connect();
                // With a null password, the Connect command is sent with no password set.
                if(password != null){
                    command_connect.setpassword(password);
                }
                sendCommand(command_connect);
                results = GetStatus("Connect", null);
                ASCIIProcessor.LOGGER.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + results);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // The 200 ms pause before abort is applied on every model except MC33. If the
                    // thread is interrupted, this is only logged and the sequence goes on.
                    if (!(Build.MODEL.equals("MC33"))) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in connect", e);
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }
                    }
                    // While batch mode is running, no abort is sent, so the batch inventory keeps
                    // going. The caller gets RFID_BATCHMODE_IN_PROGRESS instead.
                    if(ASCIIHelper.BatchModeRunning==false) {
                        sendCommand(new Command_abort());
                        results = GetStatus("abort", null);

                        // "No inventory in progress" is the expected answer to abort on a reader
                        // that is idle.
                        if (results != RFIDResults.RFID_API_SUCCESS && results != RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS)
                            return results;
                        Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
                        command_protocolConfig.setEchoOff(true);
                        command_protocolConfig.setIncBatchmodeEventNotify(true);
                        command_protocolConfig.setIncStartOperationNotify(true);
                        command_protocolConfig.setIncStopOperationNotify(true);
                        command_protocolConfig.setIncBatteryEventNotify(true);
                        command_protocolConfig.setExcOperEndSummaryNotify(true);
                        sendCommand(command_protocolConfig);
                        results = GetStatus("ProtocolConfig", null);
                    }else{
                        unLockApi();
                        return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                    }
                }
            } catch (IOException e) {
                unLockApi();
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in processing reader connect", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            /* Failed to obtain lock */
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return results;
    }

    /**
     * Timeouts are 15000 ms for ChangeConfig, 4000 ms for ".operation new" and 2000 ms for every
     * other command. Returns null on timeout or interruption. Catching InterruptedException clears
     * the thread's interrupt flag, and it is not set again.
     */
    private Object GetResponseDataReceived(String command)
    {
        int timeout;
        try {
            switch (command) {
                case "ChangeConfig":
                    timeout = 15000;
                    break;
                case ".operation new":
                    timeout = 4000;
                    break;
                default:
                    timeout = 2000;
                    break;
            }
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetResponseDataReceived "+ command + " tm " + timeout);
            return responseStatusMessages.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return null;
        }
    }
    /**
     * A field that is null in the reply leaves the matching tagData value untouched. Numeric
     * fields that are present but malformed throw NumberFormatException.
     */
    private void ConvertTagDataToAPIType(ResponseMsg response_tagData, TagData tagData, int accessOpIndex, boolean isUTCClockSupported)
    {
        if(response_tagData instanceof Response_TagData) {
            Response_TagData tagDataStruct = (Response_TagData) response_tagData;
            tagData.m_sTagID = tagDataStruct.EPCId;
            if (tagDataStruct.response != null)
                tagData.m_ResponseData = tagDataStruct.response;

            if (tagDataStruct.result != null)
                tagData.m_eG2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.result);

            // PC is parsed as hexadecimal, for example "3000" → 12288.
            if (tagDataStruct.PC != null)
                tagData.m_PC = Integer.parseInt(tagDataStruct.PC, 16);

            // The antenna ID is always set to 1, whatever the reply contains.
            tagData.m_AntennaID = 1;

            // Seen times are copied only when the UTC clock is not supported.
            if (isUTCClockSupported == false) {
                if (tagDataStruct.Firstseentime != null)
                    tagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = Long.parseLong(tagDataStruct.Firstseentime);
                if (tagDataStruct.Lastseentime != null)
                    tagData.SeenTime.getUpTime().m_LastSeenTimeStamp = Long.parseLong(tagDataStruct.Lastseentime);
            }
            // RSSI is parsed as a decimal short, for example "-55" → -55.
            if (tagDataStruct.RSSI != null)
                tagData.m_PeakRSSI = Short.parseShort(tagDataStruct.RSSI);

            if (tagDataStruct.Phase != null)
                tagData.m_PhaseInfo = Short.parseShort(tagDataStruct.Phase);

            if (tagDataStruct.ChannelIndex != null)
                tagData.m_ChannelIndex = Short.parseShort(tagDataStruct.ChannelIndex);

            if (tagDataStruct.TagSeenCount != null)
                tagData.m_TagSeenCount = Integer.parseInt(tagDataStruct.TagSeenCount);

            // Only "true" (ignoring case) sets the flag; any other value clears it.
            if (tagDataStruct.BrandIdStatus != null)
                tagData.m_brandIDStatus = tagDataStruct.BrandIdStatus.equalsIgnoreCase("true");

            if ("untraceable".equals(tagDataStruct.g2v2Accessoperation))
                tagData.m_eG2v2OpCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;

            // accessOpIndex must be a valid index into tagAcessOprations, and that entry must be
            // non-null.
            if (tagDataStruct.tagAcessOprations != null) {
                tagData.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagDataStruct.tagAcessOprations[accessOpIndex].opration);
                if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)

                    tagData.m_PermaLockData = tagDataStruct.tagAcessOprations[accessOpIndex].BlockPermaLocakResult;
                if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE ||
                        tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                    tagData.m_nNumWordsWritten = tagDataStruct.tagAcessOprations[accessOpIndex].wordsOperationSucceeded;

                // A missing operation status is set to ACCESS_CAUSE_UNKNOWN_ERROR rather than
                // leaving the earlier value in place.
                if (tagDataStruct.tagAcessOprations[accessOpIndex].operationStatus != null)
                    tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.tagAcessOprations[accessOpIndex].operationStatus);
                else
                    tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;

                if (tagDataStruct.tagAcessOprations[accessOpIndex].memoryBank != null)
                    tagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(tagDataStruct.tagAcessOprations[accessOpIndex].memoryBank);

                if (tagDataStruct.tagAcessOprations[accessOpIndex].memoryBankData != null)
                    tagData.m_MemoryBankData = tagDataStruct.tagAcessOprations[accessOpIndex].memoryBankData;
            }
        }
        else if(response_tagData instanceof Response_TagProximityPercent) {
            tagData.m_bContainsLocationInfo = true;
            tagData.m_sTagID = ((Response_TagProximityPercent) response_tagData).EPCId;
            tagData.LocationInfo = new LocationInfo();
            // The proximity percent becomes the relative distance unchanged, for example "75" →
            // 75.
            tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent) response_tagData).Proximitypercent);
        }
    }

    @Override
    public RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle, int accessWaitTimeout) {
        accessTimeout = accessWaitTimeout;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults Login(int[] m_hReaderHandle, LoginInfo loginInfo, READER_TYPE readerType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetTimeZone(int m_hReaderHandle, short timeZoneIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetTimeZoneList(int m_hReaderHandle,
                                       String[] timeZoneList,
                                       int[] activeTimeZoneIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetActiveProfile(int m_hReaderHandle, String profileName) {

        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults DeleteProfile(int m_hReaderHandle, String profileName) {

        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ExportProfileToReader(int m_hReaderHandle, String profileName, String profilePath, boolean format) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ImportProfileFromReader(int m_hReaderHandle, String profileName, String profilePath) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Sends an access filter for tagID when no access filter is given and tagID is not empty, then executes the read
     * command. If read is successful then parse the tag data otherwise return failure status.
     *
     * @param tagID                    For Access Filter
     * @param accessOperationParams    Contains the things like AccessPassword, offset,memoryBank to execute read operation
     * @param accessFilter             Access filter given by the caller
     * @param tagData                  tagData
     * @param isUTCClockSupported      UTC Clock supported or not
     * @param accessOperationResult    Result of AccessFilter... should be success to move forward
     * @param bPrefilter               Prefilter present or not
     *
     * @return Returns the status of Read command results.
     */
    private RFIDResults C1G2AccessRead(int m_hReaderHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, final AntennaInfo antennaInfo,
                                       final TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter) {
        boolean tagfound = false;

        // Filter on the tag ID only when no access filter is given
        if (accessFilter == null && !tagID.isEmpty()) {

            // tagID must not be null, because isEmpty is called on it. With an access filter
            // given, the incoming accessOperationResult alone decides whether the read runs.
            accessOperationResult = sendAccessFilter(tagID, false);
            if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                if (bPrefilter) {
                    accessOperationResult = setAccessPrefilter(tagID, true, false);
                }
                // Proceed with access operation if prefilter zero or sendAccessFilter && prefilter is success
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                    // Internal operations use a fixed 1000 ms trigger instead of accessTimeout.
                    if (!internalAccessOperation) {
                        accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
                    } else {
                        accessOperationResult = sendStartStopTriggerCommand(false, 1000);
                    }
                    syncReadWait = accessOperationResult == RFIDResults.RFID_API_SUCCESS;
                    if (!syncReadWait) {
                        RestoreTriggers();
                        if (bPrefilter) {
                            setAccessPrefilter(tagID, false, false);
                        }
                    }
                }
            }
        }
        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Read readCommand = new Command_Read();
            // Without read params nothing is sent, and the triggers and prefilter are still undone
            // below.
            if (accessOperationParams.m_ReadAccessParams != null) {
                // memory Bank set
                ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_ReadAccessParams.getMemoryBank().toString());
                // If no bank matches, the command keeps its default bank.
                if (memory_bank != null) {
                    readCommand.setBank(memory_bank);
                }

                // Both values are cast to short, so values above 32767 wrap; for example, 40000
                // becomes -25536.
                readCommand.setLength((short) accessOperationParams.m_ReadAccessParams.getCount());
                readCommand.setOffset((short) accessOperationParams.m_ReadAccessParams.getOffset());
                readCommand.setPassword(accessOperationParams.m_ReadAccessParams.getAccessPassword());

                // Criteria index 1 selects the filter sent for this access.
                if ((accessFilter != null) || (!tagID.isEmpty()))
                    readCommand.setCriteriaIndex(((short) 1));

                // Drops tag data left from earlier commands before this read is sent.
                singleAccesstagdataQ.clear();

                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }
                    readCommand.AccessConfig = accessConfig;
                    sendCommand(readCommand);
                } catch (IOException e) {
                    syncReadWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending read command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }

                // Status is still read after a send IOException. Any failure lowers syncReadWait.
                accessOperationResult = GetStatus("Read", null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
                    syncReadWait = false;
                }

                // check response
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                    // Only the tag-ID path checks the response. With an access filter, success is
                    // returned and tagData is not filled here.
                    if (accessFilter == null && !tagID.isEmpty())
                    {
                        // Waits at most SINGLE_ACCESS_TIMEOUT for the stop event, then drains only
                        // what is already queued.
                        waitForStopEvent();
                        ResponseMsg msg = null;
                        while (!singleAccesstagdataQ.isEmpty()) {
                            try {
                                msg = singleAccesstagdataQ.take();
                                ConvertTagDataToAPIType(msg, tagData, 0, isUTCClockSupported);
                                // tagData is overwritten by every entry drained. The loop stops on
                                // a match, so on success it holds the matching tag.
                                tagData.m_nMemoryBankDataOffset = accessOperationParams.m_ReadAccessParams.getOffset();
                            } catch (InterruptedException e) {
                                ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
                                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                            }
                            // Prefix match: the shorter of the two IDs is compared with the start
                            // of the longer. For example, tagID "3000ABCD" matches a reported
                            // "3000ABCD1234", and the reverse also matches.
                            if (tagData.getTagID().length() > tagID.length()) {
                                tagfound = (tagData.getTagID().equalsIgnoreCase(tagID) ||
                                        tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID));
                            } else {
                                tagfound = (tagData.getTagID().equalsIgnoreCase(tagID) ||
                                        tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
                            }

                            if (tagfound) {
                                break;
                            }
                        }
                        // The queue emptied without a match. The read is reported as failed, and
                        // an abort is sent. The abort status is only logged, and its IOException
                        // is ignored.
                        if (!tagfound) {
                            accessOperationResult = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
                            syncReadWait = false;
                            // sending Abort to stop reading in case its running
                            try {
                                sendCommand(new Command_abort());
                                RFIDResults abortResult = GetStatus("abort", null);
                                ASCIIProcessor.LOGGER.log(Level.INFO, "Abort Error - " + abortResult.toString());
                            } catch (IOException ioex) {
                            }
                        } else {
                            syncReadWait = false;
                            accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }
            }
            // Runs whatever the read result was, so triggers and prefilter are undone after a
            // failed read as well.
            syncReadWait = false;
            RestoreTriggers();
            if (bPrefilter) {
                setAccessPrefilter(tagID, false, false);
            }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessRead result : " + accessOperationResult);
        return accessOperationResult;
    }

    /**
     * Resends start/stop triggers once, only when a restore is pending and the operation was not
     * internal.
     */
    private void RestoreTriggers() {
        if (restoreTriggers && !internalAccessOperation) {
            sendStartStopTriggerCommand(true, accessTimeout);
            restoreTriggers = false;
        }
    }

    /**
     * Clears the flag, then waits in slices until it is set or 500 ms have passed since the start.
     * A notify ends a slice early. An interrupt is logged and the wait goes on.
     */
    private void waitForStopEvent() {
        stopEventAccessWait = null;

        long startTime = System.currentTimeMillis();
        synchronized (stopEventAccess) {
            while (stopEventAccessWait == null) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime >= SINGLE_ACCESS_TIMEOUT)
                    break;
                try {
                    stopEventAccess.wait(SINGLE_ACCESS_TIMEOUT);
                } catch (InterruptedException e) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }
    }

    /**
     * An interrupt is logged and the sleep ends early.
     */
    private void waitSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Builds one select record that matches tagId against the EPC bank from bit 32, where the EPC
     * follows the 16-bit CRC and 16-bit PC words. Match length is hex digits times 4, so 24 hex
     * digits give 96 bits. An IOException is only logged and success is returned.
     */
    private RFIDResults setPrefilter(String tagId, boolean storeRestore) {

        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilter");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;

        try {
            if (results == RFIDResults.RFID_API_SUCCESS) {
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        if (results == RFIDResults.RFID_API_SUCCESS) {
                            Param_SelectRecord paramSelectRecord = new Param_SelectRecord();
                            paramSelectRecord.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(tagId, "byteArray", "HEX"));
                            paramSelectRecord.setMatchLength((short) (tagId.length() * 4));
                            paramSelectRecord.setMaskStartPos((short) 32);
                            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
                            paramSelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                            paramSelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                            Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];
                            commandSetSelectRecords.SelectRecord[0] = paramSelectRecord;
                            // Set before sending, so it stays true even if the command fails.
                            // Nothing here sets it back to false, and every later read asks for
                            // select.
                            prefilterCheck = true;
                            sendCommand(commandSetSelectRecords);
                            results = GetStatus("SetSelectRecords", null);
                            // Keeps the first failing status; later failures do not overwrite it.
                            if ((results != RFIDResults.RFID_API_SUCCESS) && (resultsError == RFIDResults.RFID_API_SUCCESS)) {
                                resultsError = results;
                            }
                        }
                    }
                }
            }
        } catch (IOException ioex) {
            ASCIIProcessor.LOGGER.log(Level.INFO, ioex.getMessage());
        }

        return resultsError;
    }

    /**
     * Perform Write command as per given Access Params. If writeAccess command is failure or no response then returns
     * the status of command as failure.
     *
     * @param accessFilter             Filter contains the TagPattern and MemoryBank etc...
     * @param accessOperationParams    Contains Write Data , AccessPassword , WriteOffset etc
     * @param tagData                  For Holding the Tag Data
     * @param isUTCClockSupported      UTC Clock supported or not
     * @param bPrefilter               Prefilter present or not
     * @param timeout                  Timeout through Which it Parse the command response.
     * @param blockWriteEnable         Single Block write command enabled or not.
     *
     * @return Returns whether command is success or failure.
     */
    private RFIDResults C1G2AccessWrite(int m_hReaderHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataStruct,
                                        int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout, boolean blockWriteEnable) {

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (accessOperationParams.m_WriteAccessParams == null) {
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
        // A timeout of 0 sends no stop trigger, so no SetStopTrigger status is read then.
        setStopTrigger(timeout);

        RFIDResults statusRes = timeout == 0 ? RFIDResults.RFID_API_SUCCESS : GetStatus("SetStopTrigger", null);

        if (statusRes != RFIDResults.RFID_API_SUCCESS) {
            return statusRes;
        }

        if (accessFilter != null) {
            statusRes = setAccessfilter(accessFilter);
        }

        Command_Write writeCommand = new Command_Write();

        // memory Bank set
        ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
        if (memory_bank != null) {
            writeCommand.setBank(memory_bank);
        }

        if (statusRes == RFIDResults.RFID_API_SUCCESS && accessOperationParams.m_WriteAccessParams != null) {
            int offset = accessOperationParams.m_WriteAccessParams.getOffset();
            String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
            int start = 0;
            int length = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
            RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;

            // The whole write string is parsed as hex into bytes.
            writeCommand.setData((byte[]) ASCIIUtil.ParseArrayFromString(data.substring(start), "byteArray", "HEX"));
            writeCommand.setOffset((short) offset);
            writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());

            if (blockWriteEnable) {
                writeCommand.setDoBlockWrite(true);
            }

            // Removes stale responses so the poll below sees only this write.
            singleAccessResponseMsg.clear();

            try {
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                if (bPrefilter) {
                    accessConfig.setDoSelect(true);
                    writeCommand.AccessConfig = accessConfig;
                } else {
                    accessConfig.setDoSelect(false);
                    writeCommand.AccessConfig = accessConfig;
                }

                // Index 1 refers to the access filter sent above.
                if (accessFilter != null)
                    writeCommand.setCriteriaIndex(((short) 1));

                sendCommand(writeCommand);
                // Raised only after the send returns. It is lowered on every path out through the
                // final lines.
                syncFastWriteWait = true;
            } catch (IOException e) {
                syncFastWriteWait = false;
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending write command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }

            statusRes = GetStatus("Write", null);
            if (statusRes != RFIDResults.RFID_API_SUCCESS) {
                syncFastWriteWait = false;
            }

            if (statusRes == RFIDResults.RFID_API_SUCCESS) {
                ResponseMsg rMsg = null;
                try {
                    // The first response may take timeout + 100 ms; for example, a timeout of 2000
                    // allows 2100 ms. No response at all reports the write as failed.
                    rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                if (rMsg == null) {
                    statusRes = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                }

                // Drains further responses, each allowed timeout + 100 ms. A gap ends the loop
                // without changing the status, and a "NOT FOUND" tag entry ends it as a failed
                // write. tagData keeps the last converted entry.
                while (rMsg != null) {
                    if (rMsg instanceof Response_TagData) {

                        if ("NOT FOUND".equals(((Response_TagData) rMsg).response)) {
                            statusRes = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            rMsg = null;
                            continue;
                        }

                        ConvertTagDataToAPIType(rMsg, tagData, 0, isUTCClockSupported);
                    }

                    try {
                        rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite result : " + statusRes);
        syncFastWriteWait = false;
        RestoreTriggers();
        return statusRes;
    }

    /**
     * A timeout of 0 leaves the current stop trigger in place; otherwise the triggers in place are
     * kept for RestoreTriggers.
     */
    private void setStopTrigger(int timeout) {
        if (timeout == 0) {
            return;
        }
        storeOriginalTriggerSettings();
        sendStopTriggerCommand(false, timeout);
    }

    private RFIDResults setAccessfilter(AccessFilter accessFilter) {
        return sendAccessFilter(accessFilter);
    }

    /**
     * Writes tag memory, optionally retrying in chunks. With no caller filter and a non-empty
     * tagID, it first builds a filter, an optional prefilter and triggers for that tag, and tears
     * them down at the end.
     */
    private RFIDResults C1G2AccessWrite(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessResult, boolean bPrefilter, boolean bTIDPrefilter) {
        if (accessOperationParams.m_WriteAccessParams == null) {
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
        if (accessFilter == null && !tagID.isEmpty()) {
            boolean isTID_MEM = false;
            String tagID_TID = tagID;
            syncWriteWait = false;
            // When writing the EPC bank with a TID prefilter, select the tag by its TID, because
            // the EPC it is found by is being overwritten. If no TID is read, the EPC is used.
            if (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && bPrefilter && bTIDPrefilter) {
                String tid = ReadAccessTID(tagID);
                if (tid != null) {
                    isTID_MEM = true;
                    tagID_TID = tid;
                }
            }

            accessResult = sendAccessFilter(tagID_TID, isTID_MEM);

            if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                if (bPrefilter) {
                    accessResult = setAccessPrefilter(tagID_TID, true, isTID_MEM);

                }
                if (accessResult == RFIDResults.RFID_API_SUCCESS) {

                    // An internal operation left over from a previous call gets only the stop
                    // trigger re-sent, and the result is read from its status.
                    if (!internalAccessOperation) {
                        accessResult = sendStartStopTriggerCommand(false, accessTimeout);
                    } else {
                        sendStopTriggerCommand(false, accessTimeout);
                        accessResult = GetStatus("SetStopTrigger", null);
                    }
                    if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                        RestoreTriggers();
                        if (bPrefilter) {
                            setAccessPrefilter(tagID, false, false);
                        }
                    }
                }
                syncWriteWait = true;
                // Reset here so the next call sets up the triggers in full unless this call marks
                // itself internal again.
                internalAccessOperation = false;
            }
        }

        if (accessResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Write cmd_Write = new Command_Write();

            ENUM_MEMORY_BANK bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
            if (bank != null) {
                cmd_Write.setBank(bank);
            }

            if (accessOperationParams.m_WriteAccessParams != null) {
                int offset = accessOperationParams.m_WriteAccessParams.getOffset();
                String dataStr = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int loopCount = 0;
                int wordsToWrite = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                boolean isWriteSuccess = false;
                // Start from a non-success value so the first pass of the retry loop runs; the
                // loop body is skipped once any pass reaches success.
                accessResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int retries = accessOperationParams.m_WriteAccessParams.getWriteRetries();

                // Retries are only possible after this method has set up its own filter and
                // triggers; with a caller filter, an empty tagID or a failed setup, exactly one
                // attempt is made.
                if (!syncWriteWait) {
                    retries = 1;
                }

                // Multi-attempt writes mark the operation as internal. The block after the loop
                // clears these flags and posts a stop event, so the two must stay paired.
                if (retries > 1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }
                boolean p1RetriesEnable = false;
                boolean p1RetriesExecuted = false;
                boolean isEpcTag = false;
                if (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && bPrefilter && !bTIDPrefilter) {
                    isEpcTag = true;
                }
                for (int i = 0; i < retries; i++) {
                    if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite retry " + i + ", tagId = " + tagID + ", accessTimeout = " + accessTimeout);
                        byte[] writeData = (byte[]) ASCIIUtil.ParseArrayFromString(dataStr.substring(loopCount), "byteArray", "HEX");
                        cmd_Write.setData(writeData);
                        cmd_Write.setOffset((short) offset);
                        cmd_Write.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());

                        // Criteria index 1 refers to the access filter sent during setup, or to
                        // the caller's filter.
                        if (accessFilter != null || !tagID.isEmpty()) {
                            cmd_Write.setCriteriaIndex((short) 1);
                        }

                        // Clear the shared static queue before sending, so only responses to this
                        // command are read afterwards. The queue holds at most 10 messages.
                        singleAccessResponseMsg.clear();
                        try {
                            Param_AccessConfig accessConfig = new Param_AccessConfig();
                            // The select flag in the access config follows the static
                            // prefilterCheck setting.
                            if (prefilterCheck) {
                                accessConfig.setDoSelect(true);
                            } else {
                                accessConfig.setDoSelect(false);
                            }
                            cmd_Write.AccessConfig = accessConfig;
                            sendCommand(cmd_Write);
                        } catch (IOException ex) {
                            syncWriteWait = false;
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending write command", ex);
                            ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                        }

                        accessResult = GetStatus("Write", null);
                        if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                            syncWriteWait = false;
                        }

                        if (accessResult == RFIDResults.RFID_API_SUCCESS && (accessFilter == null && !tagID.isEmpty())) {
                            waitForStopEvent();
                            isWriteSuccess = false;

                            // After the stop event, an empty queue means the tag sent no response,
                            // which is reported as a timeout failure.
                            if (singleAccessResponseMsg.isEmpty()) {
                                accessResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                            }
                            if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                                // Drain the queued responses until one shows a full, successful
                                // write on the right tag. A mismatch marks the write failed but
                                // keeps reading, and an empty queue ends the loop.
                                while (true) {
                                    if (!singleAccessResponseMsg.isEmpty()) {
                                        try {
                                            ConvertTagDataToAPIType(singleAccessResponseMsg.take(), tagData, 0, isUTCClockSupported);
                                            tagData.m_nMemoryBankDataOffset = accessOperationParams.m_WriteAccessParams.getOffset();
                                        } catch (InterruptedException ex) {
                                            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", ex);
                                            ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                                        }
                                        // The IDs match when they are equal or when the shorter
                                        // one is a prefix of the longer, ignoring case, so a
                                        // reported EPC of a different length can still match.
                                        if (tagData.getTagID().length() > tagID.length()) {
                                            isWriteSuccess = tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                        } else {
                                            isWriteSuccess = tagData.getTagID().equalsIgnoreCase(tagID) || tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                        }

                                        if (isWriteSuccess == false) {
                                            ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
                                            accessResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                        } else {
                                            Boolean isMatch = true;
                                            if (tagID.length() >= tagData.getTagID().length()) {
                                                isMatch = tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                            } else {
                                                isMatch = tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                            }

                                            // Success needs every remaining word written, a
                                            // matching ID and an ACCESS_SUCCESS status; a partial
                                            // write falls through to the offset update below.
                                            if (tagData.m_nNumWordsWritten == wordsToWrite && (tagData.m_sTagID.equalsIgnoreCase(tagID) || isMatch) && tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                                accessResult = RFIDResults.RFID_API_SUCCESS;
                                            } else {
                                                if (tagData.m_eOpStatus != null) {
                                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                                }
                                                accessResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                            }
                                            if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                if (accessResult != RFIDResults.RFID_API_SUCCESS && retries >= 1) {
                                    offset += tagData.m_nNumWordsWritten;
                                    // Each 16-bit word is four hex characters in dataStr, so after
                                    // 3 words land the offset moves by 3 and the data cursor by
                                    // 12; the next pass writes only the rest.
                                    loopCount += tagData.m_nNumWordsWritten * 4;

                                    ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite EPC update, isEpcTag = " + isEpcTag + ", tagId = " + tagData.getTagID());
                                    // When the EPC bank is written through an EPC prefilter, the
                                    // tag's EPC changes as words land, so the filter ID is rebuilt
                                    // from the data already written plus the unwritten tail of the
                                    // old ID. For example, with tagID AAAABBBBCCCC, data
                                    // 111122223333 and 2 words written, the new ID is
                                    // 11112222CCCC.
                                    if (isEpcTag) {
                                        String dataChunkStr;
                                        // update tagID
                                        if (!p1RetriesEnable) {
                                            // enable only one time
                                            retries += 1;
                                            p1RetriesEnable = true;
                                        }
                                        dataChunkStr = dataStr.substring(0, loopCount);

                                        if (loopCount < tagID.length()) {
                                            tagID = dataChunkStr.concat(tagID.substring(loopCount, tagID.length()));
                                        } else {
                                            tagID = dataChunkStr;
                                        }
                                        sendAccessFilter(tagID, false);
                                        setAccessPrefilterRetry(tagID, false);
                                    }
                                }

                                if (retries >= 1) {
                                    // wordsToWrite holds the count of words still to write,
                                    // compared against m_nNumWordsWritten in the next response; it
                                    // is reduced by what this pass wrote.
                                    wordsToWrite -= tagData.m_nNumWordsWritten;
                                }
                            } else if (accessResult == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED) {
                                ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite +1 Mode " + ", p1RetriesEnable = " + p1RetriesEnable + ", tagID = " + tagID + ", p1RetriesExecuted = " + p1RetriesExecuted);
                                if (p1RetriesEnable) {
                                    if (isEpcTag && !p1RetriesExecuted) {
                                        offset++;
                                        loopCount += 4;
                                        String dataChunkStr = dataStr.substring(0, loopCount);

                                        if (loopCount < tagID.length()) {
                                            tagID = dataChunkStr.concat(tagID.substring(loopCount, tagID.length()));
                                        } else {
                                            tagID = dataChunkStr;
                                        }
                                        sendAccessFilter(tagID, false);
                                        setAccessPrefilterRetry(tagID, false);
                                        retries += 1;
                                        p1RetriesExecuted = true;
                                        if (retries >= 1) {
                                            wordsToWrite--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Cleanup runs only when this method set up its own filter: it clears the internal
                // flags, posts a stop event on responseEvent, restores the triggers and removes
                // the prefilter.
                if ((accessFilter == null && !tagID.isEmpty())) {
                    if (internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException ex) {
                            ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                        }
                    }
                    RestoreTriggers();
                    if (bPrefilter) {
                        setAccessPrefilter(tagID, false, false);
                    }
                    // Without a confirmed ID match in a response, the write is reported as failed
                    // even if an earlier status said success.
                    if (!isWriteSuccess) {
                        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + accessResult);
                        accessResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    }
                }
            }
        }
        // Cleared on every path that reaches the end, so later responses are not routed to this
        // write.
        syncWriteWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite result : " + accessResult);
        return accessResult;
    }

    /**
     * Locks a tag using the same filter and trigger setup as the write path, with a single
     * attempt.
     */
    private RFIDResults C1G2AccessLock(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessResult, boolean bPrefilter, boolean bTIDPrefilter) {
        if (accessFilter == null && !tagID.isEmpty()) {
            accessResult = sendAccessFilter(tagID, false);
            if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                if (bPrefilter) {
                    accessResult = setAccessPrefilter(tagID, true, false);
                }
            }

            if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                accessResult = sendStartStopTriggerCommand(false, accessTimeout);
                if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                    RestoreTriggers();
                    if (bPrefilter) {
                        setAccessPrefilter(tagID, false, false);
                    }
                }
            }

            // Set even if setup failed; it is cleared at the end of the method in every case.
            syncLockWait = true;
        }

        if (accessResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock lockCommand = new Command_Lock();
            if (accessOperationParams.m_LockAccessParams != null) {
                lockCommand.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                if (accessFilter != null || !tagID.isEmpty()) {
                    lockCommand.setCriteriaIndex((short) 1);
                }
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;
                LockMatch(lockCommand, lockAccessParams);

                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }
                    lockCommand.AccessConfig = accessConfig;
                    sendCommand(lockCommand);
                } catch (IOException ex) {
                    syncLockWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending lock command", ex);
                    ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                }

                accessResult = GetStatus("Lock", null);
                if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                    syncLockWait = false;
                }

                if (accessResult == RFIDResults.RFID_API_SUCCESS && (accessFilter == null && !tagID.isEmpty())) {
                    waitForStopEvent();

                    // No response after the stop event is reported as a lock timeout.
                    if (singleAccessResponseMsg.isEmpty()) {
                        accessResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                    }
                    Response_TagData tag = null;

                    while (true) {
                        if (!singleAccessResponseMsg.isEmpty()) {
                            try {
                                tag = (Response_TagData) singleAccessResponseMsg.take();
                            } catch (InterruptedException ex) {
                                ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", ex);
                                ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                            }
                            // The response must carry the target EPC, either exactly or beginning
                            // with tagID. Only the first access operation's status is checked, and
                            // "ok" (any case) means success.
                            if (!tag.EPCId.equalsIgnoreCase(tagID) && !tag.EPCId.regionMatches(true, 0, tagID, 0, tagID.length())) {
                                logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tag.tagAcessOprations[0].operationStatus);
                                accessResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            } else {
                                if (tag.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                    accessResult = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    {
                                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tag.tagAcessOprations[0].operationStatus);
                                        accessResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                    }
                                }
                                if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
                // On failure, abort the running operation before the triggers are restored. An
                // abort send error is ignored, and the abort status is read but not used.
                if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                    try {
                        sendCommand(new Command_abort());
                    } catch (IOException e) {
                    }
                    GetStatus("abort", null);
                }
            }
            RestoreTriggers();
            if (bPrefilter) {
                setAccessPrefilter(tagID, false, false);
            }
        }
        syncLockWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessLock result : " + accessResult);
        return accessResult;
    }

    /**
     * Kills a tag selected only by the caller's filter, and waits up to the given timeout for
     * responses.
     */
    private RFIDResults C1G2AccessKill(int readerHandle, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout) {
        RFIDResults accessResult = RFIDResults.RFID_API_SUCCESS;
        // The stop trigger is set to the kill timeout first (none for a timeout of 0); if the
        // reader rejects it, the method returns before any kill is sent.
        setStopTrigger(timeout);
        accessResult = timeout == 0 ? RFIDResults.RFID_API_SUCCESS : GetStatus("SetStopTrigger", null);
        if (accessResult != RFIDResults.RFID_API_SUCCESS) {
            return accessResult;
        }

        if (accessFilter != null) {
            accessResult = setAccessfilter(accessFilter);
        }
        if (accessResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill killCommand = new Command_Kill();

            if (accessOperationParams.m_KillAccessParams != null) {

                killCommand.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                if (accessFilter != null) {
                    killCommand.setCriteriaIndex((short) 1);
                }

                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }
                    killCommand.AccessConfig = accessConfig;
                    // Set before sending so a response that arrives right after the send is
                    // already expected.
                    syncKillWait = true;
                    sendCommand(killCommand);
                } catch (IOException ex) {
                    syncKillWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending kill command", ex);
                    ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                }

                accessResult = GetStatus("Kill", null);
                if (accessResult != RFIDResults.RFID_API_SUCCESS) {
                    syncKillWait = false;
                }

                if (accessResult == RFIDResults.RFID_API_SUCCESS) {
                    ResponseMsg rMsg = null;
                    try {
                        // Wait 100 ms longer than the stop trigger timeout, so a response sent at
                        // the trigger deadline is still picked up.
                        rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ex) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", ex);
                        ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
                    }

                    if (rMsg == null) {
                        accessResult = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    // Read responses until the queue stays empty for a full wait or a NOT FOUND
                    // response arrives, which fails the kill. Each tag response overwrites
                    // tagData, so the last one wins.
                    while (rMsg != null) {
                        if (rMsg instanceof Response_TagData && "NOT FOUND".equals(((Response_TagData) rMsg).response)) {
                            accessResult = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            rMsg = null;
                        } else {
                            ConvertTagDataToAPIType(rMsg, tagData, 0, isUTCClockSupported);
                            try {
                                rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }
        }
        syncKillWait = false;
        RestoreTriggers();
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessKill result : " + accessResult);
        return accessResult;
    }

    /**
     * Kills one tag. Returns the incoming m_RfidResults unchanged when it is not a success on
     * entry and no filter is built.
     */
    private RFIDResults C1G2AccessKill(int readerHandle,
                                       String pTagID,
                                       AccessOperationParams pAccessOperationParams,
                                       AccessFilter pAccessFilter,
                                       AntennaInfo pAntennaConfiguration,
                                       TriggerInfo pTriggerInfo,
                                       TagData pTagData,
                                       TAG_DATA pTag_Data,
                                       int eventHandler,
                                       boolean utcSupport,
                                       RFIDResults m_RfidResults,
                                       boolean prefilter,
                                       boolean tidPrefilter) {

        // A filter is built from the tag ID only when the caller gave none. pTagID must be
        // non-null here, and an empty ID means no filter.
        if(pAccessFilter==null && !pTagID.isEmpty()) {
            m_RfidResults = sendAccessFilter(pTagID,false);
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS && prefilter)
                m_RfidResults = setAccessPrefilter(pTagID,true,false);
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                m_RfidResults = sendStartStopTriggerCommand(false,accessTimeout);
                if(m_RfidResults != RFIDResults.RFID_API_SUCCESS) {
                    RestoreTriggers();
                    if(prefilter)
                        setAccessPrefilter(pTagID,false,false);
                }
            }
            syncKillWait = true;
        }

        if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill cmd = new Command_Kill();
            if(pAccessOperationParams.m_KillAccessParams!= null) {
                cmd.setPassword(pAccessOperationParams.m_KillAccessParams.getKillPassword());
                // Criteria slot 1 is selected whenever any filter applies, whether the caller's or
                // the one sent above.
                if(pAccessFilter!=null || !pTagID.isEmpty())
                    cmd.setCriteriaIndex((short) 1);

                // Clears earlier responses so only replies to this command are checked.
                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    // The select flag follows the class-wide prefilterCheck, not the prefilter
                    // argument.
                    if(prefilterCheck)
                        ac.setDoSelect(true);
                    else
                        ac.setDoSelect(false);
                    cmd.AccessConfig = ac;
                    sendCommand(cmd);
                } catch (IOException e) {
                    syncKillWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending kill command",
                            e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                // Runs even after an IOException; the reader status alone decides the result.
                m_RfidResults=GetStatus("Kill",null);
                if(m_RfidResults!=RFIDResults.RFID_API_SUCCESS)
                    syncKillWait = false;

                // Tag responses are checked only when the filter came from pTagID.
                if(m_RfidResults==RFIDResults.RFID_API_SUCCESS && pAccessFilter==null && !pTagID.isEmpty()){
                    waitForStopEvent();// for stop trigger event

                    // An empty queue after the stop event is reported as a timeout.
                    if(singleAccessResponseMsg.isEmpty()) {
                        m_RfidResults = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    Response_TagData tagData=null;
                    // Takes responses until one matches with status "ok". A null EPC marks failure
                    // but moves on to the next response, and an empty queue ends the loop with the
                    // last result.
                    do {
                        if(singleAccessResponseMsg.isEmpty())
                            break;
                        try {
                            tagData = (Response_TagData) singleAccessResponseMsg.take();
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.WARNING,
                                    "Interrupted Exception occurred in fetching killwait response data", e);
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }
                        if(tagData.EPCId == null) {
                            m_RfidResults = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        }else {
                            // A response matches when its EPC equals pTagID or starts with it, so
                            // "3000" matches "3000ABCD". Any non-matching or non-"ok" response
                            // ends the loop as a failure, unlike erase and write, which skip other
                            // tags.
                            if((!tagData.EPCId.equalsIgnoreCase(pTagID) && !tagData.EPCId.regionMatches(true,0,pTagID,0,pTagID.length()))
                                    || !tagData.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, tagData.tagAcessOprations[0].operationStatus);
                                m_RfidResults = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                                break;
                            }
                            m_RfidResults = RFIDResults.RFID_API_SUCCESS;
                        }
                    } while(m_RfidResults != RFIDResults.RFID_API_SUCCESS);
                }
            }
            // Triggers are restored, and the prefilter removed, whatever the outcome.
            RestoreTriggers();
            if(prefilter)
                setAccessPrefilter(pTagID,false,false);
        }
        // Cleared on every return path.
        syncKillWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessKill result : " + m_RfidResults);
        return m_RfidResults;

    }

    /**
     * Erases a block of one memory bank. The erase offset is copied into pTagData for each
     * response taken.
     */
    private RFIDResults C1G2AccessBlockErase(int readerHandle,
                                             String pTagID,
                                             AccessOperationParams pAccessOperationParams,
                                             AccessFilter pAccessFilter,
                                             AntennaInfo pAntennaConfiguration,
                                             TriggerInfo pTriggerInfo,
                                             TagData pTagData,
                                             TAG_DATA pTag_Data,
                                             int eventHandler,
                                             boolean utcSupport,
                                             RFIDResults m_RfidResults,
                                             boolean prefilter,
                                             boolean tidPrefilter) {
        if(pAccessFilter==null && !pTagID.isEmpty()) {
            m_RfidResults = sendAccessFilter(pTagID,false);
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS && prefilter)
                m_RfidResults = setAccessPrefilter(pTagID,true,false);
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                m_RfidResults = sendStartStopTriggerCommand(false,accessTimeout);
                if(m_RfidResults != RFIDResults.RFID_API_SUCCESS) {
                    RestoreTriggers();
                    if(prefilter)
                        setAccessPrefilter(pTagID,false,false);
                }
            }
            syncBlockEraseWait = true;
        }

        if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockErase cmdBlockErase = new Command_BlockErase();
            if(pAccessOperationParams.m_BlockEraseAccessParams!= null) {
                // When MemoryMatch finds no bank, the command is sent without one.
                ENUM_MEMORY_BANK mem_bank = MemoryMatch(pAccessOperationParams.m_BlockEraseAccessParams.getMemoryBank().toString());
                if (mem_bank != null)
                    cmdBlockErase.setBank(mem_bank);
                cmdBlockErase.setPassword(pAccessOperationParams.m_BlockEraseAccessParams.getAccessPassword());
                // Narrowing to short wraps values above 32767; for example, 40000 becomes -25536.
                cmdBlockErase.setOffset((short) pAccessOperationParams.m_BlockEraseAccessParams.getOffset());
                cmdBlockErase.setLength((short) pAccessOperationParams.m_BlockEraseAccessParams.getCount());
                if(pAccessFilter!=null || !pTagID.isEmpty())
                    cmdBlockErase.setCriteriaIndex((short) 1);

                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    if(prefilterCheck)
                        ac.setDoSelect(true);
                    else
                        ac.setDoSelect(false);
                    cmdBlockErase.AccessConfig = ac;
                    sendCommand(cmdBlockErase);
                } catch (IOException e) {
                    syncBlockEraseWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockerase command",
                            e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                m_RfidResults=GetStatus("BlockErase",null);
                if(m_RfidResults!=RFIDResults.RFID_API_SUCCESS)
                    syncBlockEraseWait = false;
                if(m_RfidResults==RFIDResults.RFID_API_SUCCESS && (pAccessFilter==null && !pTagID.isEmpty())){
                    boolean blockEraseResponseReceived = false;
                    waitForStopEvent();// for stop trigger event

                    if(singleAccessResponseMsg.isEmpty()){
                        m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED,"TIME OUT");
                    }
                    if(m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                        // Responses from other tags are skipped, and the loop stops at the first
                        // matching success.
                        while (!singleAccessResponseMsg.isEmpty()) {
                            try {
                                ResponseMsg singleResponse = singleAccessResponseMsg.take();
                                ConvertTagDataToAPIType(singleResponse, pTagData, 0, utcSupport);
                                pTagData.m_nMemoryBankDataOffset = pAccessOperationParams.m_BlockEraseAccessParams.getOffset();
                            } catch (InterruptedException e) {
                                ASCIIProcessor.LOGGER.log(Level.WARNING,
                                        "Interrupted Exception occurred in fetching block erase response data", e);
                                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                            }
                            // responses from other tags are skipped
                            if(!pTagData.getTagID().equalsIgnoreCase(pTagID) && !pTagData.getTagID().regionMatches(true,0,pTagID,0,pTagID.length()))
                                continue;
                            blockEraseResponseReceived = true;
                            // Success needs the erased word count to equal the requested count, a
                            // matching tag ID, and ACCESS_SUCCESS.
                            if ( (pTagData.m_nNumWordsWritten == pAccessOperationParams.m_BlockEraseAccessParams.getCount())
                                    && ((pTagData.m_sTagID.equalsIgnoreCase(pTagID)) || (pTagData.m_sTagID.substring(0, pTagID.length()).equalsIgnoreCase(pTagID)))
                                    && (pTagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {

                                m_RfidResults = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                if (pTagData.m_eOpStatus != null) {
                                    logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, pTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                }
                                m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            }
                            if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                        // A non-empty queue with no response for this tag is still reported as a
                        // timeout.
                        if(!blockEraseResponseReceived) {
                            m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                        }
                    }
                }
            }
            // Unlike kill, triggers are restored only when the filter was built from pTagID, but
            // then whatever the outcome.
            if(pAccessFilter==null && !pTagID.isEmpty()) {
                RestoreTriggers();
                if(prefilter)
                    setAccessPrefilter(pTagID,false,false);
            }
        }
        syncBlockEraseWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessBlockErase result : " + m_RfidResults);
        return m_RfidResults;
    }

    /**
     * Block-writes hex string data, optionally resuming partial writes over several attempts.
     */
    private RFIDResults C1G2AccessBlockWrite(int readerHandle,
                                             String pTagID,
                                             AccessOperationParams pAccessOperationParams,
                                             AccessFilter pAccessFilter,
                                             AntennaInfo pAntennaConfiguration,
                                             TriggerInfo pTriggerInfo,
                                             TagData pTagData,
                                             TAG_DATA pTag_Data,
                                             int eventHandler,
                                             boolean utcSupport,
                                             RFIDResults m_RfidResults,
                                             boolean prefilter,
                                             boolean tidPrefilter) {
        if(pAccessOperationParams.m_WriteAccessParams == null)
            return RFIDResults.RFID_API_PARAM_ERROR;
        if(pAccessFilter==null && !pTagID.isEmpty()) {
            String tagID = pTagID;
            boolean isTID_MEM = false;
            // Cleared before filter setup, so a failed sendAccessFilter leaves it false and forces
            // a single attempt below.
            syncBlockWriteWait = false;
            // For EPC-bank writes with both prefilter flags, the filter keys on the TID read from
            // the tag rather than on the EPC being overwritten. If the TID read returns null, the
            // EPC filter is used.
            if(pAccessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && prefilter && tidPrefilter) {
                String TID = ReadAccessTID(pTagID);
                if(TID!=null) {
                    isTID_MEM=true;
                    tagID=TID;
                }
            }
            m_RfidResults = sendAccessFilter(tagID,isTID_MEM);
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                if(prefilter)
                    m_RfidResults = setAccessPrefilter(tagID,true,isTID_MEM);
                if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                    // In internal mode only the stop trigger is sent, and its status is read back
                    // separately.
                    if (!internalAccessOperation)
                        m_RfidResults = sendStartStopTriggerCommand(false, accessTimeout);
                    else {
                        sendStopTriggerCommand(false, accessTimeout);
                        m_RfidResults = GetStatus("SetStopTrigger", null);
                    }
                    if (m_RfidResults != RFIDResults.RFID_API_SUCCESS) {
                        RestoreTriggers();
                        if(prefilter)
                            setAccessPrefilter(pTagID,false,false);
                    }
                }
                syncBlockWriteWait = true;
                internalAccessOperation = false;
            }
        }
        if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
            Command_Write cmdBlockWrite = new Command_Write();
            ENUM_MEMORY_BANK mem_bank = MemoryMatch(pAccessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
            if (mem_bank != null)
                cmdBlockWrite.setBank(mem_bank);
            if(pAccessOperationParams.m_WriteAccessParams != null) {
                boolean blockWriteResponseReceived = false;
                int tempOffset = pAccessOperationParams.m_WriteAccessParams.getOffset();
                String tempData = pAccessOperationParams.m_WriteAccessParams.getStringWriteData();
                int strDataIndex = 0;
                int writeDataLength = pAccessOperationParams.m_WriteAccessParams.getWriteDataLength();

                // Starts as a non-success value so the retry loop enters at least once.
                m_RfidResults = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int retries = pAccessOperationParams.m_WriteAccessParams.getWriteRetries();
                // Retries apply only when this call installed its own filter from pTagID;
                // otherwise exactly one attempt is made. A retry count of 0 or less makes no
                // attempt at all.
                if(!syncBlockWriteWait)
                    retries = 1;
                // More than one retry switches to internal mode, which the filter setup above uses
                // to send only the stop trigger.
                if(retries>1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }
                for (int i = 0; (i < retries) && (m_RfidResults != RFIDResults.RFID_API_SUCCESS); i++) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "ProtocolASCII: C1G2AccessBlockWrite " + i);

                    cmdBlockWrite.setData((byte[])ASCIIUtil.ParseArrayFromString(tempData.substring(strDataIndex),"byteArray","HEX"));
                    cmdBlockWrite.setOffset((short) tempOffset);
                    cmdBlockWrite.setPassword(pAccessOperationParams.m_WriteAccessParams.getAccessPassword());
                    cmdBlockWrite.setDoBlockWrite(true);

                    if(pAccessFilter!=null || !pTagID.isEmpty())
                        cmdBlockWrite.setCriteriaIndex((short) 1);

                    singleAccessResponseMsg.clear();
                    try {
                        Param_AccessConfig ac = new Param_AccessConfig();
                        if(prefilterCheck)
                            ac.setDoSelect(true);
                        else
                            ac.setDoSelect(false);
                        cmdBlockWrite.AccessConfig = ac;
                        sendCommand(cmdBlockWrite);
                    } catch (IOException e) {
                        syncBlockWriteWait = false;
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockwrite command",
                                e);
                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                    m_RfidResults=GetStatus("Write",null);
                    if(m_RfidResults!=RFIDResults.RFID_API_SUCCESS)
                        syncBlockWriteWait = false;
                    if(m_RfidResults==RFIDResults.RFID_API_SUCCESS && (pAccessFilter==null && !pTagID.isEmpty())){
                        waitForStopEvent();// for stop trigger event

                        // Cleared per attempt so a match from an earlier attempt cannot hide a
                        // timeout in this one.
                        blockWriteResponseReceived = false;
                        if(singleAccessResponseMsg.isEmpty()) {
                            m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
                        }
                        if(m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                            while (!singleAccessResponseMsg.isEmpty()) {
                                try {
                                    ResponseMsg singleResponse = singleAccessResponseMsg.take();
                                    ConvertTagDataToAPIType(singleResponse, pTagData, 0, utcSupport);
                                    pTagData.m_nMemoryBankDataOffset = pAccessOperationParams.m_WriteAccessParams.getOffset();
                                } catch (InterruptedException e) {
                                    ASCIIProcessor.LOGGER.log(Level.WARNING,
                                            "Interrupted Exception occurred in fetching blockwrite response data", e);
                                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                                }
                                // responses from other tags are skipped
                                if(!pTagData.getTagID().equalsIgnoreCase(pTagID) && !pTagData.getTagID().regionMatches(true,0,pTagID,0,pTagID.length()))
                                    continue;
                                blockWriteResponseReceived = true;
                                // writeDataLength holds only the words still owed at this attempt,
                                // so a resumed attempt succeeds when it writes the remainder, not
                                // the full length.
                                if ( (pTagData.m_nNumWordsWritten == writeDataLength)
                                        && ((pTagData.m_sTagID.equalsIgnoreCase(pTagID)) || (pTagData.m_sTagID.substring(0, pTagID.length()).equalsIgnoreCase(pTagID)))
                                        && (pTagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {

                                    m_RfidResults = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    if (pTagData.m_eOpStatus != null) {
                                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, pTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                    }
                                    m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                }
                                if (m_RfidResults == RFIDResults.RFID_API_SUCCESS) {
                                    break;
                                }
                            }
                            // On a failed attempt the next one resumes after the words already
                            // written: each word is 4 hex characters of tempData. For example, 3
                            // words written moves the offset by 3 and strDataIndex by 12.
                            if(m_RfidResults != RFIDResults.RFID_API_SUCCESS && retries>1) {
                                tempOffset += (pTagData.m_nNumWordsWritten);
                                strDataIndex += 4*(pTagData.m_nNumWordsWritten);
                            }
                            // writeDataLength becomes the words still to write, and pTagData
                            // reports the total written across attempts. For example, with 8
                            // requested: attempt one writes 3, leaving 5 and reporting 3; attempt
                            // two writes 5, leaving 0 and reporting 8.
                            if(retries>1) {
                                writeDataLength -= pTagData.m_nNumWordsWritten;
                                pTagData.m_nNumWordsWritten = pAccessOperationParams.m_WriteAccessParams.getWriteDataLength()-writeDataLength;
                            }
                        }
                    }
                }
                // Only a write that ran in retry mode posts this closing stop event, after both
                // mode flags are cleared.
                if(pAccessFilter==null && !pTagID.isEmpty()) {
                    if(internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }
                    }
                    RestoreTriggers();
                    if(prefilter)
                        setAccessPrefilter(pTagID,false,false);
                    // The flag is reset at each attempt, so only a matching response to the last
                    // attempt counts. Without one, the result is a timeout failure.
                    if (!blockWriteResponseReceived) {
                        m_RfidResults = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
                    }
                }
            }
        }
        syncBlockWriteWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessBlockWrite result : " + m_RfidResults);
        return m_RfidResults;

    }

    /**
     * Block permalocks the tag.
     */
    private RFIDResults C1G2AccessBlockPermalock(int readerHandle, String tagID,
                                                 AccessOperationParams accessOperationParams, AccessFilter accessFilter,
                                                 AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData,
                                                 TAG_DATA tagDataStruct, int tagDataHandle,
                                                 boolean isUTCClockSupported,
                                                 RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter) {

        if (accessFilter == null && !tagID.isEmpty()) {

            accessOperationResult = sendAccessFilter(tagID, false);

            // In case of success of access filter and if prefilter is enabled set the prefilter
            if (accessOperationResult == RFIDResults.RFID_API_SUCCESS && bPrefilter) {
                accessOperationResult = setAccessPrefilter(tagID, true, false);
            }

            if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
                    RestoreTriggers();
                    if (bPrefilter) {
                        setAccessPrefilter(tagID, false, false);
                    }
                }
            }

            syncBlockPermaLockWait = true;
        }

        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {

            Command_BlockPermaLock blockPermaLockCommand = new Command_BlockPermaLock();

            // No command is built without block permalock parameters, and the result stays as it
            // was before this block.
            if (accessOperationParams.m_BlockPermalockAccessParams != null) {
                blockPermaLockCommand.setDoLock(accessOperationParams.m_BlockPermalockAccessParams.getReadLock());

                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperationParams.m_BlockPermalockAccessParams.getMemoryBank().toString());
                if (memoryBank != null) {
                    blockPermaLockCommand.setBank(memoryBank);
                }

                blockPermaLockCommand.setBlockMask(ASCIIUtil.ConvertArrayToNibbleArray(accessOperationParams.m_BlockPermalockAccessParams.getMask()));
                blockPermaLockCommand.setBlockPtr((short) accessOperationParams.m_BlockPermalockAccessParams.getOffset());
                blockPermaLockCommand.setBlockRange((short) accessOperationParams.m_BlockPermalockAccessParams.getCount());
                blockPermaLockCommand.setPassword(accessOperationParams.m_BlockPermalockAccessParams.getAccessPassword());

                // Criteria index 1 refers either to the caller's filter or to the filter that
                // sendAccessFilter built from the tag ID above.
                if (accessFilter != null || !tagID.isEmpty()) {
                    blockPermaLockCommand.setCriteriaIndex((short) 1);
                }


                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    // DoSelect mirrors the static prefilterCheck flag, which is shared by all
                    // instances.
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }

                    blockPermaLockCommand.AccessConfig = accessConfig;

                    sendCommand(blockPermaLockCommand);

                } catch (IOException e) {

                    syncBlockPermaLockWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                // The status is read even after an IOException from sendCommand, so a failed send
                // is reported through GetStatus rather than through the exception.
                accessOperationResult = GetStatus("BlockPermaLock", null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
                    syncBlockPermaLockWait = false;
                }
                // Only the single-tag path waits for the asynchronous permalock response; filtered
                // or untargeted calls return the command status alone.
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS && (accessFilter == null && !tagID.isEmpty())) {

                    // The queue is drained only after the stop event, so the response has to be
                    // queued before the stop event arrives or it counts as a time out.
                    waitForStopEvent();
                    boolean blockPermalockResponseReceived = false;

                    if (singleAccessResponseMsg.isEmpty()) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");
                    }
                    // Every queued response is converted into tagData, including responses for
                    // other tags. Draining stops at the first matching success, and any messages
                    // still queued are left for the next call.
                    while (!singleAccessResponseMsg.isEmpty()) {

                        try {
                            // take() does not block here because isEmpty was just checked,
                            // provided this is the only consumer.
                            ResponseMsg responseFromReader = singleAccessResponseMsg.take();
                            ConvertTagDataToAPIType(responseFromReader, tagData, 0, isUTCClockSupported);
                            tagData.m_nMemoryBankDataOffset = accessOperationParams.m_BlockPermalockAccessParams.getOffset();
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }

                        // Prefix match: a reported ID longer than tagID still matches. For
                        // example, tagID "E200" matches a reported "E2001234".
                        if (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length())) {
                            blockPermalockResponseReceived = true;
                            if ((tagData.m_sTagID.equalsIgnoreCase(tagID) || tagData.m_sTagID.substring(0, tagID.length()).equalsIgnoreCase(tagID)) && tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {

                                accessOperationResult = RFIDResults.RFID_API_SUCCESS;

                            } else {

                                if (tagData.m_eOpStatus != null) {
                                    logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                }

                                accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                            }

                            // A failed response for the matching tag does not stop the loop, so a
                            // later success in the queue can override it.
                            if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                    }

                    if (!blockPermalockResponseReceived) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");
                    }
                }

            }

            // Triggers are restored whether the status succeeded or not, and without block
            // permalock parameters too.
            RestoreTriggers();

            // The prefilter is removed whatever the outcome, and the result of that call is
            // ignored.
            if (bPrefilter) {
                // restore the prefilter as we are done with access
                setAccessPrefilter(tagID, false, false);
            }
        }

        syncBlockPermaLockWait = false;

        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessBlockPermalock result : " + accessOperationResult);

        return accessOperationResult;
    }


    /**
     * Sends BeginAccessSequence, then one command per queued operation, then EndAccessSequence and
     * ExecAccessSequence. The operation list is cleared on every path, even when Begin fails and
     * nothing else is sent.
     */
    private RFIDResults C1G2AccessSequence(int readerHandle, String tagID,
                                           AccessOperationParams accessOperationParams, AccessFilter accessFilter,
                                           AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData,
                                           TAG_DATA tagDataStruct, int tagDataHandle,
                                           boolean isUTCClockSupported,
                                           RFIDResults accessOperationResult) {

        Command_BeginAccessSequence beginAccessSequence = new Command_BeginAccessSequence();

        try {
            sendCommand(beginAccessSequence);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
        }

        accessOperationResult = GetStatus("BeginAccessSequence", null);

        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {

            // The loop stops at the first operation whose status is not success. Operations with
            // null parameters send nothing and leave the result unchanged.
            for (int i = 0; i < operationList.size() && accessOperationResult == RFIDResults.RFID_API_SUCCESS; i++) {

                try {
                    if (!operationList.isEmpty()) {

                        TagAccess.Sequence.Operation accessOperation = operationList.get(i);
                        OP_CODE_PARAMS accessOperationParamsStruct = new OP_CODE_PARAMS();

                        accessOperationParamsStruct.opCode = accessOperation.getAccessOperationCode();

                        if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {

                            if (accessOperation.ReadAccessParams != null) {

                                Command_Read readAccessCommand = new Command_Read();

                                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperation.ReadAccessParams.getMemoryBank().toString());

                                if (memoryBank != null)
                                    readAccessCommand.setBank(memoryBank);

                                readAccessCommand.setLength((short) accessOperation.ReadAccessParams.getCount());
                                readAccessCommand.setOffset((short) accessOperation.ReadAccessParams.getOffset());
                                readAccessCommand.setPassword(accessOperation.ReadAccessParams.getAccessPassword());

                                sendCommand(readAccessCommand);
                                accessOperationResult = GetStatus("Read", null);
                            }
                        } else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {

                            if (accessOperation.WriteAccessParams != null) {

                                Command_Write writeCommand = new Command_Write();

                                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperation.WriteAccessParams.getMemoryBank().toString());
                                if (memoryBank != null)
                                    writeCommand.setBank(memoryBank);

                                writeCommand.setData(ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.WriteAccessParams.getWriteData()));
                                writeCommand.setOffset((short) accessOperation.WriteAccessParams.getOffset());
                                writeCommand.setPassword(accessOperation.WriteAccessParams.getAccessPassword());

                                sendCommand(writeCommand);

                                accessOperationResult = GetStatus("Write", null);
                            }
                        } else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {

                            Command_Lock lockCommand = new Command_Lock();

                            if (accessOperation.LockAccessParams != null) {

                                lockCommand.setPassword(accessOperation.LockAccessParams.getAccessPassword());
                                LockMatch(lockCommand, accessOperation.LockAccessParams);

                                sendCommand(lockCommand);
                                accessOperationResult = GetStatus("Lock", null);
                            }
                        } else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {

                            if (accessOperation.KillAccessParams != null) {
                                Command_Kill killCommand = new Command_Kill();
                                killCommand.setPassword(accessOperation.KillAccessParams.getKillPassword());

                                sendCommand(killCommand);
                                accessOperationResult = GetStatus("Kill", null);
                            }
                        }

                        // This starts a second if chain, but the op codes are distinct, so at most
                        // one branch sends a command per operation.
                        if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {

                            if (accessOperation.BlockWriteAccessParams != null) {

                                Command_Write writeCommand = new Command_Write();

                                int offset = accessOperation.BlockWriteAccessParams.getOffset();

                                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperation.BlockWriteAccessParams.getMemoryBank().toString());
                                if (memoryBank != null)
                                    writeCommand.setBank(memoryBank);

                                writeCommand.setData(ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.BlockWriteAccessParams.getWriteData()));
                                writeCommand.setOffset((short) offset);
                                writeCommand.setPassword(accessOperation.BlockWriteAccessParams.getAccessPassword());
                                writeCommand.setDoBlockWrite(true);

                                if (accessFilter != null) {
                                    writeCommand.setCriteriaIndex((short) 1);
                                }
                                sendCommand(writeCommand);
                                accessOperationResult = GetStatus("Write", null);
                            }
                        } else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {

                            if (accessOperation.BlockEraseAccessParams != null) {

                                Command_BlockErase blockEraseCommand = new Command_BlockErase();
                                if (accessFilter != null) {
                                    blockEraseCommand.setCriteriaIndex((short) 1);
                                }
                                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperation.BlockEraseAccessParams.getMemoryBank().toString());
                                if (memoryBank != null)
                                    blockEraseCommand.setBank(memoryBank);

                                blockEraseCommand.setPassword(accessOperation.BlockEraseAccessParams.getAccessPassword());
                                blockEraseCommand.setOffset((short) accessOperation.BlockEraseAccessParams.getOffset());
                                blockEraseCommand.setLength((short) accessOperation.BlockEraseAccessParams.getCount());

                                sendCommand(blockEraseCommand);
                                accessOperationResult = GetStatus("BlockErase", null);
                            }
                        } else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {

                            if (accessOperation.BlockPermaLockAccessParams != null) {

                                Command_BlockPermaLock blockPermaLockCommand = new Command_BlockPermaLock();
                                blockPermaLockCommand.setDoLock(accessOperation.BlockPermaLockAccessParams.getReadLock());

                                if (accessFilter != null) {
                                    blockPermaLockCommand.setCriteriaIndex((short) 1);
                                }

                                ENUM_MEMORY_BANK memoryBank = MemoryMatch(accessOperation.BlockPermaLockAccessParams.getMemoryBank().toString());
                                if (memoryBank != null)
                                    blockPermaLockCommand.setBank(memoryBank);

                                blockPermaLockCommand.setBlockMask(ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.BlockPermaLockAccessParams.getMask()));
                                blockPermaLockCommand.setBlockPtr((short) accessOperation.BlockPermaLockAccessParams.getOffset());
                                blockPermaLockCommand.setBlockRange((short) accessOperation.BlockPermaLockAccessParams.getCount());
                                blockPermaLockCommand.setPassword(accessOperation.BlockPermaLockAccessParams.getAccessPassword());

                                sendCommand(blockPermaLockCommand);

                                accessOperationResult = GetStatus("BlockPermaLock", null);
                            }
                        }
                    }
                } catch (IOException e) {
                    accessOperationResult = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e) {
                    accessOperationResult = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }

            // RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED is handled like success, so the operations
            // already added are still closed and executed.
            if (accessOperationResult != RFIDResults.RFID_API_SUCCESS && accessOperationResult != RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
                try {
                    sendCommand(endAccessSequence);
                } catch (IOException e) {

                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }

                GetStatus("EndAccessSequence", null);
            } else {
                RFIDResults tempResults = RFIDResults.RFID_API_SUCCESS;

                if (accessOperationResult == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                    tempResults = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }

                Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
                try {
                    sendCommand(endAccessSequence);
                } catch (IOException e) {

                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }

                accessOperationResult = GetStatus("EndAccessSequence", null);

                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {

                    Command_ExecAccessSequence execAccessSequence = new Command_ExecAccessSequence();

                    if (accessFilter != null) {
                        execAccessSequence.setCriteriaIndex((short) 1);
                    }

                    try {
                        // Same DoSelect rule as for block permalock: it follows the static
                        // prefilterCheck flag.
                        if (prefilterCheck) {
                            execAccessSequence.setDoSelect(true);
                        } else {
                            execAccessSequence.setDoSelect(false);
                        }

                        sendCommand(execAccessSequence);

                    } catch (IOException e) {

                        ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                    accessOperationResult = GetStatus("ExecAccessSequence", null);
                }
                // When execution succeeds, the caller still sees
                // RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED if it occurred while the operations were
                // being added.
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS)
                    accessOperationResult = tempResults;
            }

        }
        // Must be recorded before clearSequenceOpList empties the list.
        accessSeqInProgress = operationList.size();
        clearSequenceOpList();
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessSequence result : " + accessOperationResult);
        return accessOperationResult;
    }
    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetEndpointConfiguration");
        if (endPointConfigurationInfo != null) {
            Command_EndpointConfig epConfigcommand = new Command_EndpointConfig();
            // The name is copied for any non-null type other than SOTI. A SOTI endpoint gets a
            // name only through the operation check below, so SOTI with ACTIVATE or a null
            // operation sends no epname.
            if ((endPointConfigurationInfo.getType() != null )&& (!endPointConfigurationInfo.getType().equals(ENUM_EP_TYPE.SOTI))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // DELETE, UPDATE and NEW always carry the name, whatever the type.
            if((endPointConfigurationInfo.getOperation() != null) && (endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.DELETE) || endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.UPDATE)
                    ||  endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.NEW))){
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // The constant is on the left, so a null operation yields false instead of throwing.
            boolean activate = ENUM_EP_OPERATION.ACTIVATE.equals(endPointConfigurationInfo.getOperation());
            epConfigcommand.setOperation(endPointConfigurationInfo.getOperation());
            epConfigcommand.setType(endPointConfigurationInfo.getType());
            epConfigcommand.setProtocol(endPointConfigurationInfo.getProtocol());
            epConfigcommand.setUrl(endPointConfigurationInfo.getUrl());
            // Port, keepalive, the reconnect delays and the heartbeat interval are copied only
            // when present, so an absent value leaves the command's own default in place. All
            // other fields are passed through as they are, nulls included.
            if (endPointConfigurationInfo.getPort() != null) {
                epConfigcommand.setPort(endPointConfigurationInfo.getPort());
            }
            if (endPointConfigurationInfo.getKeepalive() != null) {
                epConfigcommand.setKeepalive(endPointConfigurationInfo.getKeepalive());
            }
            epConfigcommand.setTenantid(endPointConfigurationInfo.getTenantid());
            epConfigcommand.setEncleanss(endPointConfigurationInfo.getEncleanss());
            epConfigcommand.setDscleanss(endPointConfigurationInfo.getDscleanss());
            if (endPointConfigurationInfo.getRcdelaymin() != null) {
                epConfigcommand.setRcdelaymin(endPointConfigurationInfo.getRcdelaymin());
            }
            if (endPointConfigurationInfo.getRcdelaymax() != null) {
                epConfigcommand.setRcdelaymax(endPointConfigurationInfo.getRcdelaymax());
            }
            epConfigcommand.setHostvfy(endPointConfigurationInfo.getHostvfy());
            epConfigcommand.setUsername(endPointConfigurationInfo.getUsername());
            epConfigcommand.setPassword(endPointConfigurationInfo.getPassword());
            epConfigcommand.setClientid(endPointConfigurationInfo.getClientid());
            epConfigcommand.setQossub(endPointConfigurationInfo.getQossub());
            epConfigcommand.setEnretsub(endPointConfigurationInfo.getEnretsub());
            epConfigcommand.setDsretsub(endPointConfigurationInfo.getDsretsub());
            epConfigcommand.setSubname(endPointConfigurationInfo.getSubname());
            epConfigcommand.setQospub1(endPointConfigurationInfo.getQospub1());
            epConfigcommand.setEnretpub1(endPointConfigurationInfo.getEnretpub1());
            epConfigcommand.setDsretpub1(endPointConfigurationInfo.getDsretpub1());
            epConfigcommand.setPub1name(endPointConfigurationInfo.getPub1name());
            epConfigcommand.setQospub2(endPointConfigurationInfo.getQospub2());
            epConfigcommand.setEnretpub2(endPointConfigurationInfo.getEnretpub2());
            epConfigcommand.setDsretpub2(endPointConfigurationInfo.getDsretpub2());
            epConfigcommand.setPub2name(endPointConfigurationInfo.getPub2name());
            epConfigcommand.setQoslw(endPointConfigurationInfo.getQoslw());
            epConfigcommand.setEnretlw(endPointConfigurationInfo.getEnretlw());
            epConfigcommand.setDsretlw(endPointConfigurationInfo.getDsretlw());
            epConfigcommand.setLwname(endPointConfigurationInfo.getLwname());
            epConfigcommand.setEntermstevt(endPointConfigurationInfo.getEntermstevt());
            epConfigcommand.setDstermstevt(endPointConfigurationInfo.getDstermstevt());
            epConfigcommand.setEnfwupevt(endPointConfigurationInfo.getEnfwupevt());
            epConfigcommand.setDsfwupevt(endPointConfigurationInfo.getDsfwupevt());
            epConfigcommand.setEnntwevt(endPointConfigurationInfo.getEnntwevt());
            epConfigcommand.setDsntwevt(endPointConfigurationInfo.getDsntwevt());
            epConfigcommand.setEnexceptevt(endPointConfigurationInfo.getEnexceptevt());
            epConfigcommand.setDsexceptevt(endPointConfigurationInfo.getDsexceptevt());
            epConfigcommand.setEnntpevt(endPointConfigurationInfo.getEnntpevt());
            epConfigcommand.setDsntpevt(endPointConfigurationInfo.getDsntpevt());
            epConfigcommand.setEnpwrevt(endPointConfigurationInfo.getEnpwrevt());
            epConfigcommand.setDspwrevt(endPointConfigurationInfo.getDspwrevt());
            epConfigcommand.setEnbatstevt(endPointConfigurationInfo.getEnbatstevt());
            epConfigcommand.setDsbatstevt(endPointConfigurationInfo.getDsbatstevt());
            epConfigcommand.setEntmpevt(endPointConfigurationInfo.getEntmpevt());
            epConfigcommand.setDstmpevt(endPointConfigurationInfo.getDstmpevt());
            epConfigcommand.setEnfiledlevt(endPointConfigurationInfo.getEnfiledlevt());
            epConfigcommand.setDsfiledlevt(endPointConfigurationInfo.getDsfiledlevt());
            epConfigcommand.setEnhrtbtevt(endPointConfigurationInfo.getEnhrtbtevt());
            epConfigcommand.setDshrtbtevt(endPointConfigurationInfo.getDshrtbtevt());
            if (endPointConfigurationInfo.getHbinterval() != null) {
                epConfigcommand.setHbinterval(endPointConfigurationInfo.getHbinterval());
            }
            epConfigcommand.setEnhbbtstatevt(endPointConfigurationInfo.getEnhbbtstatevt());
            epConfigcommand.setDshbbtstatevt(endPointConfigurationInfo.getDshbbtstatevt());
            epConfigcommand.setKeyalg(endPointConfigurationInfo.getKeyalg());
            epConfigcommand.setCertname(endPointConfigurationInfo.getCertname());
            epConfigcommand.setKeyname(endPointConfigurationInfo.getKeyname());
            epConfigcommand.setCacertname(endPointConfigurationInfo.getCacertname());
            String cmd = SerializeData(epConfigcommand);
            // The caller's epname is passed even when it was not set on the command, because
            // follow-up chunks of an activation need it.
            return splitCommandIfNeeded(cmd, activate, endPointConfigurationInfo.getEpname());
        }
        // A null configuration sends nothing and reports a send error.
        return RFIDResults.RFID_COMM_SEND_ERROR;
    }

    /**
     * Sends a serialized endpointconfig command, splitting it at parameter boundaries so no chunk
     * exceeds 1024 characters. For example, "endpointconfig .operation new .epname ep1" splits
     * into "endpointconfig", ".operation new" and ".epname ep1". The first chunk keeps the
     * original operation and every later chunk is an update. Returns the first failing status, or
     * RFID_COMM_SEND_ERROR on an IOException.
     */
    private RFIDResults splitCommandIfNeeded(String command, boolean activate, String epname) {
        StringBuilder currentCommand = new StringBuilder();
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Split before every ".param" token; chunks longer than 1024 characters are sent as separate update commands
        String[] parameters = command.split(" (?=\\.)");
        try {
            for (String param : parameters) {
                // The extra 1 counts the space that joins the parameter to the chunk. For example,
                // a 1000-character chunk plus a 30-character parameter gives 1000 + 30 + 1 = 1031,
                // which is over 1024, so the chunk is sent first. A parameter is never cut, so one
                // that is alone over the limit still goes out whole in its own chunk.
                if (currentCommand.length() + param.length() + 1 > MAX_EP_CONFIG_SET_LENGTH) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "Endpoint configuration command length more than 1024");
                    sendCommand(currentCommand.toString()+"\n");
                    // Only the first failing intermediate status is kept, and it stops the final
                    // chunk from being sent.
                    RFIDResults chunkResult = GetStatus("endpointconfig",null);
                    if (results == RFIDResults.RFID_API_SUCCESS)
                        results = chunkResult;
                    currentCommand.setLength(0);
                    // Each follow-up chunk is a new endpointconfig command with operation update,
                    // so the reader applies it to the endpoint it has already seen rather than
                    // treating it as a new one.
                    currentCommand.append("endpointconfig");
                    // Locale.ENGLISH keeps the lower-casing independent of the device locale.
                    currentCommand.append(" "+".operation".toLowerCase(Locale.ENGLISH) + " ");
                    currentCommand.append("update");
                    // When activating, every follow-up chunk repeats the endpoint name. If no name
                    // was given, the fixed name SOTI_ACTIVE is used instead.
                    if (activate){
                        currentCommand.append(" "+".epname".toLowerCase(Locale.ENGLISH) + " ");
                        if (epname != null){
                            currentCommand.append(epname);
                        }
                        else {
                            currentCommand.append("SOTI_ACTIVE");
                        }
                    }
                }
                if (currentCommand.length() > 0) {
                    currentCommand.append(" ");
                }
                currentCommand.append(param);
            }
            // The last chunk is sent only when every intermediate status was success.
            // When no split happened, results is still the initial success, so the whole command
            // goes out here.
            if (results == RFIDResults.RFID_API_SUCCESS) {
                sendCommand(currentCommand.toString() + "\n");
                results = GetStatus("endpointconfig",null);
            }
            return results;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in SetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try {
            // With no name, the reader's current endpoint configuration is queried. With a name, a
            // command with noexec set and only that name is sent.
            if(epName == null) {
                sendCommand(COMMAND_TYPE.COMMAND_ENDPOINTCONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("endpointconfig",null);
            }
            else{
                Command_EndpointConfig commandEndpointConfig = new Command_EndpointConfig();
                commandEndpointConfig.setNoexec(true);
                commandEndpointConfig.setEpname(epName);
                sendCommand(commandEndpointConfig);
                results = GetStatus("endpointconfig",null);

            }
            // Values are read from the shared ASCIIHelper.endpointConfigResponse. The caller's
            // object is left untouched when the status is not success or no response is held.
            if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.endpointConfigResponse != null) {
                Command_EndpointConfig endpointConfigAscii = ASCIIHelper.endpointConfigResponse;
                endPointConfigurationInfo.setOperation(endpointConfigAscii.getOperation());
                endPointConfigurationInfo.setEpname(endpointConfigAscii.getEpname());
                endPointConfigurationInfo.setType(endpointConfigAscii.getType());
                endPointConfigurationInfo.setProtocol(endpointConfigAscii.getProtocol());
                endPointConfigurationInfo.setUrl(endpointConfigAscii.getUrl());
                endPointConfigurationInfo.setPort(endpointConfigAscii.getPort());
                endPointConfigurationInfo.setKeepalive(endpointConfigAscii.getKeepalive());
                endPointConfigurationInfo.setClientid(endpointConfigAscii.getClientid());
                endPointConfigurationInfo.setTenantid(endpointConfigAscii.getTenantid());
                endPointConfigurationInfo.setEncleanss(endpointConfigAscii.getEncleanss());
                endPointConfigurationInfo.setDscleanss(endpointConfigAscii.getDscleanss());
                endPointConfigurationInfo.setRcdelaymin(endpointConfigAscii.getRcdelaymin());
                endPointConfigurationInfo.setRcdelaymax(endpointConfigAscii.getRcdelaymax());
                endPointConfigurationInfo.setHostvfy(endpointConfigAscii.getHostvfy());
                endPointConfigurationInfo.setUsername(endpointConfigAscii.getUsername());
                endPointConfigurationInfo.setPassword(endpointConfigAscii.getPassword());
                endPointConfigurationInfo.setQossub(endpointConfigAscii.getQossub());
                endPointConfigurationInfo.setEnretsub(endpointConfigAscii.getEnretsub());
                endPointConfigurationInfo.setDsretsub(endpointConfigAscii.getDsretsub());
                endPointConfigurationInfo.setSubname(endpointConfigAscii.getSubname());
                endPointConfigurationInfo.setQospub1(endpointConfigAscii.getQospub1());
                endPointConfigurationInfo.setEnretpub1(endpointConfigAscii.getEnretpub1());
                endPointConfigurationInfo.setDsretpub1(endpointConfigAscii.getDsretpub1());
                endPointConfigurationInfo.setPub1name(endpointConfigAscii.getPub1name());
                endPointConfigurationInfo.setQospub2(endpointConfigAscii.getQospub2());
                endPointConfigurationInfo.setEnretpub2(endpointConfigAscii.getEnretpub2());
                endPointConfigurationInfo.setDsretpub2(endpointConfigAscii.getDsretpub2());
                endPointConfigurationInfo.setPub2name(endpointConfigAscii.getPub2name());
                endPointConfigurationInfo.setQoslw(endpointConfigAscii.getQoslw());
                endPointConfigurationInfo.setEnretlw(endpointConfigAscii.getEnretlw());
                endPointConfigurationInfo.setDsretlw(endpointConfigAscii.getDsretlw());
                endPointConfigurationInfo.setLwname(endpointConfigAscii.getLwname());
                endPointConfigurationInfo.setEntermstevt(endpointConfigAscii.getEntermstevt());
                endPointConfigurationInfo.setDstermstevt(endpointConfigAscii.getDstermstevt());
                endPointConfigurationInfo.setEnfwupevt(endpointConfigAscii.getEnfwupevt());
                endPointConfigurationInfo.setDsfwupevt(endpointConfigAscii.getDsfwupevt());
                endPointConfigurationInfo.setEnntwevt(endpointConfigAscii.getEnntwevt());
                endPointConfigurationInfo.setDsntwevt(endpointConfigAscii.getDsntwevt());
                endPointConfigurationInfo.setEnexceptevt(endpointConfigAscii.getEnexceptevt());
                endPointConfigurationInfo.setDsexceptevt(endpointConfigAscii.getDsexceptevt());
                endPointConfigurationInfo.setEnntpevt(endpointConfigAscii.getEnntpevt());
                endPointConfigurationInfo.setDsntpevt(endpointConfigAscii.getDsntpevt());
                endPointConfigurationInfo.setEnpwrevt(endpointConfigAscii.getEnpwrevt());
                endPointConfigurationInfo.setDspwrevt(endpointConfigAscii.getDspwrevt());
                endPointConfigurationInfo.setEnbatstevt(endpointConfigAscii.getEnbatstevt());
                endPointConfigurationInfo.setDsbatstevt(endpointConfigAscii.getDsbatstevt());
                endPointConfigurationInfo.setEntmpevt(endpointConfigAscii.getEntmpevt());
                endPointConfigurationInfo.setDstmpevt(endpointConfigAscii.getDstmpevt());
                endPointConfigurationInfo.setEnfiledlevt(endpointConfigAscii.getEnfiledlevt());
                endPointConfigurationInfo.setDsfiledlevt(endpointConfigAscii.getDsfiledlevt());
                endPointConfigurationInfo.setEnhrtbtevt(endpointConfigAscii.getEnhrtbtevt());
                endPointConfigurationInfo.setDshrtbtevt(endpointConfigAscii.getDshrtbtevt());
                endPointConfigurationInfo.setHbinterval(endpointConfigAscii.getHbinterval());
                endPointConfigurationInfo.setEnhbbtstatevt(endpointConfigAscii.getEnhbbtstatevt());
                endPointConfigurationInfo.setDshbbtstatevt(endpointConfigAscii.getDshbbtstatevt());
                endPointConfigurationInfo.setKeyalg(endpointConfigAscii.getKeyalg());
                endPointConfigurationInfo.setCertname(endpointConfigAscii.getCertname());
                endPointConfigurationInfo.setKeyname(endpointConfigAscii.getKeyname());
                endPointConfigurationInfo.setCacertname(endpointConfigAscii.getCacertname());
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return results;
    }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEndpointNames");
        RFIDResults results;
        try {
            // The shared list is cleared before the request so that names from an earlier call are
            // not returned again.
            ASCIIHelper.endpointNames.clear();
            Command_GetEndpointNames getEndpointNames = new Command_GetEndpointNames();
            sendCommand(getEndpointNames);
            results = GetStatus("getendpointnames", null);
            if (results == RFIDResults.RFID_API_SUCCESS){
                // Names are appended, so anything already in the caller's list stays in front of
                // them.
                endpointNames.addAll(ASCIIHelper.endpointNames);
                return  RFIDResults.RFID_API_SUCCESS;
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointNames");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return results;
    }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ActivateEndpoint");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // A null argument sends nothing and returns success.
        if (iotConfigInfo != null) {
            try {
                Command_IotConfig iotConfigCommand = new Command_IotConfig();
                iotConfigCommand.setActivemgmtep(iotConfigInfo.getActivemgmtep());
                iotConfigCommand.setActivemgmtevtep(iotConfigInfo.getActivemgmtevtep());
                iotConfigCommand.setActivectrlep(iotConfigInfo.getActivectrlep());
                iotConfigCommand.setActivedat1ep(iotConfigInfo.getActivedat1ep());
                iotConfigCommand.setActivedat2ep(iotConfigInfo.getActivedat2ep());
                iotConfigCommand.setBackupmgmtep(iotConfigInfo.getBackupmgmtep());
                iotConfigCommand.setBackupmgmtevtep(iotConfigInfo.getBackupmgmtevtep());
                iotConfigCommand.setBackupctrlep(iotConfigInfo.getBackupctrlep());
                iotConfigCommand.setBackupdat1ep(iotConfigInfo.getBackupdat1ep());
                iotConfigCommand.setBackupdat2ep(iotConfigInfo.getBackupdat2ep());
                sendCommand(iotConfigCommand);
                results = GetStatus("iotconfig", null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in ActivateEndpoint");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return results;
    }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_IOTCONFIG, CONFIG_TYPE.CURRENT);
            Command_IotConfig iotConfig = new Command_IotConfig();
            results = GetStatus("iotconfig", iotConfig);

            // The caller's object is filled from the shared ASCIIHelper.iotConfigResponse only on
            // success. Otherwise it is left as it was and the failing status is returned.
            if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.iotConfigResponse != null) {
                Command_IotConfig iotConfigAscii = ASCIIHelper.iotConfigResponse;
                iotConfigInfo.setActivemgmtep(iotConfigAscii.getActivemgmtep());
                iotConfigInfo.setActivemgmtevtep(iotConfigAscii.getActivemgmtevtep());
                iotConfigInfo.setActivectrlep(iotConfigAscii.getActivectrlep());
                iotConfigInfo.setActivedat1ep(iotConfigAscii.getActivedat1ep());
                iotConfigInfo.setActivedat2ep(iotConfigAscii.getActivedat2ep());
                iotConfigInfo.setBackupmgmtep(iotConfigAscii.getBackupmgmtep());
                iotConfigInfo.setBackupmgmtevtep(iotConfigAscii.getBackupmgmtevtep());
                iotConfigInfo.setBackupctrlep(iotConfigAscii.getBackupctrlep());
                iotConfigInfo.setBackupdat1ep(iotConfigAscii.getBackupdat1ep());
                iotConfigInfo.setBackupdat2ep(iotConfigAscii.getBackupdat2ep());
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetActiveEndpoints");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return results;
    }

    /**
     * The profile, local time, reader info, logout and region calls below are not offered by this
     * protocol. They return RFID_READER_FUNCTION_UNSUPPORTED without contacting the reader.
     */
    @Override
    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults Logout(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetActiveRegion(String regionName, String standardName) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    @Override
    protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    @Override
    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults Restart(int readerHandleManagementHandle) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfig(int readerHandle){
        // Like the other stubs, this does not contact the reader and always reports the operation
        // as unsupported.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The user app methods return an int, so they return the numeric code of
     * RFID_READER_FUNCTION_UNSUPPORTED rather than the enum itself.
     */
    @Override
    protected int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int UninstallUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int StartUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int StopUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Non-blocking try-lock. A second caller is not queued; it gets false at once and its method
     * returns RFID_API_LOCK_ACQUIRE_FAILURE. Callers must call unLockApi only after this returned
     * true, or they could release another caller's lock.
     */
    private synchronized Boolean lockApi() {
        if (APILock.compareAndSet(false,true)){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Each locking method calls this from a finally block, so the flag is cleared on normal
     * return, early return and any exception thrown inside the try.
     */
    private synchronized void unLockApi() {
        APILock.set(false);
    }

    public static void statusLedBlink() {
        API3TransportWrapper.LedBlink();
    }

    @Override
    public RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ExportProfileToReaderUri(int  readerHandleManagementHandle,Uri profile,Context context,String profileName,boolean activation){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context activity, String profile) {
        //Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This overload, which takes a Context and a Uri list, is unsupported too, like the
     * two-argument UpdateSoftware above.
     */
    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setChargeTerminalEnable(boolean enable){
        ASCIIProcessor.LOGGER.log(Level.INFO, "setChargeTerminalEnable");
        if(lockApi()) {
            try {
                Command_ChargeTerminal chargeTerminal = new Command_ChargeTerminal();
                // true sends the enable form of the command and false sends the disable form.
                // There is no separate no-change option.
                if(enable){
                    chargeTerminal.setEnable();
                }
                else {
                    chargeTerminal.setDisable();
                }
                // The status of the "chargeterminal" reply becomes the result. An IOException
                // while sending is reported as RFID_COMM_SEND_ERROR instead.
                sendCommand(chargeTerminal);
                return GetStatus("chargeterminal",null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setChargeTerminal", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setChargeTerminal");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults getChargeTerminalState(String[] state){
        if(lockApi()) {
            // Starts as success so only the send or status check can change the outcome.
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Asks for the current charge terminal setting. GetStatus must report success
                // before the shared response field is read.
                sendCommand(COMMAND_TYPE.COMMAND_CHARGETERMINAL, CONFIG_TYPE.CURRENT);
                results = GetStatus("chargeterminal",null);
                // Returning here still runs the finally block, so the lock is released. In that
                // case state is left unchanged.
                if(results != RFIDResults.RFID_API_SUCCESS) return results;
                // state must have at least one element. An empty array throws
                // ArrayIndexOutOfBoundsException, which is not caught, though the lock is still
                // released.
                state[0] = ASCIIHelper.chargerTerminalResponse.ChargeTerminalStatus;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching ChargeTerminalState");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return results;
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ChargeTerminalState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics){
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_BatteryStats getBatteryStats = new Command_BatteryStats();
                ASCIIHelper.batteryStatsResponse.clear();
                sendCommand(getBatteryStats);
                // The status is awaited under the "getgiftedbattattributes" name. Fields are read
                // only when it reports success.
                results = GetStatus("getgiftedbattattributes",null);
                if(results != RFIDResults.RFID_API_SUCCESS) return results;
                // If no response map is present, nothing is copied and the method still returns
                // RFID_API_SUCCESS with batteryStatistics unchanged.
                if(ASCIIHelper.batteryStatsResponse != null) {
                    try {
                        // A missing key makes requireNonNull throw NullPointerException, which is
                        // mapped to RFID_API_UNKNOWN_ERROR below. Fields set before the missing
                        // key stay set, so the caller can get a partly filled object. A value that
                        // is not an integer makes parseInt throw NumberFormatException, which is
                        // not caught here. It reaches the caller, but the finally block still
                        // releases the lock.
                        batteryStatistics.setStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATUS"))));
                        batteryStatistics.setVoltage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_VOLTAGE"))));
                        batteryStatistics.setCurrent(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CURRENT"))));
                        batteryStatistics.setPercentage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PERCENTAGE"))));
                        batteryStatistics.setHealth(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATE_OF_HEALTH"))));
                        batteryStatistics.setTemperature(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PACK_TEMPERATURE"))));
                        // Model number, manufacture date and battery id are stored as strings. The
                        // serial number and the other fields are parsed as decimal integers, for
                        // example "85" becomes 85.
                        batteryStatistics.setModelNumber(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MODEL_NUMBER")));
                        batteryStatistics.setManufactureDate(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MANUFACTURE_DATE")));
                        batteryStatistics.setFullChargeCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_FULL_CHARGE_CAPACITY"))));
                        batteryStatistics.setCycleCount(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CYCLE_COUNT"))));
                        batteryStatistics.setSerialNumber(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_SERIAL_NUMBER"))));
                        batteryStatistics.setTimeToFullCharge(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_TIME_TO_FULL_CHARGE"))));
                        batteryStatistics.setCharging(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGING_Y_N"))));
                        batteryStatistics.setRemainingCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_REMAINING_CAPACITY"))));
                        batteryStatistics.setChargeStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGE_STATUS"))));
                        batteryStatistics.setDesignCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_DESIGN_CAPACITY"))));
                        batteryStatistics.setBatteryId(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_ID")));
                    } catch (NullPointerException e) {
                        results = RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching Battery Stats");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return results;
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Battery Stats");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    // Throws any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
