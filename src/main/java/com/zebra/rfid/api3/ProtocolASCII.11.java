package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import java.io.IOException;
import java.util.logging.Level;

/**
 * Builds ASCII SDK commands for access prefilters, access criteria, lock permissions and triggers,
 * sends them, and reads back each status by command name.
 */
class ProtocolASCII extends ProtocolAbstract {

	/**
	 * These are static, so every instance shares them. storeOrignalTriggerSettings hands them to
	 * GetStatus with the reader's current triggers.
	 */
	private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
	private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
	/**
	 * Set true whenever a select record is sent, and cleared only when a restore finds no saved
	 * select records.
	 */
	private static boolean prefilterCheck = false;

    /**
     * Captured by setAccessPrefilter with isRestore true and resent by setAccessPrefilter with
     * isRestore false.
     */
    private Command_SetQueryParams setAccessQueryParams;

    private Command_SetSelectRecords setAccessSelectRecords;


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
            // After an IOException the status gathered so far is still returned, which is success
            // if nothing failed before the throw.
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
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

                            errorResult = GetStatus("SetQueryParams", null);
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
            accessFilterRecord.setfilter1data((byte [])ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagPattern()));
            ENUM_MEMORY_BANK maskA=MemoryMatch(accessFilter.TagPatternA.getMemoryBank().toString());
            accessFilterRecord.setfilter1maskbank(maskA);
            accessFilterRecord.setfilter1mask((byte [])ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagMask()));
            // Bit offsets and counts become 16-bit word units by integer division. For example,
            // offset 32 gives 2 and a 96-bit pattern gives 6; any remainder below 16 bits is
            // dropped.
            accessFilterRecord.setfilter1maskstartpos(((short) (accessFilter.TagPatternA.getBitOffset() / 16)));
            accessFilterRecord.setfilter1matchlength(((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16)));
        }

        if(accessFilter.TagPatternB.getTagPattern() != null)
        {
            //Fill pattern B
            accessFilterRecord.setfilter2data((byte [])ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagPattern()));
            ENUM_MEMORY_BANK maskB=MemoryMatch(accessFilter.TagPatternB.getMemoryBank().toString());
            accessFilterRecord.setfilter2maskbank(maskB);
            accessFilterRecord.setfilter2mask((byte [])ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagMask()));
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

            // A send failure is only logged, and the status read below still decides the return
            // value.
            sendCommand(command_setAccessCriteria);

        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());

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
            result = storeOrignalTriggerSettings();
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
    private RFIDResults storeOrignalTriggerSettings() {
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

}
