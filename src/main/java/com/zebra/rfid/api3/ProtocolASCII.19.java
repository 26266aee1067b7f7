package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * ASCII-protocol implementation of ProtocolAbstract. Most operations are not supported here and
 * return RFID_READER_FUNCTION_UNSUPPORTED without touching their arguments. Only the charge
 * terminal and battery statistics calls send commands to the reader.
 */
class ProtocolASCII extends ProtocolAbstract {
    /**
     * One flag per instance is shared by setChargeTerminalEnable, getChargeTerminalState and
     * GetBatteryStats, so at most one of them runs at a time on this object. It starts false,
     * meaning unlocked.
     */
    private AtomicBoolean APILock = new AtomicBoolean(false);

    @Override
    protected RFIDResults SetActiveRegion(String regionName, String standardName) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    @Override
    protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    @Override
    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults Restart(int readerHandleManagementHandle) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfig(int readerHandle){
        // Like the other stubs, this does not contact the reader and always reports the operation
        // as unsupported.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The user app methods return an int, so they return the numeric code of
     * RFID_READER_FUNCTION_UNSUPPORTED rather than the enum itself.
     */
    @Override
    protected int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int UninstallUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int StartUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int StopUserApp(int readerHandleManagementHandle, String appName){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    @Override
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Non-blocking try-lock. A second caller is not queued; it gets false at once and its method
     * returns RFID_API_LOCK_ACQUIRE_FAILURE. Callers must call unLockApi only after this returned
     * true, or they could release another caller's lock.
     */
    private synchronized Boolean lockApi() {
        if (APILock.compareAndSet(false,true)){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Each locking method calls this from a finally block, so the flag is cleared on normal
     * return, early return and any exception thrown inside the try.
     */
    private synchronized void unLockApi() {
        APILock.set(false);
    }

    public static void statusLedBlink() {
        API3TransportWrapper.LedBlink();
    }

    private enum Logstates {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE,
    }

    @Override
    public RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ExportProfileToReaderUri(int  readerHandleManagementHandle,Uri profile,Context context,String profileName,boolean activation){
        // Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context activity, String profile) {
        //Function not supported
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This overload, which takes a Context and a Uri list, is unsupported too, like the
     * two-argument UpdateSoftware above.
     */
    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setChargeTerminalEnable(boolean enable){
        ASCIIProcessor.LOGGER.log(Level.INFO, "setChargeTerminalEnable");
        if(lockApi()) {
            try {
                Command_ChargeTerminal chargeTerminal = new Command_ChargeTerminal();
                // true sends the enable form of the command and false sends the disable form.
                // There is no separate no-change option.
                if(enable){
                    chargeTerminal.setEnable();
                }
                else {
                    chargeTerminal.setDisable();
                }
                // The status of the "chargeterminal" reply becomes the result. An IOException
                // while sending is reported as RFID_COMM_SEND_ERROR instead.
                sendCommand(chargeTerminal);
                return GetStatus("chargeterminal",null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setChargeTerminal", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setChargeTerminal");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults getChargeTerminalState(String[] state){
        if(lockApi()) {
            // Starts as success so only the send or status check can change the outcome.
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Asks for the current charge terminal setting. GetStatus must report success
                // before the shared response field is read.
                sendCommand(COMMAND_TYPE.COMMAND_CHARGETERMINAL, CONFIG_TYPE.CURRENT);
                results = GetStatus("chargeterminal",null);
                // Returning here still runs the finally block, so the lock is released. In that
                // case state is left unchanged.
                if(results != RFIDResults.RFID_API_SUCCESS) return results;
                // state must have at least one element. An empty array throws
                // ArrayIndexOutOfBoundsException, which is not caught, though the lock is still
                // released.
                state[0] = ASCIIHelper.chargerTerminalResponse.ChargeTerminalStatus;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching ChargeTerminalState");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return results;
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ChargeTerminalState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics){
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_BatteryStats getBatteryStats = new Command_BatteryStats();
                sendCommand(getBatteryStats);
                // The status is awaited under the "getgiftedbattattributes" name. Fields are read
                // only when it reports success.
                results = GetStatus("getgiftedbattattributes",null);
                if(results != RFIDResults.RFID_API_SUCCESS) return results;
                // If no response map is present, nothing is copied and the method still returns
                // RFID_API_SUCCESS with batteryStatistics unchanged.
                if(ASCIIHelper.batteryStatsResponse != null) {
                    try {
                        // A missing key makes requireNonNull throw NullPointerException, which is
                        // mapped to RFID_API_UNKNOWN_ERROR below. Fields set before the missing
                        // key stay set, so the caller can get a partly filled object. A value that
                        // is not an integer makes parseInt throw NumberFormatException, which is
                        // not caught here. It reaches the caller, but the finally block still
                        // releases the lock.
                        batteryStatistics.setStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATUS"))));
                        batteryStatistics.setVoltage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_VOLTAGE"))));
                        batteryStatistics.setCurrent(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CURRENT"))));
                        batteryStatistics.setPercentage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PERCENTAGE"))));
                        batteryStatistics.setHealth(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATE_OF_HEALTH"))));
                        batteryStatistics.setTemperature(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PACK_TEMPERATURE"))));
                        // Model number, manufacture date and battery id are stored as strings. The
                        // serial number and the other fields are parsed as decimal integers, for
                        // example "85" becomes 85.
                        batteryStatistics.setModelNumber(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MODEL_NUMBER")));
                        batteryStatistics.setManufactureDate(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MANUFACTURE_DATE")));
                        batteryStatistics.setFullChargeCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_FULL_CHARGE_CAPACITY"))));
                        batteryStatistics.setCycleCount(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CYCLE_COUNT"))));
                        batteryStatistics.setSerialNumber(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_SERIAL_NUMBER"))));
                        batteryStatistics.setTimeToFullCharge(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_TIME_TO_FULL_CHARGE"))));
                        batteryStatistics.setCharging(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGING_Y_N"))));
                        batteryStatistics.setRemainingCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_REMAINING_CAPACITY"))));
                        batteryStatistics.setChargeStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGE_STATUS"))));
                        batteryStatistics.setDesignCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_DESIGN_CAPACITY"))));
                        batteryStatistics.setBatteryId(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_ID")));
                    } catch (NullPointerException e) {
                        results = RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching Battery Stats");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return results;
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Battery Stats");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    // Throws any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
