package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<>(10);
    protected static boolean syncWriteWait = false;
    protected static boolean syncLockWait = false;
    protected static boolean syncKillWait = false;

    private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
    private static boolean prefilterCheck = false;

    private int accessTimeout = 5000;

    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<>();
    private boolean internalAccessOperation = false;
    private boolean firstStartEvent = false;

    /**
     * Writes tag memory, optionally retrying in chunks. With no caller filter and a non-empty
     * tagID, it first builds a filter, an optional prefilter and triggers for that tag, and tears
     * them down at the end.
     */
    private RFIDResults C1G2AccessWrite(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessResult, boolean bPrefilter, boolean bTIDPrefilter) {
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
                int totalRetries = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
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
                        byte[] createByteArray = (byte[]) ASCIIUtil.ParseArrayFromString(dataStr.substring(loopCount), "byteArray", "HEX");
                        cmd_Write.setData(createByteArray);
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
                            System.currentTimeMillis();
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
                                            if (tagData.m_nNumWordsWritten == totalRetries && (tagData.m_sTagID.equalsIgnoreCase(tagID) || isMatch) && tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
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
                                    // totalRetries holds the count of words still to write,
                                    // compared against m_nNumWordsWritten in the next response; it
                                    // is reduced by what this pass wrote.
                                    totalRetries -= tagData.m_nNumWordsWritten;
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
                                            totalRetries--;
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
            }

            // Set even if setup failed; it is cleared at the end of the method in every case.
            syncLockWait = true;
        }

        if (accessResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock CL = new Command_Lock();
            if (accessOperationParams.m_LockAccessParams != null) {
                CL.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                if (accessFilter != null || !tagID.isEmpty()) {
                    CL.setCriteriaIndex((short) 1);
                }
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;
                LockMatch(CL, lockAccessParams);

                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }
                    CL.AccessConfig = accessConfig;
                    sendCommand(CL);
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
                    System.currentTimeMillis();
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
                            if (!tag.EPCId.equalsIgnoreCase(tagID) && !tag.EPCId.substring(0, tagID.length()).equalsIgnoreCase(tagID)) {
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
                RestoreTriggers();
                if (bPrefilter) {
                    setAccessPrefilter(tagID, false, false);
                }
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
        // The stop trigger is set to the kill timeout first; if the reader rejects it, the method
        // returns before any kill is sent.
        setStopTrigger(timeout);
        accessResult = GetStatus("SetStopTrigger", null);
        if (accessResult != RFIDResults.RFID_API_SUCCESS) {
            return accessResult;
        }

        if (accessFilter != null) {
            setAccessfilter(accessFilter);
        }
        if (accessResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill CK = new Command_Kill();

            if (accessOperationParams.m_KillAccessParams != null) {

                CK.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                if (accessFilter != null) {
                    CK.setCriteriaIndex((short) 1);
                }

                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if (prefilterCheck) {
                        accessConfig.setDoSelect(true);
                    } else {
                        accessConfig.setDoSelect(false);
                    }
                    CK.AccessConfig = accessConfig;
                    // Set before sending so a response that arrives right after the send is
                    // already expected.
                    syncKillWait = true;
                    sendCommand(CK);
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
                    // response arrives. Each tag response overwrites tagData, so the last one
                    // wins.
                    while (rMsg != null) {
                        if (rMsg instanceof Response_TagData && "NOT FOUND".equals(((Response_TagData) rMsg).response)) {
                            rMsg = null;
                        } else if (rMsg instanceof Response_TagData) {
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
        ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessKill result : " + accessResult);
        return accessResult;
    }
}
