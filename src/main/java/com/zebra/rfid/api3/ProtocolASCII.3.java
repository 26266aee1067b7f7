package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * ASCII-protocol implementation of the reader calls. Each device call takes the API lock, sends
 * one command, reads the reply through GetStatus where it has one, and releases the lock in
 * finally, so a thrown exception still unlocks. When the lock is not acquired, nothing is sent and
 * RFID_API_LOCK_ACQUIRE_FAILURE is returned.
 */
class ProtocolASCII extends ProtocolAbstract {

	@Override
	public RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
		Boolean bLocked = lockApi();

		if (bLocked) {

			RFIDResults result = RFIDResults.RFID_API_SUCCESS;

			logError(result, "");

			try {

				// Builds the full command, with every stop condition set, before anything is sent.
				// A trigger type not handled in GetCommandStopTrigger sends a command with no
				// fields set.
				Command_SetStopTrigger command = GetCommandStopTrigger(stopTrigger);

				sendCommand(command);

				result = GetStatus("SetStopTrigger", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending stoptrigger command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
			return result;
		}
	}

	@Override
	public RFIDResults GetTriggerStatus() {

		Boolean bLocked = lockApi();

		if (bLocked) {
			// Only the request is sent here. The reply is not read in this method, so success
			// means only that the command was written. The return in catch still runs finally and
			// unlocks.
			try {
				Command_GetDeviceInfo command = new Command_GetDeviceInfo();
				command.setTrigger(true);
				sendCommand(command);
			} catch (IOException e) {
				RFIDResults errorCode = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(errorCode, "IO Error occurred in sending command GetTriggerStatus");
				return errorCode;
			} finally {
				unLockApi();
			}
			return RFIDResults.RFID_API_SUCCESS;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetTriggerStatus");
			return result;
		}
	}

	@Override
	public RFIDResults SetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
		Boolean bLocked = lockApi();
		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				Command_SetDynamicPower command = new Command_SetDynamicPower();
				// A state other than ENABLE or DISABLE sends the command with neither flag set. A
				// null state throws before sending, and finally still unlocks.
				if (dpoState.equals(DYNAMIC_POWER_OPTIMIZATION.ENABLE))
					command.setEnable();
				else if (dpoState.equals(DYNAMIC_POWER_OPTIMIZATION.DISABLE))
					command.setDisable();
				sendCommand(command);
				result = GetStatus("setdynamicpower", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetDPOState");
			return result;
		}
	}

	@Override
	public RFIDResults GetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
		Boolean bLocked = lockApi();
		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			// dpoState must have at least one element. Only index 0 is written, and only on
			// success.
			try {
				// Instruct device to fetch information
				sendCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);

