package com.zebra.rfid.api3;
import android.os.SystemClock;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

	/**
	 * These flags are static, so they are shared by every instance. Connect and ConnectForCSP
	 * reset them.
	 */
	protected static boolean syncReadWait = false;
	protected static boolean syncWriteWait = false;
	protected static boolean syncLockWait = false;
	protected static boolean syncKillWait = false;
	protected static boolean syncBlockWriteWait = false;
	protected static boolean syncBlockEraseWait = false;
	protected static boolean syncBlockPermaLockWait = false;
	private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
	private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
	private static Boolean restoreTriggers = false;
	private static boolean prefilterCheck = false;
	private boolean fingerRestMode;
	private int fingerRestTime;

	// Responses
	private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<>();
	private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();

	// Data Queue on WIFI
	private BlockingQueue<Object> wifiResponseMsgQueue = new LinkedBlockingQueue<Object>();

	/**
	 * Tag data is held in a fixed queue of 120000 entries and cannot grow past that.
	 */
	private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(120000);

	private Integer HHeventData = null;
	private Integer HHeventType = null;
	private BATCH_MODE_EVENT BMeventData = null;
	private OPERATION_END_SUMMARY operation_end_summary = null;
	private POWER_EVENT power_event = null;
	private BATTERY_EVENT battery_event = null;
	private CRADLE_EVENT cradle_event = null;
	private DISCONNECTION_EVENT_DATA disconnect_event = null;
	private WPA_EVENT wpa_event = null;
	private TEMPERATURE_ALARM_DATA temperature_event = null;
	private Object lockEventData = new Object();
	private boolean internalAccessOperation = false;
	// Set and notified when an inventory stop event arrives while triggers are to be restored
	private Boolean stopEventAccessWait = null;
	private Object stopEventAccess = new Object();
	private boolean firstStartEvent = false;
	private INFO_EVENT info_event = null;

	// finger rest lock state of the trigger
	private boolean lock;
	// call back time of press event
	private long lastEventTime;
	// call back time of released event
	private long lastEventTimeUnlcok;

	/**
	 * Sends Start Trigger Command to the reader
	 *
	 */
	private void sendStartTriggerCommand(boolean fromLf) {
		// When fromLf is false, this sends a one-shot start trigger that starts at once and
		// ignores the handheld trigger. restoreTriggers is set only if the send succeeds, so that
		// the inventory stop event later wakes the waiter on stopEventAccess. When fromLf is true,
		// the shared setStartTrigger is sent again.
		if (!fromLf) {
			Command_SetStartTrigger sync = new Command_SetStartTrigger();
			sync.setStartDelay(Long.valueOf(0));
			sync.setNoRepeat(true);
			sync.setRepeat(false);
			sync.setIgnoreHandHeldTrigger(true);
			sync.setStartOnHandHeldTrigger(false);
			try {
				sendCommand(sync);
				restoreTriggers = true;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		} else {
			try {
				sendCommand(setStartTrigger);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}
	}

	/**
	 * Sends Stop Trigger Command to the reader
	 *
	 */
	private void sendStopTriggerCommand(boolean fromLf, int time) {
		// When fromLf is false, the operation stops after `time` or after one access, and tag and
		// inventory counts play no part. When fromLf is true, the shared setStopTrigger is sent
		// again.
		if (!fromLf) {
			// Stop trigger that ends the operation on timeout or after one access
			Command_SetStopTrigger sync = new Command_SetStopTrigger();
			sync.setStopOnHandHeldTrigger(false);
			sync.setEnableStopOntagcount(false);
			sync.setDisableStopOntagcount(true);
			sync.setStopTagCount(0L);
			sync.setEnableStopOnTimeout(true);
			sync.setDisableStopOnTimeout(false);
			sync.setEnableStopOnInventoryCount(false);
			sync.setDisableStoponInventoryCount(true);
			sync.setStopTimeout(time);
			sync.setStopInventoryCount(0L);
			sync.setenableStopOnAccessCount(true);
			sync.setStopAccessCount(1);
			try {
				sendCommand(sync);
				restoreTriggers = true;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		} else {
			try {
				sendCommand(setStopTrigger);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}
	}

	@Override
	public RFIDResults Connect(String password, int timeOut) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
		// Queued responses and events from an earlier session are dropped so they are not read as
		// replies in this one.
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		ASCIIHelper.capabilities.clear();
		syncReadWait = false;
		syncWriteWait = false;
		syncLockWait = false;
		syncKillWait = false;
		syncBlockWriteWait = false;
		syncBlockEraseWait = false;
		syncBlockPermaLockWait = false;
		restoreTriggers = false;
		prefilterCheck = false;
		// The API lock is released before connecting, so a lock left held by an earlier session
		// does not block lockApi.
		unLockApi();
		return ReaderConnected(password);
	}

	@Override
	public RFIDResults ConnectForCSP(String password, int timeOut) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		ASCIIHelper.capabilities.clear();
		syncReadWait = false;
		syncWriteWait = false;
		syncLockWait = false;
		syncKillWait = false;
		syncBlockWriteWait = false;
		syncBlockEraseWait = false;
		syncBlockPermaLockWait = false;
		restoreTriggers = false;
		prefilterCheck = false;
		unLockApi();
		return ReaderConnected(password);
	}

	@Override
	public void Disconnect() {
		unLockApi();
	}

	@Override
	public RFIDResults ReConnect(String password) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect");
		responseEvent.clear();
		responseStatusMessages.clear();
		responseTagDataMessages.clear();
		// Unlike Connect, this keeps the capabilities and the sync and trigger flags.
		wifiResponseMsgQueue.clear();
		ASCIIHelper.BatchModeRunning = false;
		RFIDResults result = ReaderConnected(password);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			if (lockApi()) {
				logError(RFIDResults.RFID_API_SUCCESS, "");
				// Query the current regulatory configuration to confirm communication
				// and that a region is configured
				try {
					sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
					Command_SetRegulatory tempRegulatory = new Command_SetRegulatory();
					result = GetStatus("SetRegulatory", tempRegulatory);
					if (result == RFIDResults.RFID_API_SUCCESS) {
						// A region of "NA" is reported as RFID_READER_REGION_NOT_CONFIGURED even
						// though the status query succeeded.
						if (tempRegulatory.getregion().equalsIgnoreCase("NA")) {
							return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
						}
					}
				} catch (IOException e) {
					ASCIIProcessor.LOGGER.log(Level.WARNING, "Exception occurred to reconnect", e);
					logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
					return RFIDResults.RFID_COMM_SEND_ERROR;
				} finally {
					// Runs on every return from the try block, including the early region and IO
					// error returns, so the lock taken above is always released.
					unLockApi();
				}
			} else {
				logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
				return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			}
		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect result : " + result);
		return result;
	}

	@Override
	protected int WaitForEventNotification() throws InterruptedException {
		ASCIIProcessor.LOGGER.log(Level.INFO, "WaitForEventNotification");
		int retValue = 0;
		RFID_EVENT_TYPE eventType;
		try {
			// The event queue carries each event type followed by its payload values in a fixed
			// order, so every branch below must take exactly as many items, in the same order and
			// types, as were queued for that type; an extra or missing take shifts every later
			// event out of step.
			eventType = (RFID_EVENT_TYPE) responseEvent.take();
			// lockEventData guards the stored event fields between this thread and GetEventData.
			synchronized (lockEventData) {
				if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
					if (fingerRestMode) {
						// Handheld trigger events carry two more items: the press or release ID,
						// then the trigger type.
						if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
							fingerRest(true);
						} else {
							fingerRest(false);
						}
					} else {
						if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS)
							HHeventData = new Integer(1);
						else
							HHeventData = new Integer(0);
					}
					ENUM_TRIGGER_TYPE entt = (ENUM_TRIGGER_TYPE) responseEvent.take();
					if (entt == ENUM_TRIGGER_TYPE.TRIGGER_RFID) {
						HHeventType = new Integer(0);
					} else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_SCAN) {
						HHeventType = new Integer(1);
					} else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_DUAL) {
						HHeventType = new Integer(2);
					}
				} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
					BMeventData = new BATCH_MODE_EVENT();
					BMeventData.setBATCH_MODE(0);
					if ((int) responseEvent.take() == 1) {
						BMeventData.setRepeatTrigger(true);
					} else {
						BMeventData.setRepeatTrigger(false);
					}
				} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
					operation_end_summary = new OPERATION_END_SUMMARY();
					operation_end_summary.setTotalRounds((int) responseEvent.take());
					operation_end_summary.setTotalTags((int) responseEvent.take());
					operation_end_summary.setTotalTimeuS((long) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
					power_event = new POWER_EVENT();
					power_event.setCause((String) responseEvent.take());
					power_event.setVoltage((float) responseEvent.take());
					power_event.setCurrent((float) responseEvent.take());
					power_event.setPower((float) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
					battery_event = new BATTERY_EVENT();
					battery_event.setCause((String) responseEvent.take());
					battery_event.setLevel((int) responseEvent.take());
					battery_event.setCharging((boolean) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
					cradle_event = new CRADLE_EVENT();
					cradle_event.setCause((String) responseEvent.take());
					cradle_event.setOnCradle((boolean) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
					wpa_event = new WPA_EVENT();
					wpa_event.setType((String) responseEvent.take());
					// The SSID is optional, so it is only taken when the queue still holds an
					// item.
					if (!responseEvent.isEmpty())
						wpa_event.setssid((String) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
					temperature_event = new TEMPERATURE_ALARM_DATA();
					temperature_event.setCause((String) responseEvent.take());
					temperature_event.setAmbientTemp((int) responseEvent.take());
					temperature_event.setPATemp((int) responseEvent.take());
				} else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
					// The stop event is only signalled to a waiter on stopEventAccess while
					// triggers changed by the one-shot commands are pending restore.
					if (restoreTriggers) {
						synchronized (stopEventAccess) {
							stopEventAccessWait = true;
							stopEventAccess.notify();
						}
					}
				} else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
					info_event = new INFO_EVENT();
					info_event.setCause((String) responseEvent.take());
				}else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
		        {
					disconnect_event = new DISCONNECTION_EVENT_DATA();
					disconnect_event.setreadername((String) responseEvent.take());	
		        }
				// During an internal access operation, inventory start and stop events are not
				// passed on: the first start event after firstStartEvent is set gets through, and
				// every other one returns INVALID_NO_EVENT. A stop event has still notified
				// stopEventAccess above.
				if (internalAccessOperation) {
					if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
						if (firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
							firstStartEvent = false;
						} else {
							return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
						}
					}
				}
			}
		} catch (InterruptedException e) {
			ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
			throw e;
		}
		retValue = eventType.getValue();
		ASCIIProcessor.LOGGER.log(Level.INFO, "eventType value : " + retValue);
		return retValue;
	}

	/**
	 * Finger Rest time Logic
	 * 
	 * @param status trigger press/release status
	 */
	private void fingerRest(boolean status) {
		long currentTime = SystemClock.elapsedRealtime();
		boolean unLock = false;
		if (!lock) {
			if (status) {
				lastEventTime = currentTime;
			} else {
				// fingerRestTime is in seconds and the elapsed time is in milliseconds. With
				// fingerRestTime = 2, a press at 10000 ms and a release at 12500 ms gives 2500 >
				// 2000, so the trigger locks; a release at 11500 ms does not.
				lock = (currentTime - lastEventTime) > (fingerRestTime * 1000);
			}
		} else {
			if (status) {
				// While locked, a press starts the unlock hold, and the release after it unlocks
				// only if that hold lasted longer than the same window; a shorter hold leaves the
				// trigger locked.
				lastEventTimeUnlcok = currentTime;
			} else {
				unLock = (currentTime - lastEventTimeUnlcok) > (fingerRestTime * 1000);
				lock = !unLock;
			}
		}

		// while not locked, report trigger press and release
		if (status && !lock) {
			HHeventData = new Integer(1);
		} else if (!status && !lock && !unLock) {
			HHeventData = new Integer(0);
		}

		// a locked trigger reports 3, an unlocking release reports 2
		if (lock) {
			HHeventData = new Integer(3);
		} else if (unLock) {
			HHeventData = new Integer(2);
		}
	}

	@Override
	protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
		RFIDResults retVal = RFIDResults.RFID_API_UNKNOWN_ERROR;
		// Each stored event is handed out once and then set to null. A second call for the same
		// type, or a call before WaitForEventNotification has filled it, returns
		// RFID_API_UNKNOWN_ERROR. eventData must be the IEvents type that matches eventType, or
		// the cast fails.
		synchronized (lockEventData) {
			if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
				if (HHeventData != null) {
					IEvents.HandheldTriggerEventData evtdata = (IEvents.HandheldTriggerEventData) eventData;
					evtdata.SetHandheldTriggerEventData(
							HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HHeventData));
					// HHeventType is not cleared, so a later event whose trigger type is not
					// matched above reports the previous type.
					evtdata.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(HHeventType));
					HHeventData = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}

			} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
				if (BMeventData != null) {
					IEvents.BatchModeEventData bmEvtData = (IEvents.BatchModeEventData) eventData;
					bmEvtData.setBatchModeData(
							(BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(BMeventData.getBATCH_MODE().intValue()),
							BMeventData.getRepeatTrigger());
					BMeventData = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
				if (operation_end_summary != null) {
					IEvents.OperationEndSummaryData bmEvtData = (IEvents.OperationEndSummaryData) eventData;
					bmEvtData.setOperationEndSummaryData(operation_end_summary.getTotalTimeuS(),
							operation_end_summary.getTotalTags(), operation_end_summary.getTotalRounds());
					operation_end_summary = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
				if (power_event != null) {
					IEvents.PowerData bmEvtData = (IEvents.PowerData) eventData;
					bmEvtData.setPowerData(power_event.getCause(), power_event.getVoltage(), power_event.getCurrent(),
							power_event.getPower());
					power_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
				if (battery_event != null) {
					IEvents.BatteryData bmEvtData = (IEvents.BatteryData) eventData;
					bmEvtData.setBatteryData(battery_event.getCause(), battery_event.getLevel(),
							battery_event.getCharging());
					battery_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
				if (temperature_event != null) {
					IEvents.TemperatureAlarmData bmEvtData = (IEvents.TemperatureAlarmData) eventData;
					bmEvtData.setTemperatureAlarmData(temperature_event.getCause(),
							temperature_event.getAmbientTemp(), temperature_event.getPATemp());
					temperature_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
				if (disconnect_event != null) {
					IEvents.DisconnectionEventData bmEvtData = (IEvents.DisconnectionEventData) eventData;
					// Every disconnection received from the event queue is reported as started by
					// the reader.
					disconnect_event.eventInfo =DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
					bmEvtData.setDisconnectionEvent(disconnect_event);
					disconnect_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
				if (info_event != null) {
					IEvents.InfoData bmEvtData = (IEvents.InfoData) eventData;
					bmEvtData.setInfoData(info_event.getCause());
					info_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
				if (cradle_event != null) {
					IEvents.CradleData bmEvtData = (IEvents.CradleData) eventData;
					bmEvtData.setCradleData(cradle_event.getCause(), cradle_event.isOnCradle());
					cradle_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
				if (wpa_event != null) {
					IEvents.WPAEventData bmEvtData = (IEvents.WPAEventData) eventData;
					bmEvtData.SetWPAEventData(wpa_event.getType(), wpa_event.getssid());
					wpa_event = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			}
		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetEventData result : " + retVal + " eventType " + eventType);
		return retVal;
	}

}
