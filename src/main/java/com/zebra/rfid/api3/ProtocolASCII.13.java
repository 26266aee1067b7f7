package com.zebra.rfid.api3;
import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

class ProtocolASCII extends ProtocolAbstract {
    private ERROR_INFO errorInfo;
    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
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
                        else if (command.equals("Inventory") && ((Response_Status)retObj).Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {
                            result = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                            logError(result, ((Response_Status)retObj).Status);
                            return result;
                        }
                        else if(command.equals("Connect") && ((Response_Status)retObj).Status.equalsIgnoreCase("Connection Successful")) {
                            return RFIDResults.RFID_API_SUCCESS;
                        } else if(command.equals("Connect") && ((Response_Status)retObj).Status.equalsIgnoreCase("Password mismatch error")) {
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
        Command_Reset Reset = new Command_Reset();

        try {
            sendCommand(Reset);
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
        errorInfo.errorTimeStamp = new SYSTEMTIME((short)1,(short) 2 ,(short)5,(short)7,(short)10,(short)12,(short)13,(short)14);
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
        String CmdOutBuffer = "";
        CmdOutBuffer = ASCIIProcessor.getCommandConfig(command_type,config_type);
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
        String CmdOutBuffer;
        CmdOutBuffer = SerializeData(command_type, config_type);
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
                tagData.m_brandIDStatus = tagDataStruct.BrandIdStatus.equalsIgnoreCase("true") ? true : false;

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
            tagData.LocationInfo = new LocationInfo();
            // The proximity percent becomes the relative distance unchanged, for example "75" →
            // 75.
            tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent) response_tagData).Proximitypercent);
        }
    }

}
