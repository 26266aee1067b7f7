package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {
    /** Access operation completes after async response is received from reader such as Block permalock command. */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);

    protected static boolean syncBlockPermaLockWait = false;

    private static boolean prefilterCheck = false;

    //--------------- Access Sequence Details------------------------
    private int accessTimeout = 5000;
    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<TagAccess.Sequence.Operation>();
    private int accessSeqInProgress = 1;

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

                blockPermaLockCommand.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperationParams.m_BlockPermalockAccessParams.getMask()));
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

                    System.currentTimeMillis();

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
                        if (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID)) {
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

                // Triggers are restored after any attempted send, whether the status succeeded or
                // not.
                RestoreTriggers();

                // The prefilter is removed whatever the outcome, and the result of that call is
                // ignored.
                if (bPrefilter) {
                    // restore the prefilter as we are done with access
                    setAccessPrefilter(tagID, false, false);
                }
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

                                writeCommand.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.WriteAccessParams.getWriteData()));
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

                                writeCommand.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.BlockWriteAccessParams.getWriteData()));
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

                                blockPermaLockCommand.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.BlockPermaLockAccessParams.getMask()));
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

                accessOperationResult = GetStatus("EndAccessSequence", null);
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

}
