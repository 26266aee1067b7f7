package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

    /**
     * This flag is static, so it is shared by every instance. It is set whenever select records
     * are sent or read back, and cleared only after all of them are deleted.
     */
    private static boolean prefilterCheck = false;

    // Error Information
    private ERROR_INFO errorInfo;

    /**
     * This is a bounded queue holding up to 120000 tag data messages. PurgeTags empties it.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(120000);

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
        Boolean isSupportingSupports32PreFilters = ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40") || ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90");
        if (!isSupportingSupports32PreFilters && preFilter.length > 4)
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
                        PRE_FILTER[] temp = Arrays.copyOfRange(preFilter, i, Math.min(nuOfPreFilters, i + filtersPerGroup));
                        // Integer division already truncates, so Math.ceil has no effect and the
                        // group IDs run 0, 1, 2 and so on. For example, 10 filters are sent as
                        // groups 0, 1 and 2 holding 4, 4 and 2 records.
                        commandSetSelectRecords.setGroupID((short) Math.ceil(i / filtersPerGroup));
                        // Every group array has 4 slots, so a short last group leaves its unused
                        // slots null. Only the status of the last group sent is kept in result.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[filtersPerGroup];
                        for (int j = 0; j < temp.length; j++) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(temp[j]);
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        result = GetStatus("SetSelectRecords", null);
                        ASCIIProcessor.LOGGER.log(Level.INFO, result.toString());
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
                // The status read here answers the singulation command sent above, and it replaces
                // resultsError.
                if (singulationControl != null) {
                    //set query params
                    resultsError = GetStatus("SetQueryParams", null);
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
}
