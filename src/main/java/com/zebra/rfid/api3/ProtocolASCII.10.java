package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Each command method takes the API lock first and returns RFID_API_LOCK_ACQUIRE_FAILURE if it
 * cannot. Because unLockApi runs in finally, a return inside the try still releases the lock.
 */
class ProtocolASCII extends ProtocolAbstract
{
    /**
     * Pending access-sequence operations, capped at 10 by AddOperationToAccessSequence. Cleared by
     * index -1 in DeleteOperationFromAccessSequence.
     */
    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<TagAccess.Sequence.Operation>();
    /**
     * Set true by ReadAccessTID just before it starts its internal TID read.
     */
    private boolean internalAccessOperation = false;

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

        Command_SetAccessCriteria Command_SetAccessCriteria1 = new Command_SetAccessCriteria();
        // Only slot 0 of the four criteria is filled; the other three stay null.
        param_accesscriterias[0] = param_accessFilterRecord;
        Command_SetAccessCriteria1.AccessFilterRecord = param_accesscriterias;
        try
        {
            sendCommand(Command_SetAccessCriteria1);
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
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
}
