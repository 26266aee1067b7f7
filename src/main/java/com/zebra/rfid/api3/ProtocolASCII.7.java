package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

// Reader capability queries, tag read retrieval, device status requests and the C1G2 access
// operation flow.
class ProtocolASCII extends ProtocolAbstract {
    /**
     * This is static and shared across every ProtocolASCII instance. It is read and cleared in
     * C1G2AccessOperation.
     */
    private static Boolean restoreTriggers = false;
    private TAG_DATA tag_data;
    private int accessTimeout = 5000;
    /**
     * This holds tag responses that the GetReadTag and GetReadTags methods drain with take(). At
     * most 120000 messages can be held.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(120000);
    // 1 = single access operation, greater than 1 = access sequence in progress
    private int accessSeqInProgress = 1;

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
                    C1G2AccessKill(readerHandle, accessOperationParams, accessFilter, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout);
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
            throw rethrow$(thrown);
        }
    }

}