				// This command object is only a holder that GetStatus fills from the reply. It is
				// never sent.
				Command_SetDynamicPower command = new Command_SetDynamicPower();
				result = GetStatus("setdynamicpower", command);
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// A status other than 1 or 0 leaves dpoState[0] as the caller passed it.
					if (command.getStatus() == 1)
						dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
					else if (command.getStatus() == 0)
						dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;

				}
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in fetching dynamic power settings");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetDPOState");
			return result;
		}
	}

	@Override
	public RFIDResults GetDeviceVersionInfo(int m_hReaderHandle, HashMap<String, String> deviceVersion) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;

			logError(result, "");

			try {
				Command_GetVersion command = new Command_GetVersion();

				// The reply is collected into this shared map, so it is emptied first. Otherwise
				// entries left by an earlier call would be copied out as if the device had just
				// sent them.
				ASCIIHelper.deviceVersionResponse.clear();

				sendCommand(command);

				result = GetStatus("GetVersion", null);
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// The TreeMap copy walks the keys in sorted order. Keys the caller already
					// holds are overwritten. Keys absent from this reply are left in the caller's
					// map.
					Map<String, String> map = new TreeMap<String, String>(ASCIIHelper.deviceVersionResponse);
					for (Map.Entry<String, String> entry : map.entrySet()) {
						if (deviceVersion.containsKey(entry.getKey()))
							deviceVersion.remove(entry.getKey());
						deviceVersion.put(entry.getKey(), entry.getValue());
					}
				}

			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending getVersion command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
			return result;
		}
	}

	@Override
	public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
		versionInfo.dllVersion = SdkVersion.sdk_version;
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults GetAttribute(int m_hReaderHandle, int attrNum, AttributeInfo attributeInfo) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				// Get addtional properties
				String propertyVal = String.valueOf(API3TransportWrapper.getServiceConfig(String.valueOf(6)));
				if (propertyVal.equals("ON") || propertyVal.equals("OFF")) {
					if (propertyVal.equals("ON")) {
						attributeInfo.setValue((String.valueOf(0)));
					} else {
						attributeInfo.setValue((String.valueOf(3)));
					}
				}
				Command_GetAttrInfo command = new Command_GetAttrInfo();
				command.setattnum(attrNum);
				sendCommand(command);
				result = GetStatus("GetAttrInfo", null);
				// Fields are copied from the shared ASCIIHelper.attrInfo only when the reply
				// succeeded. On failure attributeInfo keeps what it held, apart from the preset
				// above.
				if (result == RFIDResults.RFID_API_SUCCESS) {
					Response_AttributeInfo AttrInfo = ASCIIHelper.attrInfo;
					attributeInfo.setAttNum(AttrInfo.AttNum);
					attributeInfo.setLength(AttrInfo.Length);
					attributeInfo.setOffset(AttrInfo.Offset);
					attributeInfo.setPropertyVal(AttrInfo.propertyVal);
					attributeInfo.setType(AttrInfo.Type);
					attributeInfo.setValue(AttrInfo.Value);
				}
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending getAttrInfo command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in GetAttribute");
			return result;
		}
	}

	@Override
	public RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			try {
				// Set addtional properties
				if (Integer.parseInt(setAttribute.getAttvalue()) == 0) {
					API3TransportWrapper.setServiceConfig((String.valueOf(6)), "ON");
				} else {
					API3TransportWrapper.setServiceConfig((String.valueOf(6)), "OFF");
				}
				Command_SetAttr command = new Command_SetAttr();
				command.setattnum(setAttribute.getAttnum());
				command.setattvalue(setAttribute.getAttvalue());
				command.setatttype(setAttribute.getAtttype());
				command.setoffset(setAttribute.getOffset());
				sendCommand(command);
				result = GetStatus("SetAttr", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending setAttrInfo command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SetAttribute");
			return result;
		}
	}

	@Override
	public RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");

			try {
				Command_ChangeConfig command = new Command_ChangeConfig();
				// Only SAVE_CONFIG and FACTORY_RESET choose a mode. Any other value still sends
				// the command with its mode unset.
				switch (configMode) {
					case SAVE_CONFIG:
						command.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
						break;
					case FACTORY_RESET:
						command.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
						break;
					default:
						break;
				}
				sendCommand(command);

				result = GetStatus("ChangeConfig", null);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending changeConfig command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in SaveConfig");
			return result;
		}
	}

	@Override
	public RFIDResults ResetConfigToFactoryDefaults(int m_hReaderHandle) {
		Boolean bLocked = lockApi();

		if (bLocked) {
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
			logError(result, "");
			// No reply is read. Success means only that the command was written.
			try {
				Command_ChangeConfig command = new Command_ChangeConfig();
				command.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
				sendCommand(command);
			} catch (IOException e) {
				result = RFIDResults.RFID_COMM_SEND_ERROR;
				logError(result, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
			} finally {
				unLockApi();
			}
			return result;
		} else {
			RFIDResults result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(result, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
			return result;
		}
	}

    /**
     * Maps the API stop trigger onto the ASCII command. Every enable flag is paired with its
     * disable flag set to the opposite value. Counts that are not in use are sent as 0. Each
     * branch reads only the sub-object that matches its trigger type.
     */
    private Command_SetStopTrigger GetCommandStopTrigger(StopTrigger stopTrigger){
        Command_SetStopTrigger command = new Command_SetStopTrigger();

        if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            command.setStopOnHandHeldTrigger(true);
            command.setIgnoreHandHeldTrigger(false);
            // A handheld event other than pressed or released leaves the trigger type unset. The
            // timeout below still applies alongside the handheld stop.
            if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED)
                command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            else if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED)
                command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setStopInventoryCount(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            // A duration stop is sent as a timeout stop using the duration in milliseconds.
            command.setStopTimeout(stopTrigger.getDurationMilliSeconds());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setStopInventoryCount(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
            command.setStopTagCount(0);
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.NumAttempts.getTimeout());
            // Stops after N inventory rounds or at the timeout.
            command.setEnableStopOnInventoryCount(true);
            command.setDisableStoponInventoryCount(false);
            command.setStopInventoryCount(stopTrigger.NumAttempts.getN());
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        } else if(stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT){
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            // Stops after N access operations or at the timeout.
            command.setenableStopOnAccessCount(true);
            command.setDisableStopOnAccessCount(false);
            command.setStopAccessCount(stopTrigger.AccessCount.getN());
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.AccessCount.getTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setEnableStopOntagcount(false);
            command.setDisableStopOntagcount(true);
        } else if(stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT){
            command.setStopOnHandHeldTrigger(false);
            command.setIgnoreHandHeldTrigger(true);
            // Stops after N tag observations or at the timeout.
            command.setEnableStopOntagcount(true);
            command.setDisableStopOntagcount(false);
            command.setStopTagCount(stopTrigger.TagObservation.getN());
            command.setEnableStopOnTimeout(true);
            command.setDisableStopOnTimeout(false);
            command.setStopTimeout(stopTrigger.TagObservation.getTimeout());
            command.setEnableStopOnInventoryCount(false);
            command.setDisableStoponInventoryCount(true);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);

        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            // Immediate means no stop condition is enabled. Every count and the timeout are sent
            // as 0.
            command.setIgnoreHandHeldTrigger(true);
            command.setDisableStoponInventoryCount(true);
            command.setDisableStopOntagcount(true);
            command.setEnableStopOnInventoryCount(false);
            command.setEnableStopOntagcount(false);
            command.setEnableStopOnTimeout(false);
            command.setDisableStopOnTimeout(true);
            command.setStopInventoryCount(0);
            command.setStopOnHandHeldTrigger(false);
            command.setStopTagCount(0);
            command.setStopTimeout(0);
            command.setDisableStopOnAccessCount(true);
            command.setenableStopOnAccessCount(false);
            command.setStopAccessCount(0);
        }
        return command;
    }

}
