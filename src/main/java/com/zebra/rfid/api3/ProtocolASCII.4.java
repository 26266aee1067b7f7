package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import java.io.IOException;

/**
 * Implements the reader operations by sending ASCII-protocol commands and reading back their
 * statuses. Each public method runs under lockApi() and reports through an RFIDResults value. The
 * readerPtr argument is not used by any method here.
 */
class ProtocolASCII extends ProtocolAbstract {

    /**
     * API to set default configurations provided by Configuration object.
     *
     * @param readerPtr       Handle to the RFID READER on which this operation should be performed.
     * @param rfCfg           pointer to RFModeTable configuration. NULL if not to be set.
     * @param singulationcfg  pointer to SingulationControl configuration. NULL if not to be set.
     * @param tagStorageCfg   pointer to report configuration. NULL if not to be set.
     * @param deleteAllPrefilters set `true` to delete all pre-filters.
     * @param dynamicPowerEnabled set `true` to enable dynamic power, `false` to disable it.
     * @param setAttributes  attribute ID and value to set. NULL if not to be set.
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetDefaultConfigurations(int readerPtr, Antennas.AntennaRfConfig rfCfg,
            Antennas.SingulationControl singulationcfg, TagStorageSettings tagStorageCfg,
            boolean deleteAllPrefilters, boolean dynamicPowerEnabled, SetAttribute[] setAttributes) {
        RFIDResults apiRetStatus;
        RFIDResults Status = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
            if (null != rfCfg) {
                // The transmit power index is turned into the reader's power level before it is
                // sent.
                readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(rfCfg.getTransmitPowerIndex()));
                readerAntennaConfiguration.setTari((int) rfCfg.getTari());
                readerAntennaConfiguration.setLinkProfileIndex((short) rfCfg.getrfModeTableIndex());
            }
            Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
            // The single slot is left null. This record set is only sent when deleteAllPrefilters
            // is true.
            Param_SelectRecord[] selectrecords = new Param_SelectRecord[1];
            setSelectRecords.SelectRecord = selectrecords;
            Command_SetDynamicPower readerDynamicPower = new Command_SetDynamicPower();
            if (dynamicPowerEnabled)
                readerDynamicPower.setEnable();
            else
                readerDynamicPower.setDisable();

            // Immediate start and stop triggers are always sent, whatever the other arguments are.
            StartTrigger startTrigger = new StartTrigger();
            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
            StopTrigger stopTrigger = new StopTrigger();
            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

            StringBuilder command = new StringBuilder();
            try {
                if (rfCfg != null) {
                    sendCommand(readerAntennaConfiguration);
                    command.append(ASCIIProcessor.getCommandString(readerAntennaConfiguration));
                }
                if (singulationcfg != null) {
                    sendCommand(GetCommandSingulationControl(singulationcfg));
                    command.append(ASCIIProcessor.getCommandString(GetCommandSingulationControl(singulationcfg)));
                }
                if (tagStorageCfg != null) {
                    sendCommand(GetCommandTagStorageSettings(tagStorageCfg));
                    command.append(ASCIIProcessor.getCommandString(GetCommandTagStorageSettings(tagStorageCfg)));
                }
                if (deleteAllPrefilters) {
                    sendCommand(setSelectRecords);
                    command.append(ASCIIProcessor.getCommandString(setSelectRecords));
                }
                sendCommand(readerDynamicPower);
                command.append(ASCIIProcessor.getCommandString(readerDynamicPower));
                sendCommand(GetCommandStartTrigger(startTrigger));
                command.append(ASCIIProcessor.getCommandString(GetCommandStartTrigger(startTrigger)));
                sendCommand(GetCommandStopTrigger(stopTrigger));
                command.append(ASCIIProcessor.getCommandString(GetCommandStopTrigger(stopTrigger)));
                if (setAttributes != null) {
                    for (SetAttribute setAttribute : setAttributes) {
                        Command_SetAttr setAttrLow = new Command_SetAttr();
                        setAttrLow.setattnum(setAttribute.getAttnum());
                        setAttrLow.setattvalue(setAttribute.getAttvalue());
                        setAttrLow.setatttype(setAttribute.getAtttype());
                        setAttrLow.setoffset(setAttribute.getOffset());
                        sendCommand(setAttrLow);
                        command.append(ASCIIProcessor.getCommandString(setAttrLow));
                    }
                }
                // get the status of all above commands...
                apiRetStatus = Status;
                // Statuses are read back in the same order the commands were sent above, so both
                // sequences must change together. Only the first failure is kept in apiRetStatus.
                // When a step was skipped, Status keeps its earlier value, so the repeated check
                // below cannot change the result.
                if (rfCfg != null) {
                    Status = GetStatus("SetAntennaConfiguration", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (singulationcfg != null) {
                    Status = GetStatus("SetQueryParams", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (tagStorageCfg != null) {
                    Status = GetStatus("SetReportConfig", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (deleteAllPrefilters) {
                    Status = GetStatus("SetSelectRecords", null);
                }
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("setdynamicpower", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("SetStartTrigger", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                Status = GetStatus("SetStopTrigger", null);
                if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    apiRetStatus = Status;
                }
                if (setAttributes != null) {
                    for (SetAttribute setAttribute : setAttributes) {
                        // One status is read per attribute sent, so the loop variable is unused
                        // and only the count matters. An empty array sends and reads nothing.
                        Status = GetStatus("SetAttr", null);
                        if (Status != RFIDResults.RFID_API_SUCCESS && apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                            apiRetStatus = Status;
                        }
                    }
                }
            } catch (IOException e) {
                // A send failure returns at once without reading any statuses, even for commands
                // that were already sent.
                unLockApi();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            unLockApi();
        } else {
            // When the lock is not acquired, no command is sent and unLockApi() is not called.
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Gets the current regulatory parameters based on the region of use.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regConfig pointer to a RegulatoryConfig strcuture which the regulatory information
     *         is to be copied into.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetRegulatoryConfig(int readerPtr, RegulatoryConfig regConfig) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            // Clears any earlier error record before the operation starts.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // CONFIG_TYPE.CURRENT asks for the reader's current settings. GetStatus then fills
                // setRegulatoryCommand with the reply.
                sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory setRegulatoryCommand = new Command_SetRegulatory();
                apiRetStatus = GetStatus("SetRegulatory", setRegulatoryCommand);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    regConfig.setRegion(setRegulatoryCommand.getregion());
                    // For region "NA" (case-insensitive), only the region is copied, and the
                    // hopping and channel fields of regConfig are left as they were.
                    if (!setRegulatoryCommand.getregion().equalsIgnoreCase("NA")) {
                        regConfig.setIsHoppingOn(setRegulatoryCommand.gethoppingon());
                        // The channels are split on single spaces after trimming, so "1 2 3" gives
                        // ["1","2","3"].
                        regConfig.setEnabledChannels(setRegulatoryCommand.getenabledchannels().trim().split(" "));
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            // When the lock is not acquired, nothing is sent and unLockApi() is not called.
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Sets the regulatory parameters based on the region of use.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regConfig object of a RegulatoryConfig strcuture which the regulatory information
     *         is to be copied into.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetRegulatoryConfig(int readerPtr, RegulatoryConfig regConfig) {
        RFIDResults apiRetStatus = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetRegulatory regulatoryCommand = new Command_SetRegulatory();
                regulatoryCommand.setregion(regConfig.getRegion());
                // GetRegion for the requested region fills the shared
                // ASCIIHelper.regulatoryConfigResponse. That response decides whether hopping and
                // channels may be sent. If the call fails, SetRegulatory is not sent and the
                // GetRegion status is returned.
                Command_GetRegion getRegion= new Command_GetRegion();
                getRegion.setregion(regConfig.getRegion());
                sendCommand(getRegion);
                apiRetStatus = GetStatus("GetRegion", null);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    Response_RegulatoryConfig responseRegulatoryConfig = ASCIIHelper.regulatoryConfigResponse;
                    if (responseRegulatoryConfig.HoppingConfigurable) {
                        if (regConfig.isHoppingon() == true) {
                            regulatoryCommand.sethoppingon(true);
                            regulatoryCommand.sethoppingoff(false);
                        } else {
                            regulatoryCommand.sethoppingon(false);
                            regulatoryCommand.sethoppingoff(true);
                        }
                        String enabledChannels = "";
                        // The channels are joined with commas. For example, ["1","2","3"] becomes
                        // "1 2 3 ", then "1,2,3" after trimming. An empty array gives "".
                        for (int i = 0; i < regConfig.getEnabledchannels().length; i++)
                            enabledChannels += regConfig.getEnabledchannels()[i] + " ";
                        regulatoryCommand.setenabledchannels(enabledChannels.trim().replaceAll(" ", ","));
                    }
                    sendCommand(regulatoryCommand);
                    apiRetStatus = GetStatus("SetRegulatory", null);
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return apiRetStatus;
    }

    /**
     * Gets information about the specified regulatory region.
     * 
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param regionInfo pointer to a RegionInfo structure into which the with region information
     *         is to be copied. Caller must allocate and populate the m_sCode (RegionCode) field
     *         in this structure, the rest of the structure will be populated by the function upon return.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetRegionInfo(int readerPtr, RegionInfo regionInfo) {
        RFIDResults apiRetStatus = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_GetRegion getRegionCmd = new Command_GetRegion();
                // The caller must set m_sRegionCode before calling. The results are copied from
                // the shared ASCIIHelper.regulatoryConfigResponse only on success.
                getRegionCmd.setregion(regionInfo.m_sRegionCode);
                sendCommand(getRegionCmd);
                apiRetStatus  = GetStatus("GetRegion", null);
                if (apiRetStatus  == RFIDResults.RFID_API_SUCCESS) {
                    regionInfo.m_bHoppingConfigurable = ASCIIHelper.regulatoryConfigResponse.HoppingConfigurable;
                    // The supported channels are split on single spaces after trimming, as in
                    // GetRegulatoryConfig.
                    regionInfo.m_SupportedChannels = ASCIIHelper.regulatoryConfigResponse.SupportedChannels.trim().split(" ");
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    /**
     * Gets the antenna configuration parameters for the specified antenna.
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param antennaConfig pointer to an AntennaConfig object into which the antenna information
     *         is to be copied.
     * @param antennaRfConfig pointer to an AntennaConfig object into which the antenna information
     *         is to be copied.
     * @param rfMode pointer to an Config object into which the antenna information
     *         is to be copied.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults GetAntennaConfig(int readerPtr, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
                apiRetStatus = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
                if (apiRetStatus == RFIDResults.RFID_API_SUCCESS) {
                    // find index for ASCII power-level from display power-level.
                    short powerIndex = 0;
                    int minPowerLevelFromRadio = 0, maxPowerLevelFromRadio = 0, powerStepSizeFromRadio = 0;
                    if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
                        minPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
                    if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                        maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
                    if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
                        powerStepSizeFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
                    // This reverses GetAntennaConfigurationPowerIndex by walking min, min+step and
                    // so on until a value equals the reported power. With min 100 and step 10, a
                    // power of 150 gives index 5. If nothing matches, the index stays 0.
                    int radioPower = minPowerLevelFromRadio;
                    for (int i = 0; i < (maxPowerLevelFromRadio - minPowerLevelFromRadio) + 1; i++) {
                        if (radioPower == readerAntennaConfiguration.getPower()) {
                            powerIndex = (short)i;
                            break;
                        }
                        radioPower = radioPower + powerStepSizeFromRadio;
                    }
                    // Only the first non-null output object is filled. The others are left
                    // untouched.
                    if (antennaConfig != null) {
                        antennaConfig.setTransmitPowerIndex(powerIndex);
                    } else if (antennaRfConfig != null) {
                        antennaRfConfig.setTransmitPowerIndex(powerIndex);
                        antennaRfConfig.setTari(readerAntennaConfiguration.getTari());
                        antennaRfConfig.setrfModeTableIndex(readerAntennaConfiguration.getLinkProfileIndex());
                    } else if (rfMode != null) {
                        rfMode.setTableIndex(readerAntennaConfiguration.getLinkProfileIndex());
                        rfMode.setTari(readerAntennaConfiguration.getTari());
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    /**
     * Maps a power index to the reader's power level using the radio's MIN_POWER, MAX_POWER and
     * POWER_STEPS capabilities. Any missing capability counts as 0, which gives a one-entry table.
     */
    private synchronized short GetAntennaConfigurationPowerIndex(int powerIndex) {
        int minPowerLevelFromRadio = 0;
        int maxPowerLevelFromRadio = 0;
        int powerStepSizeFromRadio = 0;
        if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
            minPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
            powerStepSizeFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
        int[] asciiPowerLevelList = new int[(maxPowerLevelFromRadio - minPowerLevelFromRadio) + 1];
        int radioPower = minPowerLevelFromRadio;
        for (int i = 0; i < asciiPowerLevelList.length; i++) {
            asciiPowerLevelList[i] = radioPower;
            radioPower = radioPower + powerStepSizeFromRadio;
        }
        // Indexes above MAX_POWER are clamped to MAX_POWER. For example, with min 100, max 300 and
        // step 10, index 5 gives 150. A negative index throws ArrayIndexOutOfBoundsException.
        return (short)asciiPowerLevelList[(powerIndex > maxPowerLevelFromRadio)?maxPowerLevelFromRadio:powerIndex];
    }

