/*
 * Finds one RFID reader, connects to it and turns text management commands into reader
 * configuration calls, all through a single lazily created shared instance. initialize must run
 * before the other methods, since it sets rfidReader from the first transport whose reader list is
 * not empty. Write parses antenna and query commands into SetAntennaConfig and SetQueryParams.
 * Those, the firmware, device-info, version and capability calls report by adding status strings
 * to the static MgmtData queue, which ReadData drains one entry at a time. The reset, region and
 * frequency methods return int codes instead, and the connect methods report through a local
 * broadcast.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class RFIDManagerAPI {

	private static final String TAG = "RFIDManagerAPI";

	/**
	 * Return codes used by the int-returning methods; queued status strings embed EXCEPTION as the
	 * digit 1.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = -1;
	public static final int EXCEPTION = 1;

	/**
	 * Shared result queue: the configuration, firmware and info methods add one string per call
	 * and ReadData takes them in order. Being static, it is shared by every instance and outlives
	 * any single reader.
	 */
	protected static BlockingQueue<String> MgmtData = new LinkedBlockingDeque<String>();

	private static RFIDManagerAPI mRfidManagerAPI = null;

	private Readers readers;
	private RFIDReader rfidReader;
	String region = "";
	boolean isHoppingEnabled = true;

	int transitPower = 0, linkProfileIndex = 0;
	long tari = 0;
	String[] enabledChannels;

	int querySelect = 0, session = 0, invState = 0 ;

    boolean isTemp = false, isBattery = false, isPower = false;

	/**
	 * Replaced by the reader's available-antenna list whenever SetAntennaConfig or SetQueryParams
	 * runs.
	 */
	protected short[] antennaList = {1};

	/**
	 * Power values compared, times ten, against the reader's power-level table for antenna 1 and
	 * for all other antennas.
	 */
	int powerAnt1 = 240, powerAnt2 = 240;

	int m_hReaderManagementHandle = 0;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RFIDManagerAPI getRFIDManagerAPI(){
	    if (mRfidManagerAPI == null)
            mRfidManagerAPI = new RFIDManagerAPI();
		return mRfidManagerAPI;
	}

	// Picks the first available reader, trying the transports one after another.
	public void initialize(Context mContext, ENUM_TRANSPORT type) throws InvalidUsageException
	{
		// Each later transport is tried only while the previous list is non-null and empty, so a
		// null list stops the fallback and leaves rfidReader unchanged. For example, if USB finds
		// nothing and Bluetooth finds one reader, that reader is used and the two serial checks
		// are skipped because the size is 1.
		Log.d(TAG, "Fetching Readers");
		ArrayList<ReaderDevice> availableRFIDReaderList ;

		// On these two product values a single lookup over all transports replaces the ordered
		// fallback.
		if (Build.PRODUCT.equals("TC27R") || Build.PRODUCT.equals("TC22R"))
		{
			// readers is rebuilt for each transport tried, so it ends up holding the last one
			// queried.
			readers = new Readers(mContext, ENUM_TRANSPORT.ALL);
			availableRFIDReaderList = readers.GetAvailableRFIDReaderList();


			if (availableRFIDReaderList != null && availableRFIDReaderList.size() > 0) {
				rfidReader = availableRFIDReaderList.get(0).getRFIDReader();
			}
		}
		else
		{

			//Fetch the First USB device
			readers = new Readers(mContext, ENUM_TRANSPORT.SERVICE_USB);
			availableRFIDReaderList = readers.GetAvailableRFIDReaderList();

			if (availableRFIDReaderList != null && availableRFIDReaderList.size() > 0) {
				rfidReader = availableRFIDReaderList.get(0).getRFIDReader();
			}
			if (availableRFIDReaderList != null && availableRFIDReaderList.size() == 0) {
				//Fetch the First Bluetooth device
				readers = new Readers(mContext, ENUM_TRANSPORT.BLUETOOTH);
				availableRFIDReaderList = readers.GetAvailableRFIDReaderList();
				if (availableRFIDReaderList != null && availableRFIDReaderList.size() > 0) {
					rfidReader = availableRFIDReaderList.get(0).getRFIDReader();
				}
			}

			if (availableRFIDReaderList != null && availableRFIDReaderList.size() == 0) {
				//Fetch the First serial service device
				readers = new Readers(mContext, ENUM_TRANSPORT.SERVICE_SERIAL);
				availableRFIDReaderList = readers.GetAvailableRFIDReaderList();
				if (availableRFIDReaderList != null && availableRFIDReaderList.size() > 0) {
					rfidReader = availableRFIDReaderList.get(0).getRFIDReader();
				}
			}
			if (availableRFIDReaderList != null && availableRFIDReaderList.size() == 0) {

				//Fetch the First RE serial device
				readers = new Readers(mContext, ENUM_TRANSPORT.RE_SERIAL);
				availableRFIDReaderList = readers.GetAvailableRFIDReaderList();
				if (availableRFIDReaderList != null && availableRFIDReaderList.size() > 0) {
					rfidReader = availableRFIDReaderList.get(0).getRFIDReader();
				}
			}
		}

	}

	/**
	 * Returns true only if the reader reports itself connected after cspConnect. On success
	 * nothing is broadcast; a failure broadcasts the fail action and then rethrows the exception.
	 */
	public boolean connect() throws InvalidUsageException, OperationFailureException {

		boolean flag = false;

		try {
			Log.d(TAG, "Connecting to reader");
			rfidReader.cspConnect();
			if (rfidReader.isConnected()) {
				Log.d(TAG, "connected to reader");
				flag = true;
			}
		} catch (InvalidUsageException | OperationFailureException e) {
			sendBroadCast(false);
			throw e;
		}
		return flag;
	}

	/**
	 * Both outcomes start from the connected action, and a failure swaps in the fail action. The
	 * broadcast goes through the context held in Readers.m_scontext, not one passed in here.
	 */
	private void sendBroadCast(boolean flag) {
		Log.i(TAG, "Connect Status = "+flag);
		Intent intentConnect = new Intent("status_ReaderConnected");
		if (!flag) { intentConnect.setAction("status_ReaderConnectFail"); }
		intentConnect.putExtra(Constants.EXTRA_DEVICE, "RFD2000");
		LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intentConnect);
	}

	// Parses a management command string and applies it to the reader.
	public void Write(String text) {

		// Checks run in order and the first substring match wins, so any command containing "gr"
		// is only logged. The status, version and capability branches also only log and queue
		// nothing.
		Log.d(TAG, text);
		if (text.contains("gr")) {
			Log.d(TAG, text);
		} else if (text.contains(".gd ") || text.contains("getdevicestatus")) {
			Log.d(TAG, "get device status requested");
		} else if (text.contains(".gv ") || text.contains("getversion")) {
			Log.d(TAG, "get version requested");
		} else if (text.contains(".gc ") || text.contains("getcapabilities")) {
			Log.d(TAG, "geting capabilites requested");
		}  else if (text.contains("restorefactorydefaults")) {
			Log.d(TAG, "resetting reader");
			// Reset results are discarded here and no status string is queued for them.
			ResetReaderToFactoryDefaults();
		}  else if (text.contains("reset")) {
			ResetReader();
		}  else if (text.contains("sg") || text.contains("setregulatory")) {
			// regulatory commands are not handled here
		}
		else if (text.contains("setantennaconfiguration")) {
			Log.d(TAG, "setting antenna config");
			// Commands are split on single spaces; each option's value is the token right after
			// its flag token.
			String[] s = text.split(" ");
			String power = "" ;
			String index = "" ;
			String tari = "";
			if (text.contains(".p") || text.contains(".power")) {
				for (int i = 0; i < s.length; i++) {
					// This loop has no break, so if several tokens match, the last match supplies
					// the value. A token containing "power" anywhere also counts as a flag.
					if ((".p").equals(s[i].trim()) || ".power".equals(s[i].trim()) || s[i].trim().contains("power"))
						power = s[i + 1].trim();

				}
				// If no token matched, the empty string reaches parseInt and a
				// NumberFormatException leaves Write before any reader call.
				transitPower = Integer.parseInt(power);
			}

			if (text.contains(".lx") || text.contains(".linkprofileindex")) {
				for (int i = 0; i < s.length; i++) {
					if ((".lx").equals(s[i].trim()) || ".linkprofileindex".equals(s[i].trim()) || s[i].trim().contains("linkprofileindex"))
						index = s[i + 1].trim();
				}
				linkProfileIndex = Integer.parseInt(index);
			}
			// This test needs a space after the flag, unlike the power and link-profile tests.
			if (text.contains(".ta ") || text.contains(".tari ")) {
				for (int i = 0; i < s.length; i++) {
					if ((".ta").equals(s[i]) || ".tari".equals(s[i].trim()) || s[i].trim().contains("tari"))
						tari = s[i + 1].trim();
				}
				this.tari = Long.parseLong(tari);
			}
			Log.d(TAG, "API call to set antenna config");
			// Values come from the fields, so an option left out of this command reuses the last
			// value parsed, or 0. For example, "setantennaconfiguration .p 270 .lx 3" sends power
			// 270, tari as before and profile 3.
			SetAntennaConfig(transitPower, this.tari, linkProfileIndex);
		}
		else if(text.contains("qp ") || text.contains("setqueryparams")) {
			Log.d(TAG, "setting query params-3.0.0.5");
			String[] s = text.split(" ");
			String session = "", invState = "", querySelect = "";
			Log.d(TAG, "setting query params-New-2");
			if(text.contains(".e") || text.contains(".queryselect")){
				Log.d(TAG, "setting query params-New-3");
				Log.d(TAG, "length->"+s.length);
				for(int i = 0 ; i < s.length ; i++){
					Log.d( "parseQueryString: ",  s[i]);
					// These loops stop at the first match. "setqueryparams .e 2 .i 1 .j 0" gives
					// select 2, session 1 and target 0.
					if ((".e").equals(s[i].trim()) || ".queryselect".equals(s[i].trim()) || s[i].trim().contains("queryselect"))
					{
						Log.d( "queryselect: ",  s[i+1]);
						querySelect = s[i + 1];
						break;
					}
				}
				// The select value is parsed untrimmed, unlike the target value further down.
				this.querySelect = Integer.parseInt(querySelect);
			}
			Log.d(TAG,  "setting query params-New-4");

			if (text.contains(".i") || text.contains(".querysession")) {
				for (int i = 0; i < s.length; i++) {
					Log.d( "parseQueryString: ",  s[i]);
					if ((".i").equals(s[i]) || ".querysession".equals(s[i].trim()) || s[i].trim().contains("querysession"))
					{
						Log.d( "querysession: ",  s[i+1]);
						session = s[i + 1];
						break;
					}
				}
				this.session = Integer.parseInt(session);
			}
			Log.d(TAG,  "setting query params-New-5");
			if (text.contains(".j") || text.contains(".querytarget")) {
				for (int i = 0; i < s.length; i++) {
					Log.d( "parseQueryString: ",  s[i]);
					if ((".j").equals(s[i]) || ".querytarget".equals(s[i].trim()) || s[i].trim().contains("querytarget"))
					{
						invState = s[i + 1];
						Log.d( "querytarget: ",  s[i+1]);
						break;
					} else Log.d( "querytarget: ",  "1");
				}
				Log.d( "querytarget: ",  invState);
				// A target of exactly "0" skips parsing; any other value is trimmed and parsed.
				this.invState = "0".equals(invState.trim()) ? 0 : Integer.parseInt(invState.trim());
				Log.d( "querytarget: ",  "3");
			}

			Log.d(TAG, "API call to set query params");
			// As with antenna config, options missing from the command fall back to the values
			// stored by earlier calls.
			SetQueryParams(this.session, this.invState, this.querySelect);
		}
	}

	public void SetAntennaConfig(int transitPower, long tari, int linkProfileIndex) {

		int panIdx = 0;

		int pmw = 0;

		try {

			Log.d(TAG, "setting antenna config method");
			// The list is fetched again inside the loop, so configFlag is true for antennas that
			// still appear in that second list.
			antennaList = rfidReader.Config.Antennas.getAvailableAntennas();
			for (int i = 0; i < antennaList.length; i++) {
				boolean configFlag = false;
				for (short antenna : rfidReader.Config.Antennas.getAvailableAntennas()) {
					if (antenna == antennaList[i]) {
						configFlag = true;
						break;
					}
				}

				if (configFlag) {
					// Looks for the table entry equal to ten times the antenna's stored power
					// value, and stops at the first match.
					for (int j = 0; j < rfidReader.ReaderCapabilities.getTransmitPowerLevelValues().length; j++) {
						pmw = antennaList[i] == 1 ? powerAnt1 : powerAnt2;
						if (rfidReader.ReaderCapabilities.getTransmitPowerLevelValues()[j] == pmw * 10) {
							panIdx = j;
							break;
						}
					}
					Antennas.AntennaRfConfig config;
					config = rfidReader.Config.Antennas.getAntennaRfConfig(antennaList[i]);
					// The transitPower argument is applied directly as the transmit power index
					// for every configured antenna.
					config.setTransmitPowerIndex(transitPower);
					config.setrfModeTableIndex(linkProfileIndex);
					config.setTari(tari);
					Log.d(TAG, "set antenna config API called");
					rfidReader.Config.Antennas.setAntennaRfConfig(antennaList[i], config);
					Log.d(TAG, "setting antenna config successfully completed");
				}
			}
			// OK is queued only after every antenna was written. On an exception the failure is
			// queued instead, so a ReadData caller learns of it.
			MgmtData.add("Command: setantennaconfiguration,Status:OK");
		} catch (InvalidUsageException | OperationFailureException e1) {
			Log.d(TAG, "Error in setting antenna config");
			// A failure on any antenna ends the loop, so antennas before it keep their new
			// settings and only the failure string is queued.
			MgmtData.add("Command: setantennaconfiguration,Status:" + EXCEPTION);
		}
	}

	public void SetQueryParams(int session, int invState, int querySelect) {

		try {
			// apply the query parameters to every available antenna
			Log.d(TAG, "setting query params entered");
			// Every available antenna gets the same session, inventory state and SL flag.
			antennaList = (rfidReader.Config.Antennas.getAvailableAntennas());
			Log.d(TAG, Integer.toString(antennaList.length));
			for (int i = 0; i < antennaList.length; i++) {
				Log.d(TAG, ":AntID-" + Integer.toString(antennaList[i]));
				Log.d(TAG, "get singulation control");
				Antennas.SingulationControl singulationControl = rfidReader.Config.Antennas.getSingulationControl(antennaList[i]);
				Log.d(TAG, "SS " + singulationControl.getSession().getValue());
				Log.d(TAG, "invs " + singulationControl.Action.getInventoryState().getValue());
				Log.d(TAG, "Slt" + singulationControl.Action.getSLFlag().getValue());
				Log.d(TAG, "pop" + Integer.toString(singulationControl.getTagPopulation()));
				singulationControl.setSession(SESSION.GetSession(session));
				singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(invState));
				// Maps the requested select value to the SL flag index: 0 or 1 become 2, 2 becomes
				// 1, 3 becomes 0, and any other value passes through unchanged.
				int q = querySelect;
				if (querySelect == 0 || querySelect == 1) {
					q = 2;
				} else if (querySelect == 2) {
					q = 1;
				} else if (querySelect == 3) {
					q = 0;
				}
				singulationControl.Action.setSLFlag(SL_FLAG.GetSLFlag(q));
				// Tag population is read and written back unchanged so the write keeps the current
				// value.
				singulationControl.setTagPopulation(singulationControl.getTagPopulation());
				rfidReader.Config.Antennas.setSingulationControl(antennaList[i], singulationControl);
			}
			// The OK string is queued only after every antenna was written.
			MgmtData.add("Command: setqueryparams,Status:OK");
		} catch (InvalidUsageException | OperationFailureException e1) {
			Log.d(TAG, "Error in setting singulation control - query params");
			MgmtData.add("Command: setqueryparams,Status:" + EXCEPTION);
		}
	}

	/**
	 * Returns ERROR without touching the reader when the transport wrapper is not connected,
	 * EXCEPTION if the reset call throws, and SUCCESS otherwise.
	 */
	public int ResetReaderToFactoryDefaults() {

		int flag = SUCCESS;

		if (!API3TransportWrapper.isConnected()) return ERROR;

		try {
			Log.d(TAG, "ResetReader - reset factory defaults");
			rfidReader.Config.resetFactoryDefaults();
			Log.d(TAG, "ResetReader call completed - reset factory defaults completed");
		} catch (InvalidUsageException | OperationFailureException e) {
			flag = EXCEPTION;
		}
		return flag;
	}

	/**
	 * Uses the same connected check and return codes as the factory reset, but calls the reader's
	 * reset action.
	 */
	public int ResetReader() {

		int flag = SUCCESS;

		if (!API3TransportWrapper.isConnected()) return ERROR;

		try {
			rfidReader.Actions.reset();
		} catch (InvalidUsageException | OperationFailureException e) {
			flag = EXCEPTION;
		}
		return flag;
	}

	/**
	 * Blocks until a status string is queued. If the wait is interrupted, null is returned.
	 */
	public String ReadData() {

		String data = null;
		try {
			data = MgmtData.take();
		} catch (InterruptedException e) {
		}
		return data;
	}

	/**
	 * Queues exactly one updatefirmware status, 0 on success and 1 otherwise. Unboxing a null
	 * Boolean argument throws a NullPointerException, which the broad catch turns into the failure
	 * status.
	 */
	public boolean doFirmwareUpdate(String updatePath, Boolean unused, Boolean resetConfig) {
		String status;
		boolean updateStatus = false;
		try {
			Log.e(TAG, "Call to firmware update api");

			if (FirmwareUpdate(updatePath, unused, resetConfig)) {
				status = "Command:updatefirmware,Status:"+SUCCESS;
				updateStatus = true;
			}
			else
				status = "Command:updatefirmware,Status:"+EXCEPTION;
			Log.e(TAG, "firmware update done");
			MgmtData.add(status);
		}catch (Exception e) {
			status = "Command:updatefirmware,Status:"+EXCEPTION;
			MgmtData.add(status);
			Log.e(TAG, "Firmware Update failed due to the following error: " + e);
		}
		return updateStatus;
	}

	/**
	 * Returns false without attempting an update when the reader is not connected. Otherwise the
	 * result is the update object's reported status, and any exception yields false.
	 */
	public boolean FirmwareUpdate(String updatePath, boolean unused, boolean resetConfig) {

		Log.e(TAG, "fw update path-" + updatePath + ", resetFactoryDefaults=" + resetConfig);
		boolean updateStatus = false;

		if (rfidReader.isConnected()) {
			try {
				// The two middle arguments are passed as null; only the path and the reset flag
				// are supplied.
				SoftwareUpdateInfo updateInfo =
						new SoftwareUpdateInfo(updatePath, null, null,
								resetConfig
						);
				Log.e(TAG, "begin fw update");

				SoftwareUpdate mUpdate = new SoftwareUpdate();
				mUpdate.Update(updateInfo);
				updateStatus = mUpdate.getUpdateStatus();
			} catch (Exception e1) {
				Log.d(TAG, "Update failed " + e1.getMessage());
			}
		}

		return updateStatus;
	}


	/**
	 * The parameters shadow the fields of the same names, so those fields are left unchanged. A
	 * NullPointerException, for example from a reader that was never found, is caught and reported
	 * as EXCEPTION.
	 */
	public int configureActiveRegionAndFrequencies(String region, boolean isHoppingEnabled, String[] enabledChannels) {

		try {
			Log.e(TAG,"Setting regulatory call with rfidreader connection check");
			if (!rfidReader.isConnected())
			{
				Log.e(TAG,"failed to connect with reader");
				return ERROR;
			}

			Log.e(TAG,"Set frequency");

			return SetRegulatory(region, isHoppingEnabled, enabledChannels);

		} catch (NullPointerException ex) {
			Log.e(TAG,"Failed to set region! " + ex.getMessage());
			return EXCEPTION;
		}
	}

	/**
	 * The region code is the first comma-separated part of the map entry for the territory. Any
	 * exception in this method, including one from that lookup, gives EXCEPTION.
	 */
	private int SetRegulatory(String Territory, boolean isHoppingEnabled, String[] enabledChannels) {
		Log.e("GTM", "SetFrequency method");
		int status = SUCCESS;
		try {
			String regionCode = RegionMapping.regionMap.get(Territory).split(",")[0];
			String regionStandard = "ETSI";
			RegionInfo regionInfo = null;

			// find the supported region matching the region code
			java.util.List<RegionInfo> supportedRegions = rfidReader.ReaderCapabilities.SupportedRegions.m_SupportedRegions;
			// The first supported region whose code matches is used; if none matches, ERROR is
			// returned before anything is written.
			for (RegionInfo r : supportedRegions) {

				if (r.getRegionCode().equals(regionCode)) {
					regionInfo = r;
					break;
				}
			}

			if (null == regionInfo) {
				return ERROR;
			}

			// without configurable hopping or a channel list only the region is activated
			if(!(regionInfo.isHoppingConfigurable() && isHoppingEnabled && enabledChannels != null)) {
				// The standard always comes from the matched region's name, overriding the initial
				// default.
				regionStandard = regionInfo.getName(); //region standard logic
				status = setActiveRegion(regionCode, regionStandard);
				Log.d(TAG, "Region activated successful.Setting Channel(s).");
			} else {
				// parse the requested channel indexes, then activate region and channels
				Log.d(TAG, "Index Channel");

				// Prints the supported channels numbered from 1.
				for (int i = 0; i < regionInfo.getSupportedChannels().length; i++) {
					System.out.println((i + 1) + " " + regionInfo.getSupportedChannels()[i]);
				}

				// An empty channel array returns ERROR before the region is activated.
				if (enabledChannels.length == 0) {
					Log.d(TAG, "Channels Not Available to set");
					return ERROR;
				}
				int i = 0;
				int[] channelList = new int[enabledChannels.length];
				for (String cIndex : enabledChannels) {
					if (i == 0) {
						Log.d(TAG, "Selected Channel index(s)" + cIndex);
					} else {
						Log.d(TAG, "," + cIndex);
					}
					i++;
					try {
						// Any entry that is not an integer returns ERROR, also before the region
						// is touched. For example, {"1","5"} becomes [1,5].
						channelList[i - 1] = (Integer.parseInt(cIndex));
					} catch (Exception ex) {
						Log.d(TAG, "Channels list from Stage now is Invalid - " + ex.getMessage());
						return ERROR;
					}
				}

				regionStandard = regionInfo.getName(); //region standard logic
				status = setActiveRegion(regionCode, regionStandard);

				if (status == SUCCESS) {
					Log.d(TAG, "Region activated successful.Setting Channel(s).");
					// Channels are set only if region activation succeeded; a non-empty list
					// always makes this true.
					boolean setHop = (channelList.length > 0);

					status = setFrequencySetting(setHop, channelList);
				}
			}
		} catch (Exception e1) {
			System.out.println("Failed to set region!");
			status = EXCEPTION;
		}

		Log.e("GTM", "Regulatory Config Update via CSP -> " + status);

		return  status;
	}

	/**
	 * Uses connect() rather than cspConnect() and broadcasts the outcome whether it succeeds or
	 * fails.
	 */
	public void Connect(String clientid) {
		boolean connectStatus = true;
		try {
			Log.e(TAG, "Connect to reader");
			rfidReader.connect();
		} catch (InvalidUsageException | OperationFailureException invalidUsageException) {
			connectStatus = false;
		}
		sendBroadCast(connectStatus);
	}

	public void Disconnect() {
		try {
			Log.e(TAG, "reader disconnect");
			// Disconnect failures are swallowed, so callers get no signal of them.
			rfidReader.disconnect();
		} catch (InvalidUsageException | OperationFailureException invalidUsageException) {
		}
	}

	public void deInit() {
		Disconnect();
	}

	/**
	 * Closes the transport wrapper, separate from the reader-level disconnect in deInit.
	 */
	public void deInitTransportLayer() {
		API3TransportWrapper.Disconnect();
	}



	public int setActiveRegion(String territory, String standard) throws InvalidUsageException, OperationFailureException {
		// TextUtils.isEmpty is also true for null, so a null territory or standard returns ERROR.
		if (TextUtils.isEmpty(territory)) return ERROR;
		if (TextUtils.isEmpty(standard)) return ERROR;

		Log.e("GTM", "Selected Region -> " + territory + ", " + standard);
		RFIDResults results = API3Wrapper.SetActiveRegion(territory, standard);
		// Any result other than API success maps to ERROR.
		if (RFIDResults.RFID_API_SUCCESS != results) return ERROR;
		return SUCCESS;
	}

	public int setFrequencySetting(boolean isHoppingEnabled, int[] channelIndexList) throws InvalidUsageException, OperationFailureException {
		// With hopping off, no call is made and ERROR is returned; otherwise hopping is always
		// sent as true.
		if (!isHoppingEnabled) return ERROR;
		RFIDResults results = API3Wrapper.SetFrequencySetting(m_hReaderManagementHandle, true, channelIndexList);
		if (RFIDResults.RFID_API_SUCCESS != results) return ERROR;
		return SUCCESS;
	}

	/**
	 * Queues one three-line string holding battery, power and temperature notifications.
	 */
	public void GetDeviceInfo() {

		BatteryStatistics batteryStatistics = null;
		try {
			batteryStatistics = rfidReader.Config.getBatteryStats();
			boolean b = false;
			// Charging is true only when the state equals "charging", ignoring case; an empty or
			// other state gives false. For example, 80 percent and "Charging" produce "Level:80%
			// ,Charging:true".
			if (!TextUtils.isEmpty(batteryStatistics.getCurrentState())) {
				if ("charging".equalsIgnoreCase(batteryStatistics.getCurrentState()))
					b = true;
				else b = false;
			}
			String Battery = "Notification:BatteryEvent,Cause:User Request,Level:" + batteryStatistics.getPercentage() + "% ,Charging:" + b;
			String deviceInfo = Battery + "\nNotification:PowerEvent,Cause:User Request,Voltage:" + batteryStatistics.getVoltage() + ",Current:NA,Power:NA\n" +
					"Notification:TemperatureEvent,Cause:User Request,STM32 Temp:-1,Radio PA Temp:" + batteryStatistics.getTemperature() + "\u00B0C";
			MgmtData.add(deviceInfo);

		} catch (OperationFailureException | InvalidUsageException operationFailureException) {
			// A failure queues a getdevicestatus status string instead of the notifications.
			MgmtData.add("Command:getdevicestatus,Status:" + EXCEPTION);
		}
	}

	public void GetVersion() {
		try {
			String version = rfidReader.versionInfo().getVersion();
			// Only the version and model name come from the reader; the other component rows are
			// fixed text.
			String versionInfo = "Command:getversion "+",Status:OK,"+ "Device:," + "Version:" + version +
					"\n,," + "CRIMAN_DEVICE,NA" +
					"\n,," + "BLUETOOTH,NA" +
					"\n,," + "NGE,NA" +
					"\n,," + "HARDWARE," + rfidReader.ReaderCapabilities.getModelName() + ",PRE+" +
					"\n,," + "WIFI,SD9098---NA" +
					"\n";
			MgmtData.add(versionInfo);
		} catch (InvalidUsageException invalidUsageException) {
			// Both exception types queue the same failure string.
			MgmtData.add("Command:getversion ,Status:" + EXCEPTION);
		} catch (OperationFailureException operationFailureException) {
			MgmtData.add("Command:getversion ,Status:" + EXCEPTION);
		}
	}

	public void GetCapabilities() {

		Log.d(TAG, "Getting reader capabilities");
		// Unlike the other info methods, nothing here is caught, so an exception propagates and
		// nothing is queued.
		String deviceCapabilities = "Command:getcapabilities ,Status:OK,Name:,Value:" +
				"\n,,SERIAL_NUMBER," + rfidReader.ReaderCapabilities.getSerialNumber() +
				"\n,,MODEL_NAME," + rfidReader.ReaderCapabilities.getModelName() +
				"\n,,MANUFACTURER_NAME," + "Zebra Tech Inc" +
				"\n,,MANUFACTURING_DATE," + "NA" +
				"\n,,SCANNER_NAME," + "NA" +
				"\n,,ASCII_VERSION," + "NA" +
				"\n,,SELECT_FILTERS," + rfidReader.ReaderCapabilities.getMaxNumPreFilters() +
				"\n,,MIN_POWER," + "0" +
				"\n,,MAX_POWER," + rfidReader.ReaderCapabilities.getTransmitPowerLevelValues()[rfidReader.ReaderCapabilities.getTransmitPowerLevelValues().length - 1] +
				"\n,,POWER_STEPS," + "NA" +
				"\n,,AIR_PROTOCOL_VERSION," + "NA" +
				"\n,,MAX_ACCESS_SEQUENCE," + rfidReader.ReaderCapabilities.getMaxNumOperationsInAccessSequence() +
				"\n,,BD_ADDRESS," + "NA" +
				"\n";

		// MAX_POWER is the last entry of the power-level table, and MIN_POWER is fixed at 0.
		MgmtData.add(deviceCapabilities);
	}
}
