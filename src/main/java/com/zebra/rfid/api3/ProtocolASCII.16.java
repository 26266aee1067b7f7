package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Runs tag kill, block erase and block write through ASCII_SDK commands. A tag ID with no caller
 * filter gets a temporary filter and trigger setup, which are undone afterwards.
 */
class ProtocolASCII extends ProtocolAbstract {

    /**
     * Shared by all instances and all three operations: it is cleared before each command is sent
     * and drained after the stop event. It holds at most 10 responses.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * The three sync flags are true only while a call that built its own filter from a tag ID is
     * waiting for responses. Send or status failures clear them, and every call clears its flag on
     * exit.
     */
    protected static boolean syncKillWait = false;
    protected static boolean syncBlockWriteWait = false;
    protected static boolean syncBlockEraseWait = false;
    private static boolean prefilterCheck = false;

    /**
     * Milliseconds passed to the trigger commands.
     */
    private int accessTimeout = 5000;
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
    private boolean internalAccessOperation = false;
    private boolean firstStartEvent = false;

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
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS)
                m_RfidResults = sendStartStopTriggerCommand(false,accessTimeout);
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
                    System.currentTimeMillis();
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
                            if((!tagData.EPCId.equalsIgnoreCase(pTagID) && !tagData.EPCId.substring(0,pTagID.length()).equalsIgnoreCase(pTagID))
                                    || !tagData.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, tagData.tagAcessOprations[0].operationStatus);
                                m_RfidResults = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                                break;
                            }
                            m_RfidResults = RFIDResults.RFID_API_SUCCESS;
                        }
                    } while(m_RfidResults != RFIDResults.RFID_API_SUCCESS);
                }
                // Triggers are restored, and the prefilter removed, whenever kill parameters were
                // present, whatever the outcome.
                RestoreTriggers();
                if(prefilter)
                    setAccessPrefilter(pTagID,false,false);
            }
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
            if(m_RfidResults == RFIDResults.RFID_API_SUCCESS)
                m_RfidResults = sendStartStopTriggerCommand(false,accessTimeout);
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
                    System.currentTimeMillis();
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
                            if(!pTagData.getTagID().equalsIgnoreCase(pTagID) && !pTagData.getTagID().substring(0,pTagID.length()).equalsIgnoreCase(pTagID))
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
                    // Unlike kill, triggers are restored only when the filter was built from
                    // pTagID.
                    RestoreTriggers();
                    if(prefilter)
                        setAccessPrefilter(pTagID,false,false);
                }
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
                        System.currentTimeMillis();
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
                                if(!pTagData.getTagID().equalsIgnoreCase(pTagID) && !pTagData.getTagID().substring(0,pTagID.length()).equalsIgnoreCase(pTagID))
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
}
