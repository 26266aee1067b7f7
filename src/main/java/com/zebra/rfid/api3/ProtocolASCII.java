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
    private static final int TAG_DATA_CAPCITY_SINGLEQ = 10;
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
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg =  new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ =  new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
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

    private int accessSeqInProgress = 1;// accessSeqInprogress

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
    private long lastEventTimeUnlcok;


    /**
     * Builds the helper at once, handing it the same response queues this class reads from.
     */
    ProtocolASCII(BlockingQueue<String> btData)
    {
        MAX_EP_CONFIG_SET_LENGTH = 1024;
        lock = false;
        lastEventTime = 0L;
        lastEventTimeUnlcok = 0L;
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
        lastEventTimeUnlcok = 0L;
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
                accessSeqInProgress = 1; //accessSeqInprogress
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
                accessSeqInProgress = 1; //accessSeqInprogress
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
                accessSeqInProgress = 1;//accessSeqInprogress
                Command_LocateTag lT = new Command_LocateTag();
                // The tag ID is taken as a hex string and converted to bytes.
                lT.setepc((byte[]) ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "HEX"));

                // The extended pattern is optional. When it is null, only the EPC is sent.
                if(epm != null){
                    lT.setepm((byte[]) ASCIIUtil.ParseArrayFromString(epm, "byteArray", "HEX"));
                }
                sendCommand(lT);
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
                accessSeqInProgress = 1;//accessSeqInprogress
                Command_LocateTag lT = new Command_LocateTag();
                // No EPC is set. The tags to locate come only from the pre-filters added above.
                lT.setMultiEnable(true);
                sendCommand(lT);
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

}
