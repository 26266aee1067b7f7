package com.zebra.rfid.api3;
import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_CertificateConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_WPAScan;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * ASCII protocol handling for Wi-Fi and certificate settings. Most calls hold the API lock from
 * send through status read and release it in finally, and return RFID_API_LOCK_ACQUIRE_FAILURE
 * when the lock cannot be taken.
 */
class ProtocolASCII extends ProtocolAbstract {

    @Override
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        String ChannelListMask = "";
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                // Clearing first means status only receives entries that arrive after this
                // request.
                ASCIIHelper.wifistatusmap.clear();
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(command_wpaconfig);
                // The command argument only chooses the response key; the request sent is always
                // WIFI_GETSTATUS.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
                if (retval == RFIDResults.RFID_API_SUCCESS) {
                    status.putAll(ASCIIHelper.wifistatusmap);
                    // Iterate over a copy of the keys so a change to the shared map cannot throw
                    // ConcurrentModificationException in this loop.
                    for (String key : new ArrayList<>(ASCIIHelper.wifistatusmap.keySet())) {
                        //Parse and format
                        if ((!key.equals("PreferredSSID") && !key.equals("wifi")) && !key.equals("WifiRegion")
                                && !key.equals("STATE")) {

                            if (key.equals("ChannelListMask")) {
                                String keys = ASCIIHelper.wifistatusmap.get(key);
                                // The value must be at least 2 characters long; the first two are
                                // dropped and the rest feeds ChannelListEnum.
                                ChannelListMask = keys.substring(2);
                            } else if (key.equals("2_4GHzAllowedChannelListMask")) {
                                String keys = ASCIIHelper.wifistatusmap.get(key);
                                // The value must be at least 14 characters long; for a
                                // 20-character value the last 6 become the 2.4 GHz mask. Nothing
                                // is sent after these masks are set.
                                command_wpaconfig.set_channelMask2_4Gz(keys.substring(14));
                            } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                                String keys = ASCIIHelper.wifistatusmap.get(key);
                                // Both 5 GHz masks take characters 2 to 13, 12 in all, so the
                                // value must be at least 14 long or substring throws.
                                command_wpaconfig.set_channelMask5GzNoDFS(keys.substring(2, 14));
                            } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                                String keys = ASCIIHelper.wifistatusmap.get(key);
                                command_wpaconfig.set_channelMask5GzDFS(keys.substring(2, 14));
                            }
                        }
                    }
                    // Without a ChannelListMask entry, an empty string is passed to
                    // Get_channelListMaskEnum.
                    status.put("ChannelListEnum", String.valueOf(command_wpaconfig.Get_channelListMaskEnum(ChannelListMask)));
                } else if (Build.MODEL.contains("MC33")
                        || Build.MODEL.contains("RFD8500")) {

                    retval = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }

            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetStatus");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetStatus");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults EnableWpaChannelBand(int band) {
        //Map incoming band
        ENUM_WIFI_CHANNELBAND_TYPE commandBand;

        // band must be 1 to 7; anything else returns RFID_API_PARAM_ERROR before any command is
        // built or sent.
        switch (band) {

            case 1:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ;
                break;

            case 2:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS;
                break;

            case 3:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS;
                break;

            case 4:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS;
                break;

            case 5:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS;
                break;

            case 6:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS;
                break;

            case 7:
                commandBand = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS;
                break;

            default:
                return RFIDResults.RFID_API_PARAM_ERROR;
        }

        //Command Creation
        Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;

        //Set the masks from the wifi status
        for (String key : new ArrayList<>(ASCIIHelper.wifistatusmap.keySet())) {
            if ((!key.equals("PreferredSSID") && !key.equals("wifi")) && !key.equals("WifiRegion")
                    && !key.equals("STATE")) {

                if (key.equals("2_4GHzAllowedChannelListMask")) {
                    String keys = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask2_4Gz(keys.substring(14));
                } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                    String keys = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask5GzNoDFS(keys.substring(2, 14));
                } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                    String keys = ASCIIHelper.wifistatusmap.get(key);
                    command_wpaconfig.set_channelMask5GzDFS(keys.substring(2, 14));
                }
            }
        }

        try {
            //Command Execution
            command_wpaconfig.set_wpachannelband(commandBand);
            sendCommand(command_wpaconfig);
            // The response key here is the literal "wpaconfig".
            retval = GetStatus("wpaconfig", null);
            if (retval != RFIDResults.RFID_API_SUCCESS) {
                // As in WpaGetStatus, a failure on MC33 or RFD8500 models is reported as
                // unsupported.
                if (Build.MODEL.contains("MC33")
                        || Build.MODEL.contains("RFD8500")) {
                    retval = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }
            }
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching EnableWpaChannelBand");
            retval = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return retval;
    }

    @Override
    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, ArrayList<String> wpaCertList) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                // The shared certificate list is cleared so only entries from this request are
                // copied out.
                ASCIIHelper.wpaCertificates.clear();
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES);
                sendCommand(command_wpaconfig);
                // The command argument is not used; the response key is always "upload".
                retval = GetStatus("upload", null);

                if (retval == RFIDResults.RFID_API_SUCCESS) {
                    //Add the responses to the list
                    wpaCertList.addAll(ASCIIHelper.wpaCertificates);
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetCertificates");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetCertificates");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiInputProfile) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "WpaSet");
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        //Command Creation
        Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
        com.zebra.ASCII_SDK.Param_WifiConfig wifiConfig = new com.zebra.ASCII_SDK.Param_WifiConfig();
        if (wifiInputProfile != null) {
            if (wifiInputProfile.getssid() != null) {
                //Set the SSID
                command_wpaconfig.set_wifissid("\"" + wifiInputProfile.getssid() + "\"");
            }
            // With an enterprise config, or for WIFI_PREFERRED, the profile password is not set
            // here.
            if (wifiInputProfile.getpassword() != null && wifiInputProfile.getconfig() == null && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                //Set the password
                command_wpaconfig.set_wifipassword(wifiInputProfile.getpassword());
            }
            if (wifiInputProfile.getHiddenProfile() && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                //Mark the profile as hidden
                command_wpaconfig.enableWifiHiddenProfileStatus();
            }
            if (wifiInputProfile.getprotocol() != null && command != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                switch (wifiInputProfile.getprotocol()) {
                    case WPA_Personal_TKIP:
                    case WPA2_Personal_CCMP:
                    case WPA3_Personal_SAE:
                        // Personal protocols send the profile password even when getconfig is set,
                        // so the earlier skip does not apply to them.
                        wifiConfig.setProtocol(wifiInputProfile.getprotocol());
                        command_wpaconfig.set_wifipassword(wifiInputProfile.getpassword());
                        command_wpaconfig.set_paramwificonfig(wifiConfig);
                        break;
                    case UNSUPPORTED:
                    case WPA3_Enterprise_GCMP_256_SUITEB_192:
                    case WPA3_Enterprise_GCMP_256_SHA256:
                    case WPA3_Enterprise_GCMP_128:
                    case WPA3_Enterprise_CCMP_256:
                    case WPA3_Enterprise_CCMP:
                    case WPA2_Enterprise_CCMP:
                        // An enterprise protocol without getconfig sends no wifi config block;
                        // execution then falls into default, which only breaks.
                        if (wifiInputProfile.getconfig() != null) {
                            wifiConfig.setProtocol(wifiInputProfile.getprotocol());
                            //Set the eap
                            wifiConfig.setEap(wifiInputProfile.getconfig().geteap());
                            //Set the cacert
                            wifiConfig.setCaCert(wifiInputProfile.getconfig().getcacert());
                            //Set the identity
                            wifiConfig.setIdentity(wifiInputProfile.getconfig().getidentity());

                            // geteap() must not be null here, since equals is called on it. TLS
                            // sends client certificate, private key and its password; every other
                            // EAP value sends anonymous identity and password instead.
                            if (wifiInputProfile.getconfig().geteap().equals("TLS")) {
                                //Set the clientcert
                                wifiConfig.setClientCert(wifiInputProfile.getconfig().getclientcert());
                                //Set the private key
                                wifiConfig.setPrivateKey(wifiInputProfile.getconfig().getPrivateKey());
                                //Set the PrivatePassword
                                wifiConfig.setPrivatePassword(wifiInputProfile.getconfig().getPrivatePassword());
                            } else {
                                //Set the anonymous identity
                                wifiConfig.setAnonymousIdentity(wifiInputProfile.getconfig().getAnonymousIdentity());
                                //Set the password
                                wifiConfig.setPassword(wifiInputProfile.getconfig().getPassword());
                            }
                            command_wpaconfig.set_paramwificonfig(wifiConfig);
                        }
                    default:
                        break;
                }
            }
        }

        // The profile is built before taking the lock; only sending and reading the status are
        // locked.
        if (lockApi()) {

            try {
                switch (command) {
                    case WIFI_SETCONFIG:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_ADDBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_CONNECT:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_DISCONNECT:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_SCAN:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_ENABLE:
                    // ENABLE and DISABLE return before anything is sent; returning inside try
                    // still runs finally, so the lock is released.
                    case WIFI_DISABLE:
                        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    case WIFI_PREFERRED:
                        command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED);
                        break;
                    default:
                            break;
                }
                //Command Execution
                sendCommand(command_wpaconfig);
                // The response key comes from the caller's command, looked up in wifi_cmdmap.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);

            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in WpaSet");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaSet");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    /**
     * GetWifiScanData takes one entry from this queue per call.
     */
    private BlockingQueue<Object> wifiResponseMsgQueue = new LinkedBlockingQueue<>();

    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(command_wpaconfig);
                // The command argument only picks the response key; the request sent is always
                // WIFI_lISTBSS.
                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    /**
     * This overload sends WIFI_GETSTATUS but neither clears nor copies the shared status map.
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command) {
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            try {
                //Command Creation
                Command_Wpaconfig command_wpaconfig = new Command_Wpaconfig();
                //Command Execution
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(command_wpaconfig);

                retval = GetStatus(command_wpaconfig.wifi_cmdmap.get(command), null);
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetStatus");
                retval = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetStatus");
            retval = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return retval;
    }

    @Override
    public RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetWifiScanData");
        RFIDResults retval = RFIDResults.RFID_API_SUCCESS;

        // An empty queue returns RFID_API_UNKNOWN_ERROR at once instead of blocking, so callers
        // can loop until a non-success result.
        if (wifiResponseMsgQueue.isEmpty() == false) {
            try {
                ResponseMsg response_scandata = (ResponseMsg) wifiResponseMsgQueue.take();

                if (response_scandata != null) {
                    retval = RFIDResults.RFID_API_SUCCESS;
                    // Queue entries must be Response_WPAScan, or this cast throws
                    // ClassCastException.
                    Response_WPAScan ScanDataStruct = (Response_WPAScan) response_scandata;
                    scanData.setssid(ScanDataStruct.ssid);
                    scanData.setMacaddress(ScanDataStruct.macaddress);
                    scanData.setProtocol(ScanDataStruct.Protocol);
                    scanData.setLevel(ScanDataStruct.Level);
                }
            } catch (InterruptedException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                retval = RFIDResults.RFID_API_SUCCESS;
            }
        } else {
            retval = RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return retval;
    }

    @Override
    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String value) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "CertificateManagement" + command);
        RFIDResults certResult = RFIDResults.RFID_API_SUCCESS;
        //Command Creation
        Command_CertificateConfig command_certificateConfig = new Command_CertificateConfig();
        if (lockApi()) {

            try {
                switch (command) {
                    case CERTIFICATE_LIST:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_LIST);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);
                        break;
                    case CERTIFICATE_ADD:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD);
                        // Only the file name part of the path goes into the command; the full path
                        // is used just to read the bytes locally.
                        File file = new File(value);
                        String fileName = file.getName();
                        command_certificateConfig.set_paramCertConfig(fileName);

                        // The file is read before anything is sent, so a missing or unreadable
                        // path raises IOException and ends as RFID_COMM_SEND_ERROR with no command
                        // reaching the reader.
                        byte[] fileBytes = Files.readAllBytes(Paths.get(value));

                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        // The reader waits for the file contents: send them in chunks, then read the final status
                        if (certResult == RFIDResults.RFID_API_COMMAND_TIMEOUT) {
                            // The file goes out in 480-byte slices with a 200 ms pause after each,
                            // so a 1000-byte file is written as 480, 480 and 40 bytes with about
                            // 600 ms of pauses.
                            int chunkSize = 480;
                            for (int i = 0; i < fileBytes.length; i += chunkSize) {
                                int endIndex = Math.min(i + chunkSize, fileBytes.length);
                                String chunk = new String(Arrays.copyOfRange(fileBytes, i, endIndex), StandardCharsets.UTF_8);
                                API3TransportWrapper.WriteData(chunk);
                                Thread.sleep(200);
                            }
                            // Only this status, read after the last chunk, decides whether the
                            // save step runs.
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);
                        }

                        // CERTIFICATE_SAVE is sent on a fresh command object and only after
                        // success, so a failed add or upload sends no save.
                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE);
                        command_certificateConfig.set_paramCertConfig(value);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE_ALL:
                        command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL);
                        sendCommand(command_certificateConfig);
                        certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(command), null);

                        if (certResult == RFIDResults.RFID_API_SUCCESS) {
                            command_certificateConfig = new Command_CertificateConfig();
                            command_certificateConfig.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(command_certificateConfig);
                            certResult = GetStatus(command_certificateConfig.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    // Any other command sends nothing and returns RFID_API_SUCCESS.
                    default:
                        break;

                }

            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in CertificateManagement");
                certResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } catch (InterruptedException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Interrupted Error occurred in CertificateManagement");
                certResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in CertificateManagement");
            certResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return certResult;
    }

}
