package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Reader protocol over the ASCII command set. Login, time-zone and profile calls are unsupported;
 * single-tag read and write build ASCII commands and wait for their responses.
 */
class ProtocolASCII extends ProtocolAbstract {

    /**
     * Bounded to 10 entries and shared by all instances. Each command clears it before sending, so
     * only its own responses are read.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);

    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(10);

    /**
     * Raised while a tag-ID read awaits its data. It is lowered on a send or status failure and
     * when matching ends.
     */
    protected static boolean syncReadWait = false;

    protected static boolean syncFastWriteWait = false;
    private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
    private static Boolean restoreTriggers = false;
    private static boolean prefilterCheck = false;
    /**
     * Caps the total wait in waitForStopEvent, in milliseconds.
     */
    private int SINGLE_ACCESS_TIMEOUT = 500; // In ms. Maximum blocking wait time.
    /**
     * Milliseconds used for caller-started access triggers. SetAccessOperationWaitTimeout replaces
     * it without a range check.
     */
    private int accessTimeout = 5000;
    private boolean internalAccessOperation = false;
    /**
     * null means no stop event yet. Any non-null value ends waitForStopEvent.
     */
    private Boolean stopEventAccessWait = null;
    private Object stopEventAccess = new Object();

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
                    syncReadWait = true;
                }
            }
        }
        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Read readCommand = new Command_Read();
            // Without read params nothing is sent. The trigger restore and prefilter removal below
            // are skipped too.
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
                        long startTime = System.currentTimeMillis();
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
                // Runs whatever the read result was, so triggers and prefilter are undone after a
                // failed read as well.
                RestoreTriggers();
                if (bPrefilter) {
                    setAccessPrefilter(tagID, false, false);
                }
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
        // A timeout of 0 sends no stop trigger, but the SetStopTrigger status is still read.
        setStopTrigger(timeout);

        RFIDResults statusRes = GetStatus("SetStopTrigger", null);

        if (statusRes != RFIDResults.RFID_API_SUCCESS) {
            return statusRes;
        }

        if (accessFilter != null) {
            setAccessfilter(accessFilter);
        }

        Command_Write writeCommand = new Command_Write();

        // memory Bank set
        ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
        if (memory_bank != null) {
            writeCommand.setBank(memory_bank);
        }

        if (accessOperationParams.m_WriteAccessParams != null) {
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

                // Drains further responses, each allowed timeout + 100 ms. A gap or a "NOT FOUND"
                // tag entry ends the loop without changing the status. tagData keeps the last
                // converted entry.
                while (rMsg != null) {
                    if (rMsg instanceof Response_TagData) {

                        if ("NOT FOUND".equals(((Response_TagData) rMsg).response)) {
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
        return statusRes;
    }

    /**
     * A timeout of 0 leaves the current stop trigger in place.
     */
    private void setStopTrigger(int timeout) {
        if (timeout == 0) {
            return;
        }
        sendStopTriggerCommand(false, timeout);
    }

    private RFIDResults setAccessfilter(AccessFilter accessFilter) {
        return sendAccessFilter(accessFilter);
    }

}