    /**
     * Sets the specified antenna configuration parameters of the reader.
     * @param readerPtr handle to the RFID reader for which this operation should be performed.
     * @param antennaConfig pointer to an AntennaConfig object. Specify NULL is not to be set.
     * @param antennaRfConfig pointer to an AntennaConfig object. Specify NULL is not to be set.
     * @param rfMode pointer to an Config object. Specify NULL is not to be set.
     *
     * @return RFIDResults enum value.
     */
    @Override
    public RFIDResults SetAntennaConfig(int readerPtr, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        RFIDResults apiRetStatus;
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            int maxPowerLevelFromRadio = 0;
            if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                maxPowerLevelFromRadio = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));

            try {
                // The current configuration is read first so that any field not set below is sent
                // back unchanged. If all three inputs are null, the current values are simply
                // re-sent.
                sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
                apiRetStatus = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
                if (apiRetStatus != RFIDResults.RFID_API_SUCCESS)
                    return apiRetStatus;
                if (antennaConfig != null) {
                    // Early returns inside the try still pass through the finally block, which
                    // releases the lock.
                    if(antennaConfig.getTransmitPowerIndex() > maxPowerLevelFromRadio)
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaConfig.getTransmitPowerIndex()));
                } else if (antennaRfConfig != null)  {
                    if(antennaRfConfig.getTransmitPowerIndex() > maxPowerLevelFromRadio)
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
                    readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                    readerAntennaConfiguration.setLinkProfileIndex((short)antennaRfConfig.getrfModeTableIndex());
                } else if (rfMode != null)  {
                    readerAntennaConfiguration.setLinkProfileIndex((short) rfMode.getTableIndex());
                    readerAntennaConfiguration.setTari(rfMode.getTari());
                }

                sendCommand(readerAntennaConfiguration);
                apiRetStatus = GetStatus("SetAntennaConfiguration", null);
            } catch (IOException e) {
                unLockApi();
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return apiRetStatus;
    }

    private Param_SelectRecord createSelectRecord(PRE_FILTER preFilter) {
        Param_SelectRecord SelectRecord = new Param_SelectRecord();
        // The tag pattern is converted to a nibble array. The match length is taken as the
        // filter's bit count.
        SelectRecord.setMatchPattern((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(preFilter.tagPattern));
        SelectRecord.setMatchLength(preFilter.tagPatternBitCount);
        // A memory bank outside these four leaves the mask bank unset.
        if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            SelectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }
        SelectRecord.setMaskStartPos(preFilter.bitOffset);
        // map the state-aware action by its ordinal value
        switch (preFilter.filterActionParams.stateAwareParams.stateAwareAction.ordinal) {
            case 0:
                SelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                SelectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                SelectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                SelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                SelectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                SelectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }
        // map the target by its ordinal value
        switch (preFilter.filterActionParams.stateAwareParams.target.ordinal) {
            case 0:
                SelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                SelectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }
        // Ordinal 1 clears truncation and ordinal 2 sets it. Any other ordinal leaves both flags
        // at their defaults.
        switch (preFilter.truncateAction.ordinal) {
            case 1:
                SelectRecord.setNoTruncate(true);
                SelectRecord.setDoTruncate(false);
                break;
            case 2:
                SelectRecord.setNoTruncate(false);
                SelectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }
        return SelectRecord;
    }

}
