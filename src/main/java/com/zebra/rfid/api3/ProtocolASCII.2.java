package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import java.io.IOException;

/**
 * ASCII protocol implementation. Holds the reader settings for tag storage,
 * singulation, start trigger, stop trigger and key layout, each built into
 * or read from the ASCII command objects.
 */
class ProtocolASCII extends ProtocolAbstract {
    /**
     * Created once at class load and shared by every instance of this class.
     */
    private static Command_SetStopTrigger setStopTrigger = null;
    private static Command_SetStartTrigger setStartTrigger = null;

    static
    {
        setStopTrigger = new Command_SetStopTrigger();
        setStartTrigger = new Command_SetStartTrigger();
    }


    /**
     * Updates the tag storage fields for ASCII set command format
     * @param tagStorageSettings Tag storage fields
     * @return Command object with tag storage fields
     */
    private Command_SetReportConfig GetCommandTagStorageSettings( TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig  command_setReportConfig = new Command_SetReportConfig();

        command_setReportConfig.ReportConfig = new Param_ReportConfig();

        //Deselect all the fields
        command_setReportConfig.ReportConfig.setExcChannelIndex(true);
        command_setReportConfig.ReportConfig.setExcFirstSeenTime(true);
        command_setReportConfig.ReportConfig.setExcLastseenTime(true);
        command_setReportConfig.ReportConfig.setExcPC(true);
        command_setReportConfig.ReportConfig.setExcPhase(true);
        command_setReportConfig.ReportConfig.setExcRSSI(true);
        command_setReportConfig.ReportConfig.setExcTagSeenCount(true);

        //Setting input fields
        TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
        // A null field array throws here. Repeated or unknown fields are harmless: repeats set the
        // same flags again and unknown values match no branch.
        for (int i = 0; i < tagFields.length; i++)
        {
            // Each field has a separate include and exclude flag, and both are always set as an
            // opposite pair.
            if(tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT)
            {
                command_setReportConfig.ReportConfig.setIncTagSeenCount(true);
                command_setReportConfig.ReportConfig.setExcTagSeenCount(false);
            }
            else if(tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP)
            {
                command_setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                command_setReportConfig.ReportConfig.setExcFirstSeenTime(false);
            }
            else if(tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP)
            {
                command_setReportConfig.ReportConfig.setIncLastSeenTime(true);
                command_setReportConfig.ReportConfig.setExcLastseenTime(false);
            }
            else if(tagFields[i] == TAG_FIELD.PEAK_RSSI)
            {
                command_setReportConfig.ReportConfig.setIncRSSI(true);
                command_setReportConfig.ReportConfig.setExcRSSI(false);
            }
            else if(tagFields[i] == TAG_FIELD.PC)
            {
                command_setReportConfig.ReportConfig.setIncPC(true);
                command_setReportConfig.ReportConfig.setExcPC(false);
            }
            else if(tagFields[i] == TAG_FIELD.PHASE_INFO)
            {
                command_setReportConfig.ReportConfig.setIncPhase(true);
                command_setReportConfig.ReportConfig.setExcPhase(false);
            }
            else if(tagFields[i] == TAG_FIELD.CHANNEL_INDEX)
            {
                command_setReportConfig.ReportConfig.setIncChannelIndex(true);
                command_setReportConfig.ReportConfig.setExcChannelIndex(false);
            }
            else if(tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS)
            {
                command_setReportConfig.ReportConfig.setIncTagSeenCount(true);
                command_setReportConfig.ReportConfig.setExcTagSeenCount(false);
                command_setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                command_setReportConfig.ReportConfig.setExcFirstSeenTime(false);
                command_setReportConfig.ReportConfig.setIncLastSeenTime(true);
                command_setReportConfig.ReportConfig.setExcLastseenTime(false);
                command_setReportConfig.ReportConfig.setIncRSSI(true);
                command_setReportConfig.ReportConfig.setExcRSSI(false);
                command_setReportConfig.ReportConfig.setIncPC(true);
                command_setReportConfig.ReportConfig.setExcPC(false);
                command_setReportConfig.ReportConfig.setIncPhase(true);
                command_setReportConfig.ReportConfig.setExcPhase(false);
                command_setReportConfig.ReportConfig.setIncChannelIndex(true);
                command_setReportConfig.ReportConfig.setExcChannelIndex(false);
            }

        }

        return command_setReportConfig;
    }

