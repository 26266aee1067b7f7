package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {


    /**
     * These constant names are the strings SetReaderLog and GetReaderLog accept through valueOf,
     * so renaming one changes which logtype values callers may pass.
     */
    private enum Logstates {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE
    }


    private boolean fingerRestMode;
    private int fingerRestTime;
    /**
     * Takes the API lock and releases it in finally on every path, including unchecked exceptions
     * such as a NullPointerException from a null gen2V2Params. Only IOException is mapped, to
     * RFID_COMM_SEND_ERROR. If the lock cannot be taken, nothing is sent and
     * RFID_API_LOCK_ACQUIRE_FAILURE is logged and returned.
     */
    @Override
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_authenticate cmd_auth;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");

                    // The access filter goes to the reader before the operation. If sending it
                    // does not succeed, the authenticate command is skipped and the filter's
                    // result is returned.
                    if (accessFilter != null)
                        results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_auth = new Command_authenticate();
                    cmd_auth.setMsgData(gen2V2Params.m_authenticateParams.getMsgData());
                    cmd_auth.setMsgLen(gen2V2Params.m_authenticateParams.getMsgLen());
                    cmd_auth.setcsi(gen2V2Params.m_authenticateParams.getCS());
                    cmd_auth.setExcrespLen(gen2V2Params.m_authenticateParams.getExcrespLen());
                    cmd_auth.setIncrespLen(gen2V2Params.m_authenticateParams.getIncrespLen());
                    cmd_auth.setRespLength(gen2V2Params.m_authenticateParams.getRespLen());
                    cmd_auth.setSentResp(gen2V2Params.m_authenticateParams.getSentResp());
                    cmd_auth.setStoreResp(gen2V2Params.m_authenticateParams.getStoreResp());

                    // criteria index 1 selects the access filter sent above
                        if (accessFilter != null)
                        cmd_auth.setCriteriaIndex((short) 1);
                    sendCommand(cmd_auth);
                    results = GetStatus("authenticate", null);

                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation Result " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending authenticate command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation; only the
     * Command_readbuffer payload differs.
     */
    @Override
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_readbuffer cmd_readbuffer;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_readbuffer = new Command_readbuffer();
                    cmd_readbuffer.setPassword(gen2V2Params.m_readBufferParams.getPassword());
                    cmd_readbuffer.setbitcount(gen2V2Params.m_readBufferParams.getBitCount());
                    cmd_readbuffer.setwordptr(gen2V2Params.m_readBufferParams.getWordPtr());

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_readbuffer.setCriteriaIndex((short) 1);
                    sendCommand(cmd_readbuffer);
                    results = GetStatus("readbuffer", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation, with the
     * enum parameters translated into Param_UntraceableConfig flags.
     */
    @Override
    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_untraceable cmd_untraceable;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Param_UntraceableConfig untraceableConfig = new Param_UntraceableConfig();
                    // Each TID and each range value sets at most one flag in its group. A value
                    // not compared here leaves that group's flags as the new config holds them.
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID)
                        untraceableConfig.setshowtid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID)
                        untraceableConfig.sethidesometid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID)
                        untraceableConfig.sethidealltid(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE)
                        untraceableConfig.settogglerange(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE)
                        untraceableConfig.setreducerange(true);
                    untraceableConfig.setassertu(gen2V2Params.m_untraceableParams.getAssertu());
                    untraceableConfig.setshowepc(gen2V2Params.m_untraceableParams.getShowEpc());
                    untraceableConfig.sethideepc(gen2V2Params.m_untraceableParams.getHideEpc());
                    untraceableConfig.setshowuser(gen2V2Params.m_untraceableParams.getShowUser());
                    untraceableConfig.sethideuser(gen2V2Params.m_untraceableParams.getHideUser());
                    untraceableConfig.setepcLen(gen2V2Params.m_untraceableParams.getEpcLen());

                    cmd_untraceable = new Command_untraceable();
                    cmd_untraceable.setPassword(gen2V2Params.m_untraceableParams.getPassword());
                    cmd_untraceable.UntraceableConfig = untraceableConfig;

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_untraceable.setCriteriaIndex((short) 1);
                    sendCommand(cmd_untraceable);
                    results = GetStatus("untraceable", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending untraceable command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same lock, filter-first and criteria-index sequence as G2V2AuthenticateOperation; only the
     * Command_crypto payload differs.
     */
    @Override
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation");
        if (lockApi()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            Command_crypto cmd_crypto;

            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null)
                    results = sendAccessFilter(accessFilter);

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    cmd_crypto = new Command_crypto();
                    cmd_crypto.setPassword(gen2V2Params.m_cryptoParams.getPassword());
                    cmd_crypto.setbc(gen2V2Params.m_cryptoParams.getBlockCount());
                    cmd_crypto.setChallenge(gen2V2Params.m_cryptoParams.getChallenge());
                    cmd_crypto.setKeyId(gen2V2Params.m_cryptoParams.getKeyId());
                    cmd_crypto.setProfile(gen2V2Params.m_cryptoParams.getProfile());
                    cmd_crypto.setProtMode(gen2V2Params.m_cryptoParams.getProtMode());
                    cmd_crypto.setOffset(gen2V2Params.m_cryptoParams.getOffset());
                    cmd_crypto.setExcCustom(gen2V2Params.m_cryptoParams.getExcCustom());
                    cmd_crypto.setIncCustom(gen2V2Params.m_cryptoParams.getIncCustom());

                    // criteria index 1 selects the access filter sent above
                    if (accessFilter != null)
                        cmd_crypto.setCriteriaIndex((short) 1);
                    sendCommand(cmd_crypto);
                    results = GetStatus("crypto", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation result : " + results);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending crypto command", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Access sequences are not initialized through this protocol; callers get
     * RFID_READER_FUNCTION_UNSUPPORTED.
     */
    @Override
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults StopAccessSequence(int readerHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "StopAccessSequence");
        if (lockApi()) {
            {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    // The local sequence list is cleared before the abort is sent, so it is empty
                    // afterwards even if sending the abort throws.
                    clearSequenceOpList();
                    Command_abort cmd_abort = new Command_abort();
                    sendCommand(cmd_abort);
                    return GetStatus("abort", null);
                } catch (IOException e) {
                    ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Like InitializeAccessSequence, this always returns RFID_READER_FUNCTION_UNSUPPORTED.
     */
    @Override
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        // Always reports success and never writes successCount or failureCount, so callers see
        // whatever the arrays already held.
        RFIDResults results;
            results = RFIDResults.RFID_API_SUCCESS;
        return results;
    }

    /**
     * The trace level is ignored; success is returned without contacting the reader.
     */
    @Override
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetReaderLog(String logtype, boolean state){

        Logstates logstate;
        String ZetiCommand = null;

        // Logstates.valueOf runs outside the try, so a logtype that matches no constant throws
        // IllegalArgumentException, and a null one throws NullPointerException, straight to the
        // caller. Neither becomes an RFIDResults. This method also sends without taking the API
        // lock.
        logstate = Logstates.valueOf(logtype);
        try {
            Command_Log log = new Command_Log();
            // Only three constants configure the Command_Log here. Any other valid name
            // (DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE and the two internal log states) falls to
            // default, and the log command is sent with no option, choice or target set. For the
            // handled cases, state=false writes target 0 and state=true writes 2. The exception is
            // the NGE event log, which writes 3 under the same option 3 that the error log uses.
            switch (logstate){
                case REALTIMELOGGER_STATE:
                    log.setOption((short)1);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)2:(short)0);
                    break;
                case NGEERRORLOGSTATE:
                    log.setOption((short)3);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)2:(short)0);
                    break;
                case NGEEVENTLOGSTATE:
                    log.setOption((short)3);
                    log.setChoice((short)2);
                    log.setTarget(state?(short)3:(short)0);
                    break;
                case NGEPACKETLOGSTATE:
                    // packet logging is switched through a raw test-mode command
                    ZetiCommand = state ? "tm .w PASSWORD_PLACEHOLDER .df 3\n" : "tm .w PASSWORD_PLACEHOLDER .df 1\n";
                    break;
                default:
                    break;
            }
            // The raw packet-log string replaces the Command_Log entirely, but the reply is
            // awaited under the "Log" status name on both paths.
            if (ZetiCommand != null)
                sendCommand(ZetiCommand);
            else
                sendCommand(log);
            RFIDResults results = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderLog result : " +results);
            return results;
        }
        catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred while trying to set reader log", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetReaderLog(String logtype, boolean state)
    {

        Logstates logstate;
        logstate = Logstates.valueOf(logtype);
        try {
            Command_Log log = new Command_Log();
            // Only the RAM and flash log states set option 2, with choice 3 or 5. Other names send
            // the log command unconfigured. The state argument is not read by this method.
            switch (logstate){
                case INTERNALRAMLOGSTATE:
                    log.setOption((short)2);
                    log.setChoice((short)3);
                    break;
                case INTERNALFLASHLOGSTATE:
                    log.setOption((short)2);
                    log.setChoice((short)5);
                    break;
                default:break;
            }
            sendCommand(log);
            RFIDResults results = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderLog result : " +results);
            return results;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in get reader log", e);
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    /**
     * This override for the api3 enum returns null rather than an RFIDResults and sends nothing.
     * The overload below, taking the ASCII_SDK enum, is the one that configures the reader.
     */
    @Override
    public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {

        return null;
    }

    public RFIDResults SetBluetoothMode(com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode) {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetBluetoothMode");
        if (lockApi()) {
            try {

                Command_BluetoothConfig bluetoothCmd = new Command_BluetoothConfig();
                // CDC maps to "spp_server" and HID to "hid_server". Any other mode sends btconfig
                // with no mode set. A null mode throws NullPointerException here, and the finally
                // block still releases the lock.
                switch (mode){
                    case BLUETOOTH_CDCMODE:
                        bluetoothCmd.setmode("spp_server");
                        break;
                    case BLUETOOTH_HIDMODE:
                        bluetoothCmd.setmode("hid_server");
                        break;
                    default:
                        break;
                }

                sendCommand(bluetoothCmd);
                results = GetStatus("btconfig", null);
                return results;
            }catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Only stores the values. No command goes to the reader here, and no lock is taken.
     */
    @Override
    public RFIDResults setFingerRestMode(boolean mode, int time) {
        this.fingerRestMode = mode;
        this.fingerRestTime = time  ;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults getwifi_config(String state) {
        RFIDResults results;
        if (lockApi()) {
            try {
                // The state argument is not used; the current Wi-Fi configuration is always
                // requested.
                sendCommand(COMMAND_TYPE.COMMAND_WIFICONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("wificonfig" , null);
                if (results != RFIDResults.RFID_API_SUCCESS)
                    return results;
                else
                {
                    String s = ASCIIHelper.wifiConfigResponse.NxpModuleStatus;
                }
            }catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally {
                unLockApi();
            }
            // Reached only when the status was success. The result is returned after finally has
            // released the lock.
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    public RFIDResults wifi_power(boolean poweron)
    {
        RFIDResults results;
        ASCIIProcessor.LOGGER.log(Level.INFO, "wifi_power");
        if (lockApi()) {
            try {
                Command_WifiConfig wifi_cmd = new Command_WifiConfig();
                if (poweron)
                    wifi_cmd.setwifion();
                else
                    wifi_cmd.setwifioff();
                sendCommand(wifi_cmd);
                results = GetStatus("wificonfig", null);
                return results;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in wifi_power", e);
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in wifi_power");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList) {
        RFIDResults results;
        if (lockApi()) {
            try {
                // The shared response list is emptied before sending so entries from an earlier
                // call are not copied into this caller's list.
                ASCIIHelper.wpaListProfileResponse.clear();
                Command_Wpaconfig  cmd = new Command_Wpaconfig();
                // The command sent is always the list-BSS one, whatever command is passed. The
                // argument only selects, through wifi_cmdmap, the status name that GetStatus waits
                // for.
                cmd.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(cmd);
                results = GetStatus(cmd.wifi_cmdmap.get(command), null);
                if (results != RFIDResults.RFID_API_SUCCESS)
                    return results;
                else
                {
                    // Results are appended, so entries already in wpaProfileList stay. On a
                    // non-success status the list is left unchanged, and a null list throws only
                    // after a successful status, with the lock still released in finally.
                    wpaProfileList.addAll(ASCIIHelper.wpaListProfileResponse);
                }
            }catch (IOException e)
            {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally {
                unLockApi();
            }
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

}
