/*
 * Adapts the generic protocol interface to one shared NGEAdapter. Most overrides forward to that
 * adapter, return a fixed result, or read and write service configuration entries through
 * API3TransportWrapper. Connecting opens the adapter against the class-wide Android context and
 * records it in a static map keyed by the lowercased port name, and Disconnect drops the shared
 * adapter. PerformInventory is the most involved path: under a non-blocking lock it picks plain or
 * smart inventory from service entries, may load a named profile from a JSON list to set antenna
 * parameters, period and burst, and may build a smart periodic trigger when the caller passed
 * none. Errors are recorded by logError into a single ERROR_INFO that GetLastErrorInfo copies out.
 * Because the adapter, port name and context fields are static, constructing a new instance
 * replaces the adapter that every existing instance uses.
 */
package com.zebra.rfid.api3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NGEAPIAccess extends ProtocolAbstract {

	/**
	 * Static, so there is one map for the whole process. The first constructor call creates it and
	 * later constructors keep it. The connect methods fill it with the adapter under its trimmed,
	 * lowercased port name.
	 */
	private static ConcurrentHashMap<String, NGEAdapter> m_RFIDHandler;
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAPIAccess.class.getSimpleName());
	/**
	 * Request code passed to requestPermissions so that the permission result can be matched to
	 * this request.
	 */
	private static final int PERMISSION_REQUEST_CODE = 100;
	private String mProfileName;
	/**
	 * Period and burst set by the last PerformInventory profile lookup or by isDutyCycleInRange.
	 * They persist between calls, so a lookup that matches no profile reuses the values left by an
	 * earlier call.
	 */
	private int mPeriod;
	private int mBurst;
	private String mRfidProfile;
	/**
	 * Static: every instance goes through whichever adapter was created last. Disconnect sets it
	 * to null.
	 */
	private static NGEAdapter nGEAdapter;
	/**
	 * Held only while PerformInventory runs; see lockApi.
	 */
	private AtomicBoolean APILock = new AtomicBoolean(false);
	/**
	 * Most recent error recorded by logError, or null after LogErrorFromTransport receives an
	 * empty message. GetLastErrorInfo copies it out.
	 */
	private ERROR_INFO errorInfo = null;
	/**
	 * Static port name set by the constructors and used as the key in m_RFIDHandler. The
	 * no-argument constructor sets it to the empty string.
	 */
	private static String comPort;
	/**
	 * Captured once when the class is initialized. The connect and permission methods all use this
	 * copy.
	 */
	protected static Context contextGlobal = IReaders.getContext();
	/**
	 * Filled by GetActiveRegionStandardInfo and returned by getCommunicationStandardInfo.
	 */
	protected CommunicationStandardInfo communicationStandardInfoUpdated;
	/**
	 * Connect(String, int, String) clears this after every attempt, so only a later
	 * setConnectFromRM call leaves it true.
	 */
	boolean IsConnectFromRM;
	/**
	 * Copied from the adapter after each GetSingulationControl.
	 */
	Antennas.SingulationControl lastSingulationControl;
	public RfidConnectionState rfidConnectionState;
	Antennas.Config antennaConfig;

	/**
	 * Builds a serial-protocol adapter with fixed arguments and an empty port name, so a later
	 * connect registers it under the key "".
	 */
	NGEAPIAccess() {
		LOGGER.log(Level.INFO, "NGEAPIAccess initialize");
		nGEAdapter = new NGEAdapter(1150, "", "RE_SERIAL");
		comPort = "";
		if (m_RFIDHandler ==null){
			m_RFIDHandler = new ConcurrentHashMap<>();
		}
	}

	/**
	 * Replaces the shared static adapter with one for the given host, port and protocol. The host
	 * name also becomes the port name key.
	 */
	public NGEAPIAccess(String hostname, int port, String protocol) {
		LOGGER.log(Level.INFO, " NGEAPIAccess initialize");
		nGEAdapter = new NGEAdapter(port, hostname, protocol);
		LOGGER.log(Level.INFO, " NGEAPIAccess initialize = "+nGEAdapter);
		comPort = hostname;
		if (m_RFIDHandler == null) {
			m_RFIDHandler = new ConcurrentHashMap<>();
		}
	}
	/**
	 * Returns the live map itself, so callers see and can change the current registrations.
	 */
	public static ConcurrentHashMap<String, NGEAdapter> getM_RFIDHandler() {
		return m_RFIDHandler;
	}
	public void setConnectFromRM(boolean isConnect) {
		IsConnectFromRM = isConnect;
	}
	public boolean isConnectFromRM(){
		return IsConnectFromRM;
	}
	@Override
	protected JSONObject SerializeData(Object command) {
		return null;
	}

	@Override
	protected Object ParseData(String jsonData) {
		return null;
	}

	@Override
	protected RFIDResults GetStatus(String parameter, Object object) {
		return null;
	}

	@Override
	protected int WaitForEventNotification() throws InterruptedException {
		// Delegates the wait to the adapter and returns the event handle it yields. An interrupt
		// propagates as InterruptedException.
		int eventInfoHandle = nGEAdapter.WaitForEventNotification();
		return eventInfoHandle;
	}

	@Override
	public void DataFromTransport(String data) {

	}

	@Override
	public void NotificationsFromTransport(String data, String data2) {
	}

	/**
	 * Starts inventory after taking the API lock. When service entry 22 is "ON" and a handheld
	 * start trigger is in play, it takes the profile path. Otherwise it switches on entry 8
	 * ("OPTIONAL", "OFF", "MANDATORY" or anything else) to pick plain or smart inventory, and may
	 * build a smart periodic trigger from the default profile. Any exception inside becomes
	 * RFID_ACCESS_DPO_ENABLED_ERROR, and the lock is released in finally. A non-success result
	 * reaches logError with the adapter's description, but an early duty-cycle return skips that
	 * logging.
	 */
	@Override
	protected RFIDResults PerformInventory(int hReader, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
		RFIDResults result;
		// The lock is never waited for. A concurrent call gets RFID_API_LOCK_ACQUIRE_FAILURE at
		// once, and that failure is still described and logged at the end.
		if(!lockApi()) {
			result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		} else {
			try {
				String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
				// By operator precedence this reads as (triggerInfo is non-null and its start type
				// is handheld) or the adapter's stored start type is handheld. So the stored
				// trigger can qualify the call even when triggerInfo is null.
				if (support != null && support.equals("ON")
						&& (triggerInfo != null
						&& triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD
						|| nGEAdapter.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)) {

					// Entry 20 holds a JSON array of profiles. The entry whose profile_name equals
					// the default profile name from entry 21 supplies the inventory settings.
					mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
					String name = GetDefaultProfile();
					JSONArray array = new JSONArray(mRfidProfile);
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						mProfileName = object.getString("profile_name");
						// Every entry with a matching name is applied, so with duplicate names the
						// last one wins. With no match, mPeriod and mBurst keep whatever an
						// earlier call left.
						if (mProfileName.equals(name)) {
							if (!mProfileName.equals("USER_DEFINED")) {
								mPeriod = object.getInt("loop");
								mBurst = object.getInt("rf_burst");
								String session = object.getString("session");
								// The session number is the last character of the session string,
								// so "S2" gives 2. A non-digit there throws, and the outer catch
								// turns it into the DPO error result.
								int sessionNumber = Integer.parseInt(session.substring(session.length() - 1));
								int link = object.getInt("link");
								int tagPopulation = object.getInt("Tag_population");
								int power = object.getInt("tx");
								// The profile's tx is scaled by ten before it reaches the adapter,
								// so a tx of 27 is passed as 270.
								int scaledPower = power * 10;
								int invState = object.getInt("inventory_state");
								nGEAdapter.updateAntennaConfigForInventory(scaledPower, link, sessionNumber, tagPopulation, invState);
							} else {
								// A USER_DEFINED profile takes its period and burst from
								// isDutyCycleInRange. If that reports false the method returns
								// here, and finally still releases the lock.
								if(!isDutyCycleInRange()){
									return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
								}
							}
						}
					}

					// Duty cycle percentage from the profile's burst and period
					int dcVal = (int) Math.round(((double) mBurst / mPeriod) * 100);
					int dutyCycle;
					// Looks up the rounded percentage among the reader's supported duty cycle
					// values and sends the matching index. With burst 200 and period 500 the value
					// is 40, so the index holding 40 is sent. No match sends nothing, and the loop
					// does not stop at its first match.
					for (dutyCycle = 0; dutyCycle < nGEAdapter.rfidGlobalData.readerCapabilities.getDutyCycleValues().length; dutyCycle++) {
						if (nGEAdapter.rfidGlobalData.readerCapabilities.getDutyCycleValues()[dutyCycle] == dcVal) {
							nGEAdapter.RFID_SetDutyCycle((short) dutyCycle);
						}
					}
					// Passes the caller's triggerInfo unchanged, which is null when only the
					// adapter's stored trigger was handheld.
					result = nGEAdapter.PerformInventory(postFilter, triggerInfo,antennaInfo);
				} else {

					// Entry 8 selects the smart inventory mode. A null value makes the string
					// switch throw, and the outer catch maps that to the DPO error result.
					switch (API3TransportWrapper.getServiceConfig(String.valueOf(8))) {
						case "OPTIONAL":
							// In OPTIONAL mode, a caller trigger other than smart periodic keeps
							// control. An immediate start runs plain inventory, and any other
							// start type runs smart inventory with the caller's trigger.
							if (triggerInfo != null
									&& !(triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY)) {
								if (triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
									result = nGEAdapter.PerformInventory(postFilter, triggerInfo, antennaInfo);
								} else {
									result = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
								}
							} else {
								try {
									// Without a caller trigger, one is built from the default
									// profile. A caller's smart periodic trigger skips this step
									// and is used as given.
									if (triggerInfo == null) {
										mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
										String oProfile = GetDefaultProfile();
										JSONArray oArray = new JSONArray(mRfidProfile);
										for (int i = 0; i < oArray.length(); i++) {
											JSONObject oObject = oArray.getJSONObject(i);
											mProfileName = oObject.getString("profile_name");
											if (mProfileName.equals(oProfile)) {
												if (!mProfileName.equals("USER_DEFINED")) {
													mPeriod = oObject.getInt("loop");
													mBurst = oObject.getInt("rf_burst");
													String session = oObject.getString("session");
													int sessionNumber = Integer.parseInt(session.substring(session.length() - 1));
													int link = oObject.getInt("link");
													int tagPopulation = oObject.getInt("Tag_population");
													int power = oObject.getInt("tx");
													int scaledPower = power * 10;
													int invState = oObject.getInt("inventory_state");
													nGEAdapter.updateAntennaConfigForInventory(scaledPower, link, sessionNumber, tagPopulation, invState);
												} else {
													if(!isDutyCycleInRange()){
														return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
													}
												}
											}
										}
										// Built after the profile loop, so the period and burst it
										// copies are the ones the loop or isDutyCycleInRange just
										// set. A profile with loop 500 and rf_burst 200 yields a
										// smart periodic start with period 500 and a duration stop
										// of 200 milliseconds.
										triggerInfo = new TriggerInfo();
										triggerInfo.StartTrigger = new StartTrigger();
										triggerInfo.StopTrigger = new StopTrigger();
										triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
										triggerInfo.StartTrigger.Periodic.setPeriod(mPeriod);
										triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
										triggerInfo.StopTrigger.setDurationMilliSeconds(mBurst);
									}
									// The surrounding catch covers the profile setup as well as
									// this call.
									result = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
								} catch (Exception e) {
									// one retry; a second failure is handled by the outer catch
									result = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
								}
							}
							break;

						// OFF always runs plain inventory with whatever trigger the caller passed,
						// null included.
						case "OFF":
							result = nGEAdapter.PerformInventory(postFilter, triggerInfo, antennaInfo);
							break;

						// MANDATORY forces smart inventory. A missing trigger is built from the
						// profile exactly as in OPTIONAL, while any caller trigger, even an
						// immediate one, goes straight to smart inventory. This case has no retry.
						case "MANDATORY":
							if (triggerInfo == null) {
								mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
								String name = GetDefaultProfile();
								JSONArray array = new JSONArray(mRfidProfile);
								for (int i = 0; i < array.length(); i++) {
									JSONObject object = array.getJSONObject(i);
									mProfileName = object.getString("profile_name");
									if (mProfileName.equals(name)) {
										if (!mProfileName.equals("USER_DEFINED")) {
											mPeriod = object.getInt("loop");
											mBurst = object.getInt("rf_burst");
											String session = object.getString("session");
											int sessionNumber = Integer.parseInt(session.substring(session.length() - 1));
											int link = object.getInt("link");
											int tagPopulation = object.getInt("Tag_population");
											int power = object.getInt("tx");
											int scaledPower = power * 10;
											int invState = object.getInt("inventory_state");
											nGEAdapter.updateAntennaConfigForInventory(scaledPower, link, sessionNumber, tagPopulation, invState);
										} else {
											if(!isDutyCycleInRange()){
												return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
											}
										}
									}
								}
								triggerInfo = new TriggerInfo();
								triggerInfo.StartTrigger = new StartTrigger();
								triggerInfo.StopTrigger = new StopTrigger();
								triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
								triggerInfo.StartTrigger.Periodic.setPeriod(mPeriod);
								triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
								triggerInfo.StopTrigger.setDurationMilliSeconds(mBurst);
							}
							result = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
							break;
						// Any other entry-8 value also runs smart inventory with the caller's
						// trigger unchanged.
						default:
							result = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
							break;
					}
				}
			}catch (Exception ex) {
				// Every exception in the paths above, including JSON parsing errors and a failed
				// second smart-inventory attempt, is reported as this single code.
				result = RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
			} finally {
				// Runs on every exit from the try, including the early duty-cycle returns, so the
				// lock cannot stay held after an exception.
				unLockApi();
			}
		}
		// A description is fetched even on success, but only non-success results are recorded by
		// logError.
		String vendorMessage = nGEAdapter.RFID_GetErrorDescription(result);
		if (result != RFIDResults.RFID_API_SUCCESS) {
			logError(result, vendorMessage);
		}
		return result;
	}

	/**
	 * For a USER_DEFINED profile, sets mPeriod to 500 and mBurst to the duty cycle percentage of
	 * 500, returning true when a value was derived. The user's duty cycle ordinal chooses the
	 * percentage: 0 takes the maximum, 1 the minimum (entry 23, or 20 when that cannot be read)
	 * and 2 their integer mean. The maximum comes from the power table in entry 16 when entry 17
	 * is "ON", or from entry 9 when it is "OFF". Any other entry-17 value returns false.
	 */
	private boolean isDutyCycleInRange() {
		String devicePowerListStr = API3TransportWrapper.getServiceConfig(String.valueOf(17));
		if(devicePowerListStr.equals("ON")) {
			try {
				devicePowerListStr = API3TransportWrapper.getServiceConfig(String.valueOf(16));
				JSONArray devicePowerArray = new JSONArray(devicePowerListStr);
				int readerTxPower = nGEAdapter.getPowerLevel();
				// Walks the table from last to first, with prevTxPower starting at 100. An entry
				// matches when the reader power is at least the previously visited entry's power
				// and no more than this entry's. For entries with tx 10, 20 and 30 (scaled to 100,
				// 200 and 300), a reader power of 250 matches the tx 30 entry on the first step,
				// while 350 or anything below 100 matches none, so the method returns false.
				int prevTxPower = 100;
				for (int i = devicePowerArray.length() - 1; i >= 0; i--) {
					JSONObject devicePower = devicePowerArray.getJSONObject(i);
					// tx strings are scaled by ten to compare with getPowerLevel. A non-numeric tx
					// throws NumberFormatException, which the JSONException catch does not handle.
					int powerLevelConfigured = Integer.parseInt(devicePower.getString("tx"))*10;
					if((readerTxPower >= prevTxPower) && (powerLevelConfigured >= readerTxPower)){
						int MaxDutyCycle = Integer.parseInt(devicePower.getString("dc"));
						int MinDutyCycle;
						try {
							// Any failure reading or parsing entry 23, whether it is missing or
							// non-numeric, falls back to a minimum of 20.
							MinDutyCycle = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(23)));
						}
						catch (Exception ex){
							MinDutyCycle = 20;
						}
						// Integer mean, rounded down: a maximum of 75 and a minimum of 20 give 47.
						int MediumDutyCycle = (MaxDutyCycle+MinDutyCycle)/2;
						// Ordinal of the user's duty cycle enum. Ordinals outside 0 to 2 pass
						// through the switch unchanged.
						int DCValue = nGEAdapter.GetUserDutyCycle().ordinal();

						switch (DCValue){
							case 0:
								DCValue = MaxDutyCycle;
								break;
							case 1:
								DCValue = MinDutyCycle;
								break;
							case 2:
								DCValue = MediumDutyCycle;
								break;
							default:
								break;
						}
						LOGGER.log(Level.INFO, " DutyCycle set by user is = "+DCValue);
						mPeriod = 500;
						if(DCValue == -1){
							return false;
						}
						else {
							// Burst as a percentage of the fixed 500 period: a duty cycle of 40
							// gives 200.
							mBurst = ((DCValue*500)/100);
							return true;
						}
					}
					// Kept as the lower bound for the next, earlier entry in the table.
					prevTxPower = powerLevelConfigured;
				}
			}
			catch (JSONException e){
			}
		}
		else if("OFF".equals(devicePowerListStr)){
			// In OFF mode the maximum is entry 9 parsed directly, and a non-numeric value throws
			// out of this method.
			int MaxDutyCycle = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(9)));
			int MinDutyCycle;
			try {
				MinDutyCycle = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(23)));
			}
			catch (Exception ex){
				MinDutyCycle = 20;
			}
			int MediumDutyCycle = (MaxDutyCycle+MinDutyCycle)/2;
			// Same mapping as the power-table branch: with a maximum of 60 and a minimum of 20,
			// ordinal 2 gives 40 and a burst of 200.
			int DCValue = nGEAdapter.GetUserDutyCycle().ordinal();

			switch (DCValue){
				case 0:
					DCValue = MaxDutyCycle;
					break;
				case 1:
					DCValue = MinDutyCycle;
					break;
				case 2:
					DCValue = MediumDutyCycle;
					break;
				default:
					break;
			}
			mPeriod = 500;
			if(DCValue == -1){
				return false;
			}
			else {
				mBurst = ((DCValue*500)/100);
				return true;
			}
		}
		// Reached in three cases: entry 17 is neither "ON" nor "OFF", no power table entry
		// matched, or a JSONException was swallowed. In each case mPeriod and mBurst are left
		// unchanged.
		return false;
	}
	@Override
	protected RFIDResults StopInventory(int hReader) {
		// Stops smart inventory on the adapter whether the inventory was started as plain or
		// smart. hReader is not used.
		return nGEAdapter.StopSmartInventory();
	}

	@Override
	protected RFIDResults StopAccess(int hReader) {
		LOGGER.log(Level.INFO, "StopAccess");
		// Access stop goes through the same adapter call as inventory stop.
		RFIDResults result = StopInventory(hReader);
		return result;
	}

	@Override
	protected RFIDResults PerformBrandCheck(int hReader, String brandID, int epcLength) {
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// brandID is hexadecimal and is parsed outside the try, so a malformed value throws
		// NumberFormatException to the caller. "8001" gives 32769, which the short cast turns into
		// -32767. An exception from the adapter is reported as RFID_API_UNKNOWN_ERROR.
		int iBrandID = Integer.parseInt(brandID, 16);
		try {
			result = nGEAdapter.RFID_PerformNXPBrandCheck(null, null, null, (short) iBrandID);
		} catch (Exception e) {
			result = RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		return result;
	}

	@Override
	protected String SetAccess(Object access) {
		return null;
	}

	@Override
	protected int RegisterEventNotification(int hReader, RFID_EVENT_TYPE eventType, int eventHandle) {
		// Goes through the adapter class's static registration rather than the current adapter
		// instance, and returns the numeric value of the result.
		RFIDResults result = NGEAdapter.RegisterEventNotification(eventType);
		return result.getValue();
	}

	@Override
	protected int DeregisterEventNotification(int hReader, RFID_EVENT_TYPE eventType) {
		RFIDResults result = NGEAdapter.DeregisterEventNotification(eventType);
		return result.getValue();
	}

	@Override
	protected RFIDResults GetEventData(int hReader, RFID_EVENT_TYPE eventType, Object eventData) {
		// The adapter fills eventData for the given event type.
		RFIDResults result = nGEAdapter.RFID_GetEventData(eventType, eventData);
		return result;
	}

	@Override
	protected RFIDResults UpdateReaderCaps(int hReader, ReaderCapabilities capabilities) {
		// The adapter's result is discarded and success is always returned, unlike GetReaderCaps,
		// which passes it on.
		nGEAdapter.GetReaderCaps(capabilities);
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	protected RFIDResults GetReaderCaps(int hReader, ReaderCapabilities capabilities) {
		RFIDResults result = nGEAdapter.GetReaderCaps(capabilities);
		return result;
	}

	@Override
	protected int AllocateTag(int hReader) {
		return 0;
	}

	@Override
	protected RFIDResults DeallocateTag(int hReader, int tagDataHandle) {
		return null;
	}

	@Override
	protected TagData[] GetReadTags(int hReader, TAG_DATA[] tagData, int maxTags, boolean isUTCClockSupported) {
		// The caller's TAG_DATA array is not used. The adapter returns up to maxTags entries
		// itself.
		TagData[] tagDataList = nGEAdapter.GetReadTags(maxTags, isUTCClockSupported);
		return tagDataList;
	}

	@Override
	public RFIDResults GetReadTag(int hReader, TagData readTagData, int tagData, boolean isUTCClockSupported) {
		RFIDResults result = nGEAdapter.GetReadTag(readTagData, isUTCClockSupported);
		return result;
	}

	@Override
	public int GetReadTags(int hReader, TAG_DATA[] readTagData, int numberOfTags, boolean isUTCClockSupported, TagData[] tagDataStr) {
		// Tags are fetched only when the caller's array can hold numberOfTags entries; otherwise
		// nothing is read and 0 is returned. The count returned is the number of entries copied
		// from the adapter's list, and 0 for a null list.
		int[] noOfTags = {0};
		if (tagDataStr.length >= numberOfTags) {
			TagData[] tagDataList = nGEAdapter.GetReadTags(numberOfTags, isUTCClockSupported);
			if (tagDataList != null) {
				noOfTags[0] = tagDataList.length;
				if (noOfTags[0] != 0) {
					for (int nIndex = 0; nIndex < noOfTags[0]; nIndex++) {
						tagDataStr[nIndex] = tagDataList[nIndex];
					}
				}
			}
		}
		return noOfTags[0];
	}

	@Override
	public RFIDResults Connect(String password, int timeOut) {
		// Rebuilds the adapter with fixed arguments when Disconnect has cleared it, then
		// delegates. The password and timeout are not used.
		if (nGEAdapter == null) {
			nGEAdapter = new NGEAdapter(921600, "rfid", "NGE");
		}
		// The three-argument Connect does not read the host, port or protocol it receives. It
		// opens whichever adapter is currently held.
		RFIDResults result = Connect("", 0, "NGE");

		return result;
	}
	@Override
	public RFIDResults ConnectForCSP(String password, int timeOut){
		if (nGEAdapter == null) {
			nGEAdapter = new NGEAdapter(921600, "rfid", "NGE");
		}
		// On success the adapter is registered under the port name as in a normal connect, then
		// PostConnectInitialize runs. Its response is only logged, and the caller receives the
		// open result.
		RFIDResults result = nGEAdapter.OpenConnectionForCSP(contextGlobal);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			m_RFIDHandler.put(comPort.trim().toLowerCase(), nGEAdapter );
			RFIDResults respParams = nGEAdapter.PostConnectInitialize();
			LOGGER.log(Level.WARNING, "CSP Connect Post Initialize response -> "+respParams.toString());
		}
		return result;
	}

	@Override
	protected RFIDResults initProtocol(BlockingQueue<String> queues){
		return null;
	}

	@Override
	public RFIDResults Connect(String hostName, int port, String prot) {
		LOGGER.log(Level.INFO, "NGEAPIAccess connect");
		// Opens the adapter with the class-wide context. Success registers it in m_RFIDHandler
		// under the trimmed, lowercased port name.
		RFIDResults result = nGEAdapter.OpenConnection(contextGlobal);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			m_RFIDHandler.put(comPort.trim().toLowerCase(), nGEAdapter );
		}
		// Cleared on success and failure alike, so setConnectFromRM(true) has to follow the
		// connect for the flag to stay set.
		IsConnectFromRM = false;
		return result;
	}

	public RFIDResults StartRadio() {
		try {
			// Any exception from the adapter is swallowed and reported as RFID_API_PARAM_ERROR.
			return nGEAdapter.StartRadio();
		} catch (Exception e) {
		}
		return RFIDResults.RFID_API_PARAM_ERROR;
	}

	@Override
	public JSONObject getMode() {
		return null;
	}

	@Override
	public void setOperatingMode(ENUM_OPERATING_MODE mode) {
	}

	@Override
	public void setInventoryModeSettings(String path, int election) {
	}

	@Override
	public void setportalModeSettings(int block, String sensorType, int filter) {
	}

	@Override
	public RFIDResults UpdateFirmware(String path, String ip) {
		// Only the path is passed on. ip is not used, and the other update fields are null or
		// false.
		SoftwareUpdateInfo softwareUpdateInfo = new SoftwareUpdateInfo(path, null, null, false);
		return nGEAdapter.UpdateSoftware(softwareUpdateInfo);
	}

	@Override
	public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo){
		// Unsupported features routed through logError leave a record that GetLastErrorInfo can
		// report. Those that only return the code, such as the G2V2 operations, leave the previous
		// record in place.
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String endPointName){
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetEndpointNames(ArrayList<String> endPointNames){
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo){
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo){
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public void Disconnect() {
		// Disconnects and drops the shared adapter, which affects every instance. Connect(String,
		// int) and ConnectForCSP build a new one when they find it null.
		nGEAdapter.Disconnect();
		nGEAdapter = null;
	}

	@Override
	public RFIDResults PerformTagLocationing(int hReader, String tagPattern, String tagMask, AntennaInfo antennaInfo) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults StopTagLocationing(int hReader) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings) {
		RFIDResults result = nGEAdapter.RFID_GetTagStorageSettings(tagStorageSettings);
		return result;
	}

	@Override
	public RFIDResults SetTagStorageSettings(int hReader, TagStorageSettings tagStorageSettings) {
		RFIDResults result = nGEAdapter.RFID_SetTagStorageSettings(tagStorageSettings);
		return result;
	}

	@Override
	public RFIDResults GetSingulationControl(int hReader, short antennaId, Antennas.SingulationControl singulationControl) {
		LOGGER.log(Level.INFO, "GetSingulationControl: ");
		// The adapter fills the passed object, and its own stored copy is also kept in
		// lastSingulationControl.
		RFIDResults result = nGEAdapter.RFID_GetSingulationControl(antennaId, singulationControl);
		lastSingulationControl = nGEAdapter.lastSingulationControl;
		return result;
	}

	@Override
	public RFIDResults SetSingulationControl(int hReader, short antennaId, Antennas.SingulationControl singulationControl) {
		// antennaId is not used. The settings are copied into a fresh object for each antenna from
		// 1 to the adapter's antenna count, with state-aware action always turned on. Only the
		// last antenna's result is returned, and with zero antennas the result is success with
		// nothing sent.
		int numReadPoints = nGEAdapter.getNumAntennaSupported();
		RFIDResults tmpRet = RFIDResults.RFID_API_SUCCESS;
		for(short i = 1; i <= numReadPoints; i ++) {
			Antennas.SingulationControl singulationControlObj = new Antennas.SingulationControl();
			singulationControlObj.Action.setInventoryState(singulationControl.Action.getInventoryState());
			singulationControlObj.Action.setSLFlag(singulationControl.Action.getSLFlag());
			singulationControlObj.Action.setPerformStateAwareSingulationAction(true);
			singulationControlObj.setSession(singulationControl.getSession());
			singulationControlObj.setTagPopulation(singulationControl.getTagPopulation());
			singulationControlObj.setTagTransitTime(singulationControl.getTagTransitTime());
			tmpRet = nGEAdapter.RFID_SetSingulationControl(i, singulationControlObj);
		}
		return tmpRet;
	}

	@Override
	protected RFIDResults C1G2AccessOperation(int hReader, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
											  TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout, boolean blockWriteEnable) {

		return null;
	}

	/**
	 * Runs a single access operation, or the prepared sequence when the params flag an access
	 * sequence. Each opcode picks between a Wait variant aimed at the given tag ID and a
	 * filter-based variant used when the ID is null or blank. Every path that reaches the end
	 * passes its result to logError, success included, so GetLastErrorInfo afterwards describes
	 * this call.
	 */
	@Override
	protected RFIDResults C1G2AccessOperation(int hReader, String tagID, AccessOperationParams accessOperationParams,
											  AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle,
											  boolean isUTCClockSupported, boolean bPrefilter, boolean bTIDPrefilter) {
		// The exception is thrown and caught only to obtain the message for logError. No adapter
		// call is made unless the adapter reports a connected state.
		if (nGEAdapter.rfidConnectionState != RfidConnectionState.CONNECTED) {
			try {
				throw new Exception("Connection lost due to device disconnection!");
			} catch (Exception e) {
				logError(RFIDResults.RFID_COMM_NO_CONNECTION, e.getMessage());
				return RFIDResults.RFID_COMM_NO_CONNECTION;
			}
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		if(!accessOperationParams.isPerformingAccessSequence) {
			// Opcodes map as follows: 0 read, 1 write, 2 lock, 3 kill, 4 block write, 5 block
			// erase, 7 block permalock, 20 QT write and 21 QT read. Any other code runs nothing
			// and leaves the result at success.
			switch (accessOperationParams.m_AccessOperationCode.getValue()) {
				case 0:
					try {
						if (!IsNullOrEmpty(tagID)) {
							results = nGEAdapter.ReadWait(tagID, accessOperationParams.m_ReadAccessParams, antennaInfo, triggerInfo, tagData);
						} else {
							results = nGEAdapter.Read(accessOperationParams.m_ReadAccessParams, accessFilter, antennaInfo, triggerInfo, tagData);
						}
					} catch (Exception exception) {
						// Only the read path catches exceptions, turning a failure into
						// RFID_ACCESS_TAG_READ_FAILED. The other opcodes let adapter exceptions
						// propagate.
						results = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
						break;
					}
					break;
				case 1:
					if (!IsNullOrEmpty(tagID)) {
						LOGGER.log(Level.INFO, "Write Wait operation");
						results = nGEAdapter.WriteWait(tagID, accessOperationParams.m_WriteAccessParams, antennaInfo, triggerInfo, tagData);
					} else {
						results = nGEAdapter.Write(accessOperationParams.m_WriteAccessParams, accessFilter, antennaInfo, triggerInfo, tagData);
					}
					break;
				case 2:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.LockWait(tagID, accessOperationParams.m_LockAccessParams, antennaInfo, triggerInfo);
						// A lock-by-ID failure is logged here and again after the switch, and the
						// second record replaces the first.
						if (results != RFIDResults.RFID_API_SUCCESS) {
							logError(results, results.toString());
						}
					} else {
						results = nGEAdapter.Lock(accessOperationParams.m_LockAccessParams, accessFilter, antennaInfo, triggerInfo);
					}
					break;
				case 3:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.KillWait(tagID, accessOperationParams.m_KillAccessParams, antennaInfo, triggerInfo);
					} else {
						results = nGEAdapter.Kill(accessOperationParams.m_KillAccessParams, accessFilter, antennaInfo, triggerInfo);
					}
					break;
				case 4:
					if (!IsNullOrEmpty(tagID)) {
						// Block write reuses the same write parameters as opcode 1.
						results = nGEAdapter.BlockWriteWait(tagID, accessOperationParams.m_WriteAccessParams, antennaInfo, triggerInfo, tagData);
					} else {
						results = nGEAdapter.BlockWrite(accessOperationParams.m_WriteAccessParams, accessFilter, antennaInfo, triggerInfo, tagData);
					}
					break;
				case 5:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.BlockEraseWait(tagID, accessOperationParams.m_BlockEraseAccessParams, antennaInfo, triggerInfo);
					} else {
						results = nGEAdapter.BlockErase(accessOperationParams.m_BlockEraseAccessParams, accessFilter, antennaInfo, triggerInfo);
					}
					break;
				case 7:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.BlockPermaLockWait(tagID, accessOperationParams.m_BlockPermalockAccessParams, antennaInfo, triggerInfo, tagData);
					} else {
						results = nGEAdapter.BlockPermaLock(accessOperationParams.m_BlockPermalockAccessParams, accessFilter, antennaInfo, triggerInfo, tagData);

					}
					break;

				case 20:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.QTWriteWait(tagID, accessOperationParams.m_QTWriteParams, antennaInfo, tagData);
					} else {
						// QT operations without an ID use event variants, which receive no trigger
						// and no tagData.
						results = nGEAdapter.QTWriteEvent(accessOperationParams.m_QTWriteParams, accessFilter, antennaInfo);
					}
					break;
				case 21:
					if (!IsNullOrEmpty(tagID)) {
						results = nGEAdapter.QTReadWait(tagID, accessOperationParams.m_QTReadParams, antennaInfo, tagData);
					} else {
						results = nGEAdapter.QTReadEvent(accessOperationParams.m_QTReadParams, accessFilter, antennaInfo);
					}
					break;
			}
		}
		else
        {
			// The sequence runs with this call's filter, trigger and antennas. The tag ID and
			// opcode are not consulted.
			results = nGEAdapter.RFID_PerformSequence(accessFilter,triggerInfo,antennaInfo);
        }

			logError(results, results.toString());
	    return results;
	}

	public static boolean IsNullOrEmpty(String string) {
		// Whitespace counts as empty, so "  " returns true and a blank tag ID selects the
		// filter-based operations.
		return string == null || string.trim().length() == 0;
	}

	@Override
	protected RFIDResults G2V2AuthenticateOperation(int hReader, Gen2v2Params GEN2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults G2V2ReadBufferOperation(int hReader, Gen2v2Params GEN2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults G2V2UntraceableOperation(int hReader, Gen2v2Params GEN2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults G2V2CryptoOperation(int hReader, Gen2v2Params GEN2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults AddOperationToAccessSequence(int hReader, TagAccess.Sequence.Operation operation) {
		// The caller's operation index goes to the adapter. Afterwards the index the adapter
		// reports is written into the adapter's stored copy of the added operation.
		RFIDResults result = nGEAdapter.RFID_AddOperationToAccessSequence(operation, operation.m_nOperationIndex);
		nGEAdapter.addedOperation.m_nOperationIndex = nGEAdapter.addedOperationIndex;
		return result;
	}

	@Override
	protected RFIDResults DeleteOperationFromAccessSequence(int hReader, int opCodeIndex) {
		RFIDResults result = nGEAdapter.RFID_DeleteOperationFromAccessSequence(opCodeIndex);
		return result;
	}

	@Override
	protected RFIDResults InitializeAccessSequence(int hReader) {
		return null;
	}

	@Override
	protected RFIDResults StopAccessSequence(int hReader) {
		RFIDResults result = nGEAdapter.RFID_StopAccessSequence();
		return result;
	}

	@Override
	protected RFIDResults DeinitializeAccessSequence(int hReader) {
		return null;
	}

	@Override
	protected RFIDResults GetLastAccessResult(int hReader, int[] accesStartResult, int[] accessStopResult) {
		RFIDResults result = nGEAdapter.RFID_GetLastAccessResult(accesStartResult, accessStopResult);
		return result;
	}

	@Override
	public RFIDResults GetStartTriggerSettings(int hReader, StartTrigger start_trigger) {
		// The adapter is queried before the null check. Only the trigger type is copied into the
		// caller's object, and a null argument gives RFID_API_PARAM_ERROR.
		StartTrigger startTriggerSettings = nGEAdapter.GetStartTriggerSettings();
		if (start_trigger != null) {
			start_trigger.setTriggerType(startTriggerSettings.getTriggerType());
			return RFIDResults.RFID_API_SUCCESS;
		} else {
			return RFIDResults.RFID_API_PARAM_ERROR;
		}
	}

	@Override
	public RFIDResults SetStartTriggerSettings(int hReader, StartTrigger start_trigger) {
		// Triggers can only be changed when service entry 22 is "ON", the same check
		// PerformInventory uses for its handheld path. Otherwise the adapter is not called.
		String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
		if (support != null && support.equals("ON")) {
			RFIDResults result = nGEAdapter.SetStartTriggerSettings(start_trigger);
			if (result != RFIDResults.RFID_API_SUCCESS) {
				// A failure is recorded as a parameter error, while the adapter's own code is what
				// gets returned.
				logError(RFIDResults.RFID_API_PARAM_ERROR, "Feature unsupported");
			}
			return result;
		} else {
			return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
		}
	}

	@Override
	public RFIDResults SetKeyLayoutType(int hReader, ENUM_NEW_KEYLAYOUT_TYPE newKeyLayoutType, ENUM_NEW_KEYLAYOUT_TYPE newKeyLayoutType2) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SetUserDutyCycle(int hReader, ENUM_DUTY_CYCLE enum_duty_cycle) {
		return nGEAdapter.SetUserDutyCycle(enum_duty_cycle);
	}

	@Override
	public ENUM_DUTY_CYCLE GetUserDutyCycle(int hReader){
		return nGEAdapter.GetUserDutyCycle();
	}

	@Override
	public RFIDResults GetStopTriggerSettings(int hReader, StopTrigger stop_trigger) {
		// Mirrors GetStartTriggerSettings: only the stop trigger type reaches the caller's object.
		StopTrigger stopTriggerSettings = nGEAdapter.GetStopTriggerSettings();
		if (stop_trigger != null) {
			stop_trigger.setTriggerType(stopTriggerSettings.getTriggerType());
			return RFIDResults.RFID_API_SUCCESS;
		} else {
			return RFIDResults.RFID_API_PARAM_ERROR;
		}
	}

	@Override
	public RFIDResults SetStopTriggerSettings(int hReader, StopTrigger stop_trigger) {
		// Gated on entry 22 exactly like SetStartTriggerSettings.
		String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
		if (support != null && support.equals("ON")) {
			RFIDResults result = nGEAdapter.SetStopTriggerSettings(stop_trigger);
			if (result != RFIDResults.RFID_API_SUCCESS) {
				logError(RFIDResults.RFID_API_PARAM_ERROR, "Feature unsupported");
			}
			return result;
		} else {
			return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
		}
	}

	@Override
	public RFIDResults GetTriggerStatus() {
		return null;
	}

	@Override
	public RFIDResults SetDPOState(int hReader, DYNAMIC_POWER_OPTIMIZATION dpoMode) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetDPOState(int hReader, DYNAMIC_POWER_OPTIMIZATION[] dynamicPowerOptimization) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetAttribute(int hReader, int msgId, AttributeInfo attList) {
		// msgId is not used; the attribute reflects service entry 6. "ON" gives "0". Anything else
		// gives "3", including a null entry, which String.valueOf renders as "null".
		String DPOValue = String.valueOf(API3TransportWrapper.getServiceConfig(String.valueOf(6)));
		if (DPOValue.equals("ON")) {
			attList.setValue(String.valueOf(0));
		} else {
			attList.setValue(String.valueOf(3));
		}
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults SetAttribute(int hReader, SetAttribute attribute) {
		// The inverse of GetAttribute: "0" stores "ON" and any other number stores "OFF". A
		// non-numeric value throws NumberFormatException. Otherwise the result is always success.
		if (Integer.parseInt(attribute.getAttvalue()) == 0) {
			API3TransportWrapper.setServiceConfig(String.valueOf(6), "ON");
		} else {
			API3TransportWrapper.setServiceConfig(String.valueOf(6), "OFF");
		}
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults SaveConfig(int hReader, CONFIG_MODE configMode) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetRegulatoryConfig(int hReader, RegulatoryConfig regulatoryConfig) {

		// Integer division by 100 drops the fraction, so a powerMax of 3050 gives 30.
		regulatoryConfig.maxTransmitPowerLevelValue = nGEAdapter.powerMax / 100;
		regulatoryConfig.minTransmitPowerLevelValue = nGEAdapter.powerMin / 100;
		// The same adapter flag feeds both channel selectability and hopping state.
		regulatoryConfig.setChannelSelectable(nGEAdapter.isHoppingEnabled);
		regulatoryConfig.setEnabledChannels(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels);
		regulatoryConfig.setRegion(nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country);
		regulatoryConfig.setStandardName(nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName);
		regulatoryConfig.setIsHoppingOn(nGEAdapter.isHoppingEnabled);

		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults SetRegulatoryConfig(int hReader, RegulatoryConfig regulatoryConfig) {
		RFIDResults status = RFIDResults.RFID_API_SUCCESS;
		List<Integer> indexlist = new ArrayList<Integer>();
		ArrayList<Integer> frequenciesOfChannels = new ArrayList<Integer>();
		if (regulatoryConfig.isHoppingon()) {
			// Hopping with no channel list, no channels, or a single empty name, is rejected before
			// any region state changes. With hopping off, this check is skipped.
			if (regulatoryConfig.getEnabledchannels() == null || regulatoryConfig.getEnabledchannels().length == 0 || (regulatoryConfig.getEnabledchannels().length == 1 && regulatoryConfig.getEnabledchannels()[0].equalsIgnoreCase(""))) {
				LOGGER.log(Level.WARNING, "Atleast one Channel should be Enabled");
				logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Atleast one Channel should be Enabled");
				return RFIDResults.RFID_API_PARAM_ERROR;
			}
		}

		// These fields are changed before the region is applied, so they stay changed even when
		// RFID_SetActiveRegion fails.
		nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country = regulatoryConfig.getRegion();
		nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName = regulatoryConfig.getStandardName();
		nGEAdapter.isHoppingEnabled = regulatoryConfig.isHoppingon();
		nGEAdapter.rfidGlobalData.activeRegionInfo.m_sStandardName = regulatoryConfig.getStandardName();

		Map<String, Object> params = nGEAdapter.RFID_SetActiveRegion(nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country, nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName);
		// The map's "Status" entry is the outcome. On RFID_API_PARAM_ERROR, its "Message" entry is
		// logged at the end.
		status = (RFIDResults) params.get("Status");

		if (status == RFIDResults.RFID_API_SUCCESS) {
			if (regulatoryConfig.isHoppingon()) {
				// Each requested name is compared case-insensitively with the selected channels
				// the adapter holds after the region change, collecting 1-based positions.
				// Requesting "c2" and "c3" against "c1", "c2", "c3" yields 2 and 3. Duplicates in
				// either list produce duplicate positions.
				for (int j = 0; j < regulatoryConfig.getEnabledchannels().length; j++) {
					for (int i = 0; i < nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels.length; i++) {
						if (regulatoryConfig.getEnabledchannels()[j].equalsIgnoreCase(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels[i])) {
							indexlist.add(i + 1);
						}
					}
				}
			}
			// When channels matched, their positions go to RFID_SetFrequencySetting, whose result
			// replaces the status. With no match, which is always the case when hopping is off,
			// the selected list becomes an array of nulls as long as the supported list.
			if (indexlist.size() > 0) {
				int[] ret = indexlist.stream().mapToInt(i -> i).toArray();
				status = nGEAdapter.RFID_SetFrequencySetting(ret);
			}
			else{
				nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels =  new String[nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length];
			}
			// Supported channel strings must parse as integers; a non-numeric entry throws
			// NumberFormatException out of the method.
			for (int index = 0; index < nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length; index++) {
				frequenciesOfChannels.add(Integer.valueOf(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels[index]));
			}
			// setting the hoppingTable in adapter class
			if (nGEAdapter.rfidGlobalData.activeRegionInfo.m_bIsHoppingOn) {
				// This branch follows the region info's hopping flag, not the requested value
				// stored in isHoppingEnabled. One table with ID 1 holds every supported frequency,
				// with its count taken from numberOfChannels.
				nGEAdapter.freqHopInfo.numTables = 1;
				nGEAdapter.freqHopInfo.pFreqTables = new ArrayList<FREQUENCY_HOP_TABLE>();
				for (int ii = 0; ii < nGEAdapter.freqHopInfo.numTables; ii++) {
					FREQUENCY_HOP_TABLE freqTables = new FREQUENCY_HOP_TABLE();
					freqTables.hopTableID = 1;
					freqTables.numFreq = (short) nGEAdapter.numberOfChannels;
					freqTables.freqList = frequenciesOfChannels;
					nGEAdapter.freqHopInfo.pFreqTables.add(freqTables);
				}
			}
			// setting fixedFreqInfo in adapter class
			else {
				// Without hopping, numFreq is set to 1 and pFreqList receives the full supported
				// list.
				nGEAdapter.fixedFreqInfo = new fixedFreqInfoT();
				nGEAdapter.fixedFreqInfo.numFreq = 1;
				nGEAdapter.fixedFreqInfo.pFreqList = frequenciesOfChannels;
			}
		}

		if (status == RFIDResults.RFID_API_PARAM_ERROR) {
			logError(RFIDResults.RFID_API_PARAM_ERROR, (String) params.get("Message"));
		}
		return status;
	}

	// Stores the 1-based positions of the given channels within the supported channel list
	private void updateChannelIndex(String[] channelIndex) {

		// The walk over supported channels never goes back, so the given names must appear in
		// supported order. With supported channels a, b, c, input [b, c] gives [2, 3], but [c, b]
		// gives [3, 0] because b is passed before c is found. Unmatched slots stay 0.
		nGEAdapter.rfidGlobalData.activeRegionInfo.m_ChanneIndexList = new int[channelIndex.length];
		int selectedChCount=0;
		for (int i = 0; i < nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length && selectedChCount < channelIndex.length; i++) {
			if (nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels[i].equals(channelIndex[selectedChCount])) {
					nGEAdapter.rfidGlobalData.activeRegionInfo.m_ChanneIndexList[selectedChCount++] = i+1;
			}
		}
		return;
	}

	@Override
	public RFIDResults GetAntennaConfig(int hReader, short antennaId, Antennas.Config readerConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rFMode) {

		// Only the first non-null argument is served, in the order RF mode, RF config, reader
		// config. If all are null the result is RFID_API_PARAM_ERROR.
		if (rFMode != null) {
			RFIDResults result = nGEAdapter.RFID_GetRFMode(antennaId, rFMode);
			return result;
		}
		if (antennaRfConfig != null) {
			ANTENNA_RF_CONFIG rfConfig = new ANTENNA_RF_CONFIG();
			RFIDResults result = nGEAdapter.RFID_GetAntennaRfConfig(antennaId, rfConfig);
			// The adapter leaves its result in its antennaRfConfig field, so the local object is
			// replaced by that field before anything is copied.
			rfConfig = nGEAdapter.antennaRfConfig;
			if (RFIDResults.RFID_API_SUCCESS == result) {
				antennaRfConfig.getAntennaStopTriggerConfig().setStopTriggerType(rfConfig.antennaStopTrigger.stopTriggerType);
				antennaRfConfig.getAntennaStopTriggerConfig().setAntennaStopConditionValue(rfConfig.antennaStopTrigger.stopTriggerValue);
				antennaRfConfig.setReceivePort(rfConfig.receivePort);
				antennaRfConfig.setReceiveSensitivityIndex(rfConfig.receiveSensitivityIndex);
				antennaRfConfig.setrfModeTableIndex(rfConfig.rfModeTableIndex);
				antennaRfConfig.setTari(rfConfig.tari);
				antennaRfConfig.setTransmitFrequencyIndex(rfConfig.transmitFrequencyIndex);
				antennaRfConfig.setTransmitPort(rfConfig.transmitPort);
				antennaRfConfig.setTransmitPowerIndex(rfConfig.transmitPowerIndex);
			}
			return result;
		}
		if (readerConfig != null) {
			short receiveSensitivityIndex = 0;
			short transmitPowerIndex = 0;
			short transmitFreqIndex = 0;
			// Shorts go in by value and cannot carry results back. The values are read from the
			// adapter's fields afterwards and copied to the caller only on success.
			RFIDResults result = nGEAdapter.RFID_GetAntennaConfig(antennaId, receiveSensitivityIndex, transmitPowerIndex, transmitFreqIndex);
			receiveSensitivityIndex = nGEAdapter.antennaReceiveSensitivityIndex;
			transmitPowerIndex = nGEAdapter.antennaTransmitPowerIndex;
			transmitFreqIndex = nGEAdapter.antennaTransmitFrequencyIndex;
			if (result == RFIDResults.RFID_API_SUCCESS) {
				readerConfig.setReceiveSensitivityIndex(receiveSensitivityIndex);
				readerConfig.setTransmitPowerIndex(transmitPowerIndex);
				readerConfig.setTransmitFrequencyIndex(transmitFreqIndex);

			}
			return result;
		}
		return RFIDResults.RFID_API_PARAM_ERROR;
	}

	@Override
	public RFIDResults SetAntennaConfig(int hReader, short antennaId, Antennas.Config readerConfig, Antennas.AntennaRfConfig antennaRfConfigList, Antennas.RFMode rFModeList) {
		// Same precedence as GetAntennaConfig: RF mode first, then RF config, then reader config.
		if (rFModeList != null) {
			RFIDResults result = nGEAdapter.RFID_SetRFMode(antennaId, rFModeList.getTableIndex(), rFModeList.getTari());
			return result;
		}
		if (antennaRfConfigList != null) {
			LOGGER.log(Level.INFO, "Set Antenna Rf Config");
			ANTENNA_RF_CONFIG tmpAntennaRfConfig = new ANTENNA_RF_CONFIG();
			ANTENNA_STOP_TRIGGER stopTrigger = new ANTENNA_STOP_TRIGGER();
			tmpAntennaRfConfig.antennaStopTrigger = stopTrigger;
			tmpAntennaRfConfig.antennaStopTrigger.stopTriggerType = antennaRfConfigList.getAntennaStopTriggerConfig().getStopTriggerType();
			tmpAntennaRfConfig.antennaStopTrigger.stopTriggerValue = antennaRfConfigList.getAntennaStopTriggerConfig().getAntennaStopConditionValue();
			tmpAntennaRfConfig.receivePort = antennaRfConfigList.getReceivePort();
			tmpAntennaRfConfig.receiveSensitivityIndex = antennaRfConfigList.getReceiveSensitivityIndex();
			tmpAntennaRfConfig.rfModeTableIndex = antennaRfConfigList.getrfModeTableIndex();
			tmpAntennaRfConfig.tari = antennaRfConfigList.getTari();
			tmpAntennaRfConfig.transmitFrequencyIndex = antennaRfConfigList.getTransmitFrequencyIndex();
			tmpAntennaRfConfig.transmitPort = antennaRfConfigList.getTransmitPort();
			tmpAntennaRfConfig.transmitPowerIndex = antennaRfConfigList.getTransmitPowerIndex();

			LOGGER.log(Level.INFO, "Set Antenna Rf Config to NgeAdapter");
			// The RF config is validated before it is sent. A validation failure is returned
			// without calling the setter.
			RFIDResults result = nGEAdapter.validateAntennaRfConfig(antennaId, tmpAntennaRfConfig);

			if (result == RFIDResults.RFID_API_SUCCESS) {
				result = nGEAdapter.RFID_SetAntennaRfConfig(antennaId, tmpAntennaRfConfig);
			}
			LOGGER.log(Level.INFO, " Antenna Rf Config set with status: " + result.toString());
			return result;
		}
		if (readerConfig != null) {
			RFIDResults returnvar = nGEAdapter.SetAntennaConfig(antennaId, readerConfig.getReceiveSensitivityIndex(), readerConfig.getTransmitPowerIndex(), readerConfig.getTransmitFrequencyIndex());
			return returnvar;
		}

		return RFIDResults.RFID_API_PARAM_ERROR;
	}

	@Override
	public RFIDResults getPreFilterList(ArrayList preFilterList) {
		return null;
	}

	@Override
	protected RFIDResults GetDeviceStatus(int hReader, boolean battery, boolean power, boolean temperature) {
		// Only the battery flag triggers a request. The other flags are not used, and success is
		// returned whatever the adapter does.
		if (battery) {
			nGEAdapter.GetDeviceStatus();
		}
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
		return null;
	}

	@Override
	protected RFIDResults GetDeviceStatus(int hReader, boolean battery, boolean power, boolean temperature, boolean onCradle) {
		return null;
	}

	@Override
	protected String GetDefaultProfile() {
		// Entry 21 holds the default profile name. PerformInventory matches it against the list
		// from entry 20, and SetRfidProfile overwrites it.
		return API3TransportWrapper.getServiceConfig(String.valueOf(21));
	}

	@Override
	protected String GetRfidProfile() {
		// Returns the raw JSON profile list from entry 20, the same text PerformInventory parses.
		return API3TransportWrapper.getServiceConfig(String.valueOf(20));
	}

	@Override
	protected boolean SetRfidProfile(String profileName) {
		// Writing entry 21 changes which profile the next PerformInventory applies. The write's
		// success flag is returned.
		return API3TransportWrapper.setServiceConfig(String.valueOf(21), profileName);
	}

	@Override
	public int AddPreFilter(int hReader, short antennaId, PRE_FILTER preFilter, int[] prefilterID) {
		// As in SetSingulationControl, antennaId is not used and the filter is added on every
		// antenna from 1 up. prefilterID is passed to each call, and the last call's value is
		// returned, or 0 when there are no antennas.
		int numReadPoints = nGEAdapter.getNumAntennaSupported();
		int tmpRet = 0;
		for(short i = 1; i <= numReadPoints; i ++) {
			tmpRet = nGEAdapter.RFID_AddPreFilter(i, preFilter, prefilterID).getValue();
		}
		return tmpRet;
	}

	@Override
	public int AddPreFilter(int hReader, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
		return 0;
	}

	@Override
	public int DeletePreFilter(int hReader, short antennaId, int preFilterId) {
		// Unlike AddPreFilter, deletion targets only the given antenna.
		return nGEAdapter.RFID_DeletePreFilter(antennaId, preFilterId).getValue();
	}

	@Override
	public RFIDResults GetLastErrorInfo(int hReader, ERROR_INFO errorInfo) {
		// With no recorded error, the result is RFID_API_UNKNOWN_ERROR and the argument is
		// untouched. Otherwise fields are copied one by one into the caller's object, whose
		// errorTimeStamp must already exist.
		if (this.errorInfo == null)
			return RFIDResults.RFID_API_UNKNOWN_ERROR;
		errorInfo.vendorMessage = this.errorInfo.vendorMessage;
		errorInfo.statusDesc = this.errorInfo.statusDesc;
		errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
		errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;
		errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
		errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
		errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
		errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
		errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
		errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
		errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
		errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;
		return RFIDResults.RFID_API_SUCCESS;
	}

	private void logError(RFIDResults result, String vendorMsg) {
		LOGGER.log(Level.INFO, "logError " + result + " " + vendorMsg);
		// Each call replaces the previous record, so only the most recent error is kept.
		errorInfo = new ERROR_INFO();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Calendar months start at 0 and weekdays start at Sunday = 1, hence the adjustments: a
		// Monday in March is stored as month 3 and day of week 1. The constructor order is year,
		// month, day of week, then day of month.
		errorInfo.errorTimeStamp = new SYSTEMTIME((short) c.get(Calendar.YEAR), (short) (c.get(Calendar.MONTH) + 1), (short) (c.get(Calendar.DAY_OF_WEEK) - 1),
				(short) c.get(Calendar.DAY_OF_MONTH), (short) c.get(Calendar.HOUR_OF_DAY), (short) c.get(Calendar.MINUTE), (short) c.get(Calendar.SECOND), (short) c.get(Calendar.MILLISECOND));
		errorInfo.enumRfidStatusCode = result.getValue();
		errorInfo.rfidStatusCode = result;
		errorInfo.statusDesc = result.toString();
		errorInfo.vendorMessage = vendorMsg;
	}

	@Override
	public String GetErrorDescription(RFIDResults errorCode) {
		return null;
	}

	@Override
	public RFIDResults PurgeTags(int hReader) {
		// Clears the adapter's tag queue and reports success regardless.
		nGEAdapter.PurgeQueue();
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults GetBatchedTags(int hReader) {
		return null;
	}

	/**
	 * Static, so the map is shared across instances. Only the "NGE" key is written here, and each
	 * call overwrites it.
	 */
	static HashMap<String, String> versionInfo = new HashMap<String, String>();

	@Override
	public RFIDResults GetDeviceVersionInfo(int hReader, HashMap<String, String> deviceVersionInfo) {
		// The version is fetched first, and only afterwards is the adapter's firmWareVersion field
		// read into the map.
		nGEAdapter.getFirmwareVersion();
		versionInfo.put("NGE", nGEAdapter.firmWareVersion);
		// putAll merges into the caller's map without clearing it.
		deviceVersionInfo.putAll(versionInfo);
		return RFIDResults.RFID_API_SUCCESS;
	}


	@Override
	public RFIDResults GetDllVersionInfo(VERSION_INFO dllVersionInfo) {
		String apiVersionInfo = nGEAdapter.RFID_GetVersionInfo();
		// An empty version string counts as failure and leaves dllVersion unchanged.
		if (!"".equals(apiVersionInfo)) {
			dllVersionInfo.dllVersion = apiVersionInfo;
			return RFIDResults.RFID_API_SUCCESS;
		}
		return RFIDResults.RFID_API_UNKNOWN_ERROR;
	}

	@Override
	public RFIDResults ReConnect(String password) {
		return null;
	}

	@Override
	public RFIDResults GetRegionInfo(int hReader, RegionInfo regionInfo) {
		LOGGER.log(Level.INFO, "GetRegionInfo");
		RFIDResults status = RFIDResults.RFID_API_SUCCESS;
		// The lookup uses the region code and name already in regionInfo. A null record returns
		// success with regionInfo unchanged.
		String jsonRegulatoryRecord = nGEAdapter.fetchJsonRegFromCountry(regionInfo.m_sRegionCode, regionInfo.m_sName);
		if (jsonRegulatoryRecord != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonRegulatoryRecord);
				// Index and UserNVM arrive as strings and are parsed. A JSON error sets the status
				// and is then rethrown unchecked.
				regionInfo.m_index = (Integer.parseInt(jsonObject.getString("Index")));
				regionInfo.m_sRegionCode = (jsonObject.getString("Country"));
				regionInfo.m_sName = (jsonObject.getString("RegionName"));
				regionInfo.standardName = (jsonObject.getString("StandardName"));
				regionInfo.m_userNVM = (Integer.parseInt(jsonObject.getString("UserNVM")));
				regionInfo.m_bHoppingConfigurable = (jsonObject.getBoolean("HoppingConfigurable"));
				regionInfo.m_SupportedChannels = nGEAdapter.fetchChannelFreqList(jsonObject.getJSONArray("ChannelListWithPower"), new ActiveRegionInfo());
			} catch (JSONException e) {
				status = RFIDResults.RFID_CONFIG_GET_FAILED;
				throw new RuntimeException(e);
			}
		}
		return status;
	}

	@Override
	public RFIDResults SetTraceLevel(int hReader, int level) {
		return null;
	}

	@Override
	public RFIDResults SetLogLevel(int hReader, Level level) {
		return null;
	}

	@Override
	public RFIDResults SetReaderLog(String option, boolean state) {
		return null;
	}

	@Override
	public RFIDResults GetReaderLog(String option, boolean state) {
		return null;
	}

	@Override
	public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE trigger_mode) {
		return null;
	}

	@Override
	public RFIDResults setFingerRestMode(boolean presence, int sensitivity) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults wifi_power(boolean state) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE wifiCommand, WifiProfile wifiProfile) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE wifiCommand, ArrayList<WifiProfile> WifiProfLists) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE wifiCommand, HashMap<String, String> resultList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults EnableWpaChannelBand(int channelType) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE wifiCommand, ArrayList<String> wifiProfileList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetWifiScanData(int argumentHandle, WifiScanData wifiscanData) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE certificate_type, String name) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SetDHCPEnable() {
		return null;
	}

	@Override
	public RFIDResults SetStaticIP(Network_IPConfig networkConfig) {
		return null;
	}

	@Override
	public RFIDResults GetNetworkStatus(Network_IPConfig networkConfig) {
		return null;
	}

	@Override
	public RFIDResults GetDhcpStatus(DhcpStatus dhcpObject) {
		return null;
	}

	@Override
	public RFIDResults SetUniqueTagReport(int hReader, boolean SetUniqueTagReport) {
		return nGEAdapter.SetUniqueTagReport(hReader, SetUniqueTagReport);
	}

	@Override
	public RFIDResults GetUniqueTagReport(int hReader, UNIQUE_TAG_REPORT_SETTING[] GetUniqueTagReport) {
		return nGEAdapter.GetUniqueTagReport(hReader, GetUniqueTagReport);
	}
	@Override

	public RFIDResults SetTriggerMode(int hReader, ENUM_TRIGGER_MODE trigger_mode) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults Reset(int hReader) {
		return nGEAdapter.Reset();
	}

	@Override
	public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
		return nGEAdapter.setNGEErrorLogs(nGEErrorLogEnabler);
	}

	@Override
	public RFIDResults setNGELogs(boolean nGEErrorLogEnabler) {
		return nGEAdapter.setNGELogs(nGEErrorLogEnabler);
	}

	@Override
	public void LogErrorFromTransport(String error) {
		// A non-empty transport error is recorded as RFID_COMM_OPEN_ERROR. An empty or null one
		// clears the record, so GetLastErrorInfo then reports RFID_API_UNKNOWN_ERROR.
		if (!TextUtils.isEmpty(error)) {
			logError(RFIDResults.RFID_COMM_OPEN_ERROR, error);
		} else {
			errorInfo = null;
		}
	}

	@Override
	public RFIDResults ResetConfigToFactoryDefaults(int hReader) {
		return nGEAdapter.RFID_ResetConfigToFactoryDefaults();
	}

	@Override
	public RFIDResults SetDefaultConfigurations(int hReader, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) {
		return null;
	}

	@Override
	public RFIDResults DeleteAllPreFilters(int hReader) {
		return nGEAdapter.RFID_DeleteAllPreFilters();
	}

	@Override
	public RFIDResults SetAccessOperationWaitTimeout(int hReader, int msTimeout) {
		return null;
	}

	@Override
	public RFIDResults GetPhysicalAntennaProperties(int hReader, short antennaID, boolean[] connectionStatus, int[] antennaGain) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults Login(int[] hManagement, LoginInfo loginInfo, READER_TYPE readerType) {
		// This Login records the unsupported status. The four-argument overload further down,
		// which takes a context, returns success without doing anything.
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SetTimeZone(int hManagement, short timeZoneIndex) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetTimeZoneList(int hManagement, String[] timeZones, int[] activeTimeZoneIndex) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SetActiveProfile(int hManagement, String profileName) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults DeleteProfile(int hManagement, String profileName) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults ExportProfileToReader(int hManagement, String ProfileListToExport, String strFolderLocation, boolean includeAppendix) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults ImportProfileFromReader(int hManagement, String fileToStore, String filepath) {
		return null;
	}

	@Override
	public RFIDResults GetProfileList(int hManagement, String[] profileList, int[] activeprofileindex) {
		return null;
	}

	@Override
	public RFIDResults GetLocalTime(int hManagement, SYSTEMTIME local_time) {
		return null;
	}

	@Override
	public RFIDResults SetLocalTime(int hManagement, SYSTEMTIME lc_time) {
		return null;
	}

	@Override
	public RFIDResults GetReaderInfo(int hManagement, ReaderInfo readerInfoIni) {
		return null;
	}

	@Override
	public RFIDResults SetReaderInfo(int hManagement, ReaderInfo readerInfoNow) {
		return null;
	}

	@Override
	public RFIDResults Logout(int hManagement) {
		logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetRegionStandardList(int hManagement, String strCountry, ArrayList<CommunicationStandardInfo> standardList) {
		CommunicationStandardInfo comm_standard_info = new CommunicationStandardInfo();
		// The active region query's status is returned. The standards appended to the list come
		// from the adapter's regionStandardList array whatever that status is.
		RFIDResults status = nGEAdapter.RFID_GetActiveRegionStandardInfo(comm_standard_info);
		Collections.addAll(standardList, nGEAdapter.regionStandardList);
		return status;
	}

	@Override
	protected RFIDResults GetSupportedRegionList(int hManagement, ArrayList<String> countryList) {
		return null;
	}

	@Override
	protected RFIDResults SetActiveRegion(String country, String regionName) {
		// Only the "Status" entry is returned, and the "Message" entry is dropped.
		Map<String, Object> params = nGEAdapter.RFID_SetActiveRegion(country, regionName);
		return (RFIDResults) params.get("Status");

	}

	@Override
	protected RFIDResults GetNtpServer(int hManagement, ArrayList<String> ntpServerList) {
		return null;
	}

	@Override
	protected RFIDResults SetNtpServer(int hManagement, String ntpServerName) {
		return null;
	}

	@Override
	public RFIDResults GetGPIState(int hReader, int port, boolean[] enableStatus, GPI_PORT_STATE[] portState) {
		return nGEAdapter.RFID_GetGPIState(port, enableStatus, portState);
	}
	@Override
	public RFIDResults GetGPOState(int hReader, int port, boolean[] portState) {
		return nGEAdapter.RFID_GetGPOState(port, portState);
	}

	/**
	 * Overload taking a context; it does no work and always returns success.
	 */
	public RFIDResults Login(int[] hManagement, LoginInfo loginInfo, READER_TYPE readerType, Context mainActivityObj) {
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		return results;
	}

	@Override
	public RFIDResults SetGPOState(int hReader, int port, boolean state) {
		// true drives the port with 1 and false with 0.
		if(state) {
			return nGEAdapter.RFID_SetGPOState(port,(byte) 1);
		}
		else {
			return nGEAdapter.RFID_SetGPOState(port,(byte) 0);
		}

	}

	@Override
	public RFIDResults EnableGPIPort(int hReader, int port, boolean configurationEnable) {
		return null;
	}

	@Override
	public RFIDResults SaveLlrpConfig(int hManagement) {
		return null;
	}

	@Override
	public RFIDResults SaveLlrpConfigStatus(boolean status) {
		return null;
	}

	@Override
	protected int InstallUserApp(int hManagement, String appName) {
		return 0;
	}

	@Override
	protected int UninstallUserApp(int hManagement, String appName) {
		return 0;
	}

	@Override
	protected int StartUserApp(int hManagement, String appName) {
		return 0;
	}

	@Override
	protected int StopUserApp(int hManagement, String appName) {
		return 0;
	}

	@Override
	protected int GetCurrentUserAppRunStatus(int hManagement, String appName, RUN_STATUS appStatus) {
		return 0;
	}

	@Override
	protected int SetAutoStartUserApp(int hManagement, String appName, boolean isAutostart) {
		return 0;
	}

	@Override
	protected RFIDResults GetReadPointStatus(int hManagement, short antennaNumber, READPOINT_STATUS[] readPointStatusObj) {
		return null;
	}

	@Override
	protected RFIDResults EnableReadPoint(int hManagement, short antennaNumber, READPOINT_STATUS readPointStatusObj) {
		return null;
	}

	@Override
	protected RFIDResults GetAntennaMode(int hManagement, int[] antMode) {
		return null;
	}

	@Override
	protected RFIDResults getwifi_config(String wlanIndex) {
		return null;
	}

	@Override
	public RFIDResults ExportProfileToReaderUri(int hManagement, Uri fileToStore, Context mainActivity, String filepath, boolean includeAppendix) {
		return null;
	}

	@Override
	protected RFIDResults importProfileFromUri(int hManagement, Context mainActivity, String filePath) {
		return null;
	}

	@Override
	protected RFIDResults UpdateSoftware(int hManagement, SoftwareUpdateInfo softwareUpdateInfo, Context mainActivity, List<Uri> uriStr) {
		// The context and URI list are not used; only the update info reaches the adapter.
		return nGEAdapter.UpdateSoftware(softwareUpdateInfo);
	}

	@Override
	public RFIDResults setChargeTerminalEnable(boolean state) {
		return null;
	}

	@Override
	protected RFIDResults getChargeTerminalState(String[] status) {
		return null;
	}

	@Override
	public RFIDResults GetReaderPowerState(int hReader, READER_POWER_STATE[] reader_power_state){
		return null;
	}
	@Override
	public RFIDResults SetReaderPowerState(int hReader, READER_POWER_STATE reader_power_state){
		return null;
	}

	@Override
	public RFIDResults PerformMultiTagLocationing(int hReader, TagPatternBase[] tagPatternList, MultiLocateParams locateParams, AntennaInfo antennaInfo){
		return  null;
	}
	@Override
	public RFIDResults SetUserFeedback(int hReader, int feedBack){
		return null;
	}
	@Override
	public RFIDResults GetBatteryHealth(int hManagement, Integer[] battInfo){
		return null;
	}

	@Override
	public RFIDResults SetFriendlyName(String name){
		return null;
	}

	@Override
	public RFIDResults GetFriendlyName(String[] friendlyName){
		return null;
	}

	@Override
	public RFIDResults GetCradleStatus(String status){
		return null;
	}

	@Override
	protected RFIDResults GetBatteryStats(BatteryStatistics  batteryStatistics) {
		RFIDResults status = RFIDResults.RFID_API_SUCCESS;
		// The battery text arrives escaped and wrapped in quotes. Every backslash is removed and
		// then the first and last characters are dropped, so a quoted {"Level":"80"} becomes the
		// bare object.
		String batteryInfo = API3TransportWrapper.getBatteryStatus();
		if (batteryInfo != null) {
			String newBatteryInfo=batteryInfo.replaceAll("\\\\", "");
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(newBatteryInfo.substring(1, newBatteryInfo.length() - 1));
				batteryStatistics.setModelNumber(nGEAdapter.rfidGlobalData.readerCapabilities.getModelName());
				batteryStatistics.setManufactureDate(nGEAdapter.rfidGlobalData.readerCapabilities.m_sManufacturingDate);
				batteryStatistics.setHealthState(jsonObject.getString("Health"));
				// Numeric fields arrive as strings and are parsed. A non-numeric value throws
				// NumberFormatException, which the JSONException catch does not handle.
				batteryStatistics.setPercentage(Integer.parseInt(jsonObject.getString("Level")));
				batteryStatistics.setTemperature(Integer.parseInt(jsonObject.getString("Temperature")));
				batteryStatistics.setVoltage(Integer.parseInt(jsonObject.getString("Voltage")));
				batteryStatistics.setCriticalLevel(Integer.parseInt(jsonObject.getString("Battery Critical Level")));
				batteryStatistics.setFullChargeCapacity(Integer.parseInt(jsonObject.getString("Scale")));
				batteryStatistics.setPowerSourceType(jsonObject.getString("Plugged"));
				batteryStatistics.setCurrentState(jsonObject.getString("Status"));
			} catch (JSONException e) {
				// A malformed payload is only logged. The status stays success, and any fields set
				// before the failure remain.
				LOGGER.log(Level.WARNING, "Battery status is not proper json string");
			}
		} else {
			// Missing battery info returns RFID_API_UNKNOWN_ERROR.
			status = RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		return status;
	}

	@Override
	public RFIDResults GetActiveRegionStandardInfo(int hManagement, CommunicationStandardInfo communicationStandardInfo) {
		RFIDResults result = nGEAdapter.RFID_GetActiveRegionStandardInfo(communicationStandardInfo);
		// Besides filling the caller's object, the adapter's copy is kept for
		// getCommunicationStandardInfo.
		communicationStandardInfoUpdated = nGEAdapter.activeRegionStandardInfo;
		return result;
	}

	@Override
	protected RFIDResults GetGPIDebounceTime(int hManagement, int[] portNum, int[] debounceTime) {
		return null;
	}

	@Override
	protected RFIDResults SetGPIDebounceTime(int hManagement, int portNum, int[] debounceTime) {
		return null;
	}


	@Override
	protected RFIDResults SetUserLED(int hManagement, LedInfo ledInfo) {
		// The LED settings are not used, and success is always reported.
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	protected RFIDResults SetCableLossCompensation(int hManagement, CableLossCompensation[] cableLossCompensations) {
		return null;
	}

	@Override
	protected RFIDResults GetCableLossCompensation(int hManagement, CableLossCompensation cableLossCompensation) {
		return null;
	}

	@Override
	protected RFIDResults Restart(int hManagement) {
		return null;
	}

	@Override
	protected RFIDResults GetHealthStatus(int hManagement, SERVICE_ID serviceId, HEALTH_STATUS[] healthStatuses, int[] noOfHealthStatus) {
		return null;
	}

	@Override
	protected RFIDResults GetSystemInfo(int hManagement, SystemInfo systemInfo) {
		return null;
	}

	@Override
	protected RFIDResults SetLLRPConnectionConfig(int hManagement, LLRPConnectionConfig llrpConnectionConfig) {
		return null;
	}

	@Override
	protected RFIDResults GetLLRPConnectionConfig(int hManagement, LLRPConnectionConfig llrpConnectionConfig) {
		return null;
	}

	@Override
	protected RFIDResults GetReaderStats(int hReader, short aid, ReaderStatistics readerStatistics) {
		return null;
	}

	public CommunicationStandardInfo getCommunicationStandardInfo() {
		return communicationStandardInfoUpdated;
	}

	public RFIDResults GetTemperatureStatus(int hReader, TemperatureStatus temperatureStatus) {
		RFIDResults result = nGEAdapter.RFID_GetTemperatureStatus(temperatureStatus);
		return result;
	}
	/**
	 * This and the power calls that follow delegate directly to the adapter and return its result.
	 */
	public RFIDResults sleepAfterStart(boolean state) {
		LOGGER.log(Level.INFO, "sleep after start - nge api access ");
		return nGEAdapter.sleepAfterStart(state);
	}
	public RFIDResults Sleep() {
		return nGEAdapter.Sleep();
	}
	public RFIDResults wakeUp() {
		return nGEAdapter.wakeUp();
	}
	public RFIDResults isPowerManagementEnabled(boolean status) {
		return nGEAdapter.isPowerManagementEnabled(status);
	}

	public List<String> GetChannelsStatus(){
		return nGEAdapter.GetChannelsStatus();
	}

	@Override
	public RFIDResults UpdateSoftware(int hManagement, SoftwareUpdateInfo softwareUpdateInfo) {
		LOGGER.log(Level.INFO, "ngeaccess software update 1");
		// The host name field carries the file to update. A null or blank name returns
		// RFID_RM_NO_UPDATION_IN_PROGRESS without calling the adapter.
		if (IsNullOrEmpty(softwareUpdateInfo.getHostName())) {
			return RFIDResults.RFID_RM_NO_UPDATION_IN_PROGRESS;
		}

		// The trimmed name is only logged; the adapter receives the original info object.
		String filename = softwareUpdateInfo.getHostName().trim();

		LOGGER.log(Level.INFO, "ngeaccess software update " + filename);
		return nGEAdapter.UpdateSoftware(softwareUpdateInfo);
	}

	private void requestPermission() {
		// The rationale check casts the stored context directly to Activity, while the request
		// goes through getActivity. When a rationale should be shown, only a log line is written
		// and no request is made.
		if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) contextGlobal, "android.permission.READ_EXTERNAL_STORAGE")) {
			LOGGER.log(Level.INFO, "ngeaccess request permission ");
		} else {
			ActivityCompat.requestPermissions(getActivity(contextGlobal), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
		}
	}

	public Activity getActivity(Context context) {
		// Unwraps ContextWrapper layers recursively until an Activity appears. A null context, or
		// one that is not a wrapper, yields null.
		if (context == null) {
			return null;
		} else if (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return getActivity(((ContextWrapper) context).getBaseContext());
			}
		} else {
			return null;
		}
	}

	private boolean checkPermission() {
		LOGGER.log(Level.INFO, "ngeaccess checkPermission");
		// A null context counts as permission not granted.
		if (contextGlobal != null) {
			int result = contextGlobal.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
			if (result == PackageManager.PERMISSION_GRANTED) {
				LOGGER.log(Level.INFO, "ngeaccess checkPermission PERMISSION_GRANTED: " + result);
				return true;
			} else {
				LOGGER.log(Level.INFO, "ngeaccess checkPermission PERMISSION NOT GRANTED: " + result);
				return false;
			}
		} else {
			LOGGER.log(Level.INFO, "context global value is null");
			return false;
		}

	}
	@Override
	public RFIDResults GetUpdateStatus(int hReader, UpdateStatus updateStatus) {
		return nGEAdapter.GetUpdateStatus(updateStatus);
	}
	@Override
	protected RFIDResults SetFrequencySetting(int hReader, boolean bIsHoppingOn, int[] channelsIndexes){
				// The hopping flag is not used; only the channel indexes are sent.
				return nGEAdapter.RFID_SetFrequencySetting(channelsIndexes);
	}

	@Override
	public RFIDResults C1G2SpecificFieldWriteAccessOperation(int hReader, String tagPattern, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
		return null;
	}
	/**
	 * compareAndSet makes acquisition a single atomic test-and-set that never waits. true means
	 * this caller now holds the lock and must release it with unLockApi.
	 */
	private synchronized Boolean lockApi(){
		if(APILock.compareAndSet(false, true)){
			return true;
		}
		return false;
	}
	private synchronized void unLockApi(){
		// Releases unconditionally, so a call made without holding the lock also frees it for
		// another caller.
		APILock.set(false);
	}
}