    /**
     * Updates the tag storage fields on reader
     * @param readerHandle Reader handle
     * @param tagStorageSettings Tag storage fields
     * @return Success
     */
    @Override
    public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            // Success is logged up front. Each failure branch below logs its own result over it.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The command is built before sending, so an exception while building it still
                // reaches the finally block and releases the lock.
                sendCommand(GetCommandTagStorageSettings(tagStorageSettings));
                // Null tells GetStatus there is no reply payload to parse for a set command.
                return GetStatus("SetReportConfig", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every path after a successful lock, including the early returns, so the
                // lock is never left held.
                unLockApi();
            }
        } else {
            // When the lock is not obtained, nothing is sent and the caller's settings are
            // untouched.
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Get Singulation control settings by query params
     * @param readerHandle Reader handle
     * @param antennaID AntennaId
     * @param singulationControl singulation control settings
     * @return Success
     */
    @Override
    public RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                // CONFIG_TYPE.CURRENT asks the reader for its active query parameters instead of
                // setting them.
                sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
                // The reply is parsed into this object. Its getters are read only when the status
                // is success, so the caller's settings are untouched on failure.
                status = GetStatus("SetQueryParams", command_setQueryParams);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // The cast keeps only the low 16 bits of the population.
                    singulationControl.setTagPopulation((short) command_setQueryParams.getPopulation());
                    singulationControl.setSession(SESSION.GetSession(command_setQueryParams.getQuerySession().getEnumValue()));
                    singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(command_setQueryParams.getQueryTarget().getEnumValue()));
                    // Reads use the ASCII select numbering: 0 and 1 both map to SL_ALL, 2 to
                    // deasserted, 3 to asserted. Any other value leaves the caller's flag
                    // unchanged.
                    switch (command_setQueryParams.getQuerySelect().getEnumValue()) {
                        case 0:
                        case 1:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                            break;
                        case 2:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
                            break;
                        case 3:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
                            break;
                        default:
                            break;
                    }

                }
                return status;
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Update Singulation control settings by query params
     * @param singulationControl singulation control fields values
     * @return Command object  of type Command_SetQueryParams
     */
    private Command_SetQueryParams GetCommandSingulationControl(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
        // Populations above 32767 wrap when cast to short.
        short Population = (short) singulationControl.getTagPopulation();
        command_setQueryParams.setPopulation(Population);
        // Writes switch on the API SL_FLAG numbering, not the ASCII one used when reading: 0
        // asserted, 1 deasserted, 2 all. Any other value leaves the query select unset on the
        // command.
        switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                command_setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
                break;
            default:
                break;
        }
        // Session and target are looked up by the decimal text of the API enum value, e.g. value 2
        // becomes "2". The ASCII enums must therefore accept that text.
        command_setQueryParams.setQuerySession(ENUM_SESSION.getEnum("" + singulationControl.getSession().getValue()));
        command_setQueryParams.setQueryTarget((ENUM_STATE.getEnum("" + singulationControl.Action.getInventoryState().getValue())));
        return command_setQueryParams;
    }

    /**
     * Updates the singulation control settings on reader
     * @param readerHandle Reader handle
     * @param antennaID AntennaId
     * @param singulationControl singulation control settings
     * @return Success
     */
    @Override
    public RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(GetCommandSingulationControl(singulationControl));
                return GetStatus("SetQueryParams", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Get start trigger settings
     * @param m_hReaderHandle Reader handle
     * @param startTrigger  Starttrigger settings
     * @return Success
     */
    @Override
    public RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
                Command_SetStartTrigger command_setStartTrigger = new Command_SetStartTrigger();
                status = GetStatus("SetStartTrigger", command_setStartTrigger);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // The hand-held check must come first. A hand-held write also sets repeat, so
                    // testing repeat first would misreport it as periodic. If neither the
                    // hand-held flag nor the ignore flag is set, the trigger type is left as it
                    // was.
                    if (command_setStartTrigger.getStartOnHandHeldTrigger()) {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
                        // Trigger id 0 means pressed and 1 means released. Other ids keep the
                        // caller's previous event.
                        if (command_setStartTrigger.getTriggerType().getEnumValue() == 0) {
                            startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                        } else if (command_setStartTrigger.getTriggerType().getEnumValue() == 1) {
                            startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        }
                        startTrigger.Handheld.setHandheldTriggerTimeout((int) command_setStartTrigger.getStartDelay());
                    } else if ((command_setStartTrigger.getIgnoreHandHeldTrigger())) {
                        if (command_setStartTrigger.getRepeat()) {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                            // The same start delay field serves as the hand-held timeout and the
                            // periodic period, depending on the flags.
                            startTrigger.Periodic.setPeriod((int) command_setStartTrigger.getStartDelay());
                        } else if (command_setStartTrigger.getNoRepeat()) {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
                return status;
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Updates the start trigger fields
     * @param startTrigger    Start trigger object
     * @return Object on Command_SetStartTrigger
     */
    private Command_SetStartTrigger GetCommandStartTrigger(StartTrigger startTrigger) {
        Command_SetStartTrigger command_setStartTrigger = new Command_SetStartTrigger();
        // Trigger types other than hand-held, periodic and immediate produce a command with only
        // its default field values.
        if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
            command_setStartTrigger.setNoRepeat(false);
            command_setStartTrigger.setRepeat(true);
            command_setStartTrigger.setIgnoreHandHeldTrigger(false);
            command_setStartTrigger.setStartOnHandHeldTrigger(true);
            // The hand-held start delay is always 5000, whatever Handheld's timeout holds.
            // GetStartTriggerSettings then reports 5000 as the hand-held timeout.
            command_setStartTrigger.setStartDelay(5000);
            if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                command_setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                command_setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
            command_setStartTrigger.setNoRepeat(false);
            command_setStartTrigger.setIgnoreHandHeldTrigger(true);
            command_setStartTrigger.setStartOnHandHeldTrigger(false);
            command_setStartTrigger.setRepeat(true);
            // For periodic triggers the period is sent as the start delay, which is what the read
            // path converts back.
            command_setStartTrigger.setStartDelay(startTrigger.Periodic.getPeriod());
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
            // Immediate means zero delay and a single run. No-repeat is what the read path checks
            // to report immediate.
            command_setStartTrigger.setStartDelay(0);
            command_setStartTrigger.setNoRepeat(true);
            command_setStartTrigger.setRepeat(false);
            command_setStartTrigger.setIgnoreHandHeldTrigger(true);
            command_setStartTrigger.setStartOnHandHeldTrigger(false);
        }
        return command_setStartTrigger;
    }

    /**
     * Start trigger settings
     * @param m_hReaderHandle Reader handle
     * @param startTrigger  Starttrigger fields
     * @return Success
     */
    @Override
    public RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(GetCommandStartTrigger(startTrigger));
                return GetStatus("SetStartTrigger", null);
            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Sets KeyLayout type
     * @Param  m_hReaderHandle  Reader handle
     * @Param  upperTriggerval  Upper Trigger
     * @Param  lowerTriggerval  Lower Trigger
     * @return RFIDResults
     */
    @Override
    public RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {

        // Computed before the lock, so a null layout throws without taking or releasing the lock.
        int keymapval = getKeymapval(upperTriggerval.getEnumValue(), lowerTriggerval.getEnumValue());
        if (lockApi()) {
            // try to send command
            try {
                // create command
                Command_SetAttr setattr = new Command_SetAttr();
                // The keymap goes out as a generic attribute write, with the value as decimal text
                // at offset 0.
                setattr.setattnum(2269);
                setattr.setattvalue("" + keymapval);
                setattr.setatttype("B");
                setattr.setoffset(0);
                sendCommand(setattr);

                return GetStatus("SetAttr", null);

            } catch (IOException ex) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending keymap command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    private int getKeymapval(int upperTriggerval, int lowerTriggerval)
    {
        // Packs both trigger layouts into one number, five steps per upper value plus an offset of
        // 4. Example: upper 1, lower 2 gives 1*5 + 4 + 2 = 11. If lower values span more than five
        // consecutive numbers, pairs collide with the next upper value.
        int newValue = (upperTriggerval * 5) + 4 + lowerTriggerval;
        return newValue;
    }


    @Override
    public RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
        // Duty cycle cannot be set through this protocol.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    @Override
    public ENUM_DUTY_CYCLE GetUserDutyCycle (int m_hReaderHandle) {
        // Callers must expect null here, since there is no duty cycle value to report.
        return null;
    }



    /**
     * Get Stop trigger settings
     * @param m_hReaderHandle  Reader handle
     * @param stopTrigger  Stoptrigger settings
     * @return Success
     */
    @Override
    public RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults status;
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
                // Filled from the reader's reply by GetStatus and read only on success.
                Command_SetStopTrigger commandSetStopTrigger = new Command_SetStopTrigger();
                status = GetStatus("SetStopTrigger", commandSetStopTrigger);

                if (status == RFIDResults.RFID_API_SUCCESS) {

                    // Stop conditions are tried in a fixed priority. Hand-held wins, then
                    // inventory count, tag count, access count and timeout. Immediate applies only
                    // when the ignore flag is set and no count or timeout is enabled. Every timed
                    // variant reads the same stop timeout.
                    if ((commandSetStopTrigger.getStopOnHandHeldTrigger())) {
                        stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
                        if (commandSetStopTrigger.getTriggerType().getEnumValue() == 0) {
                            stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                        } else if (commandSetStopTrigger.getTriggerType().getEnumValue() == 1) {
                           stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        }
                        stopTrigger.Handheld.setHandheldTriggerTimeout((int) commandSetStopTrigger.getStopTimeout());
                    } else if(commandSetStopTrigger.getIgnoreHandHeldTrigger()){
                        if (commandSetStopTrigger.getEnableStopOnInventoryCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                            // The double cast keeps only the low 16 bits, so counts above 32767
                            // come back negative or wrapped.
                            stopTrigger.NumAttempts.setN((short) (int) commandSetStopTrigger.getStopInventoryCount());
                            stopTrigger.NumAttempts.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if (commandSetStopTrigger.getEnableStopOntagcount()) {
                            stopTrigger.setTriggerType( STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                            stopTrigger.TagObservation.setN((short) (int) commandSetStopTrigger.getStopTagCount());
                            stopTrigger.TagObservation.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if (commandSetStopTrigger.getenableStopOnAccessCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                            stopTrigger.AccessCount.setN((short) commandSetStopTrigger.getStopAccessCount());
                            stopTrigger.AccessCount.setTimeout((int) commandSetStopTrigger.getStopTimeout());
                        } else if(commandSetStopTrigger.getEnableStopOnTimeout()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                            // For a duration stop, the stop timeout is the whole duration in
                            // milliseconds.
                            stopTrigger.setDurationMilliSeconds((int) commandSetStopTrigger.getStopTimeout());
                        } else {
                            // Reached only when the ignore flag is set and no count or timeout
                            // condition is enabled.
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
                    return status;
                } catch(IOException ex){
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching stoptrigger settings");
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
                finally {
                    unLockApi();
                }

            } else{
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
        }

}
