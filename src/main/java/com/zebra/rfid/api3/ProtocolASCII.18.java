package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_GetEndpointNames;
import com.zebra.ASCII_SDK.Command_IotConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;

/**
 * ASCII-protocol implementation of the endpoint and IoT configuration calls. Requests are built
 * from ASCII_SDK command objects, and replies are read back through shared fields of ASCIIHelper
 * after GetStatus.
 */
class ProtocolASCII extends ProtocolAbstract {
    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetEndpointConfiguration");
        if (endPointConfigurationInfo != null) {
            Command_EndpointConfig epConfigcommand = new Command_EndpointConfig();
            // The name is copied for any non-null type other than SOTI. A SOTI endpoint gets a
            // name only through the operation check below, so SOTI with ACTIVATE or a null
            // operation sends no epname.
            if ((endPointConfigurationInfo.getType() != null )&& (!endPointConfigurationInfo.getType().equals(ENUM_EP_TYPE.SOTI))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // DELETE, UPDATE and NEW always carry the name, whatever the type.
            if((endPointConfigurationInfo.getOperation() != null) && (endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.DELETE) || endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.UPDATE)
                    ||  endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.NEW))){
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // The constant is on the left, so a null operation yields false instead of throwing.
            boolean activate = ENUM_EP_OPERATION.ACTIVATE.equals(endPointConfigurationInfo.getOperation());
            epConfigcommand.setOperation(endPointConfigurationInfo.getOperation());
            epConfigcommand.setType(endPointConfigurationInfo.getType());
            epConfigcommand.setProtocol(endPointConfigurationInfo.getProtocol());
            epConfigcommand.setUrl(endPointConfigurationInfo.getUrl());
            // Port, keepalive, the reconnect delays and the heartbeat interval are copied only
            // when present, so an absent value leaves the command's own default in place. All
            // other fields are passed through as they are, nulls included.
            if (endPointConfigurationInfo.getPort() != null) {
                epConfigcommand.setPort(endPointConfigurationInfo.getPort());
            }
            if (endPointConfigurationInfo.getKeepalive() != null) {
                epConfigcommand.setKeepalive(endPointConfigurationInfo.getKeepalive());
            }
            epConfigcommand.setTenantid(endPointConfigurationInfo.getTenantid());
            epConfigcommand.setEncleanss(endPointConfigurationInfo.getEncleanss());
            epConfigcommand.setDscleanss(endPointConfigurationInfo.getDscleanss());
            if (endPointConfigurationInfo.getRcdelaymin() != null) {
                epConfigcommand.setRcdelaymin(endPointConfigurationInfo.getRcdelaymin());
            }
            if (endPointConfigurationInfo.getRcdelaymax() != null) {
                epConfigcommand.setRcdelaymax(endPointConfigurationInfo.getRcdelaymax());
            }
            epConfigcommand.setHostvfy(endPointConfigurationInfo.getHostvfy());
            epConfigcommand.setUsername(endPointConfigurationInfo.getUsername());
            epConfigcommand.setPassword(endPointConfigurationInfo.getPassword());
            epConfigcommand.setClientid(endPointConfigurationInfo.getClientid());
            epConfigcommand.setQossub(endPointConfigurationInfo.getQossub());
            epConfigcommand.setEnretsub(endPointConfigurationInfo.getEnretsub());
            epConfigcommand.setDsretsub(endPointConfigurationInfo.getDsretsub());
            epConfigcommand.setSubname(endPointConfigurationInfo.getSubname());
            epConfigcommand.setQospub1(endPointConfigurationInfo.getQospub1());
            epConfigcommand.setEnretpub1(endPointConfigurationInfo.getEnretpub1());
            epConfigcommand.setDsretpub1(endPointConfigurationInfo.getDsretpub1());
            epConfigcommand.setPub1name(endPointConfigurationInfo.getPub1name());
            epConfigcommand.setQospub2(endPointConfigurationInfo.getQospub2());
            epConfigcommand.setEnretpub2(endPointConfigurationInfo.getEnretpub2());
            epConfigcommand.setDsretpub2(endPointConfigurationInfo.getDsretpub2());
            epConfigcommand.setPub2name(endPointConfigurationInfo.getPub2name());
            epConfigcommand.setQoslw(endPointConfigurationInfo.getQoslw());
            epConfigcommand.setEnretlw(endPointConfigurationInfo.getEnretlw());
            epConfigcommand.setDsretlw(endPointConfigurationInfo.getDsretlw());
            epConfigcommand.setLwname(endPointConfigurationInfo.getLwname());
            epConfigcommand.setEntermstevt(endPointConfigurationInfo.getEntermstevt());
            epConfigcommand.setDstermstevt(endPointConfigurationInfo.getDstermstevt());
            epConfigcommand.setEnfwupevt(endPointConfigurationInfo.getEnfwupevt());
            epConfigcommand.setDsfwupevt(endPointConfigurationInfo.getDsfwupevt());
            epConfigcommand.setEnntwevt(endPointConfigurationInfo.getEnntwevt());
            epConfigcommand.setDsntwevt(endPointConfigurationInfo.getDsntwevt());
            epConfigcommand.setEnexceptevt(endPointConfigurationInfo.getEnexceptevt());
            epConfigcommand.setDsexceptevt(endPointConfigurationInfo.getDsexceptevt());
            epConfigcommand.setEnntpevt(endPointConfigurationInfo.getEnntpevt());
            epConfigcommand.setDsntpevt(endPointConfigurationInfo.getDsntpevt());
            epConfigcommand.setEnpwrevt(endPointConfigurationInfo.getEnpwrevt());
            epConfigcommand.setDspwrevt(endPointConfigurationInfo.getDspwrevt());
            epConfigcommand.setEnbatstevt(endPointConfigurationInfo.getEnbatstevt());
            epConfigcommand.setDsbatstevt(endPointConfigurationInfo.getDsbatstevt());
            epConfigcommand.setEntmpevt(endPointConfigurationInfo.getEntmpevt());
            epConfigcommand.setDstmpevt(endPointConfigurationInfo.getDstmpevt());
            epConfigcommand.setEnfiledlevt(endPointConfigurationInfo.getEnfiledlevt());
            epConfigcommand.setDsfiledlevt(endPointConfigurationInfo.getDsfiledlevt());
            epConfigcommand.setEnhrtbtevt(endPointConfigurationInfo.getEnhrtbtevt());
            epConfigcommand.setDshrtbtevt(endPointConfigurationInfo.getDshrtbtevt());
            if (endPointConfigurationInfo.getHbinterval() != null) {
                epConfigcommand.setHbinterval(endPointConfigurationInfo.getHbinterval());
            }
            epConfigcommand.setEnhbbtstatevt(endPointConfigurationInfo.getEnhbbtstatevt());
            epConfigcommand.setDshbbtstatevt(endPointConfigurationInfo.getDshbbtstatevt());
            epConfigcommand.setKeyalg(endPointConfigurationInfo.getKeyalg());
            epConfigcommand.setCertname(endPointConfigurationInfo.getCertname());
            epConfigcommand.setKeyname(endPointConfigurationInfo.getKeyname());
            epConfigcommand.setCacertname(endPointConfigurationInfo.getCacertname());
            String cmd = SerializeData(epConfigcommand);
            // The caller's epname is passed even when it was not set on the command, because
            // follow-up chunks of an activation need it.
            RFIDResults results = splitCommandIfNeeded(cmd, activate, endPointConfigurationInfo.getEpname());
            return results;
        }
        // A null configuration sends nothing and reports a send error.
        return RFIDResults.RFID_COMM_SEND_ERROR;
    }

    /**
     * Sends a serialized endpointconfig command, splitting it at parameter boundaries so no chunk
     * exceeds 1024 characters. For example, "endpointconfig .operation new .epname ep1" splits
     * into "endpointconfig", ".operation new" and ".epname ep1". The first chunk keeps the
     * original operation and every later chunk is an update. Returns the status of the last
     * exchange, or RFID_COMM_SEND_ERROR on an IOException.
     */
    private RFIDResults splitCommandIfNeeded(String command, boolean activate, String epname) {
        StringBuilder currentCommand = new StringBuilder();
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Split before every ".param" token; chunks longer than 1024 characters are sent as separate update commands
        String[] parameters = command.split(" (?=\\.)");
        try {
            for (String param : parameters) {
                // The extra 1 counts the space that joins the parameter to the chunk. For example,
                // a 1000-character chunk plus a 30-character parameter gives 1000 + 30 + 1 = 1031,
                // which is over 1024, so the chunk is sent first. A parameter is never cut, so one
                // that is alone over the limit still goes out whole in its own chunk.
                if (currentCommand.length() + param.length() + 1 > 1024) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "Endpoint configuration command length more than 1024");
                    sendCommand(currentCommand.toString()+"\n");
                    // Each intermediate status overwrites the previous one, so only the status of
                    // the most recent chunk decides whether the final chunk is sent.
                    results = GetStatus("endpointconfig",null);
                    currentCommand.setLength(0);
                    // Each follow-up chunk is a new endpointconfig command with operation update,
                    // so the reader applies it to the endpoint it has already seen rather than
                    // treating it as a new one.
                    currentCommand.append("endpointconfig");
                    // Locale.ENGLISH keeps the lower-casing independent of the device locale.
                    currentCommand.append(" "+".operation".toLowerCase(Locale.ENGLISH) + " ");
                    currentCommand.append("update");
                    // When activating, every follow-up chunk repeats the endpoint name. If no name
                    // was given, the fixed name SOTI_ACTIVE is used instead.
                    if (activate){
                        currentCommand.append(" "+".epname".toLowerCase(Locale.ENGLISH) + " ");
                        if (epname != null){
                            currentCommand.append(epname);
                        }
                        else {
                            currentCommand.append("SOTI_ACTIVE");
                        }
                    }
                }
                if (currentCommand.length() > 0) {
                    currentCommand.append(" ");
                }
                currentCommand.append(param);
            }
            // The last chunk is sent only when the most recent intermediate status was success.
            // When no split happened, results is still the initial success, so the whole command
            // goes out here.
            if (results == RFIDResults.RFID_API_SUCCESS) {
                sendCommand(currentCommand.toString() + "\n");
                results = GetStatus("endpointconfig",null);
            }
            return results;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in SetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try {
            // With no name, the reader's current endpoint configuration is queried. With a name, a
            // command with noexec set and only that name is sent.
            if(epName == null) {
                sendCommand(COMMAND_TYPE.COMMAND_ENDPOINTCONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("endpointconfig",null);
            }
            else{
                Command_EndpointConfig commandEndpointConfig = new Command_EndpointConfig();
                commandEndpointConfig.setNoexec(true);
                commandEndpointConfig.setEpname(epName);
                sendCommand(commandEndpointConfig);
                results = GetStatus("endpointconfig",null);

            }
            // Values are read from the shared ASCIIHelper.endpointConfigResponse. The caller's
            // object is left untouched when the status is not success or no response is held, yet
            // the method still returns success in that case. Only an IOException changes the
            // returned value.
            if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.endpointConfigResponse != null) {
                Command_EndpointConfig endpointConfigAscii = ASCIIHelper.endpointConfigResponse;
                endPointConfigurationInfo.setOperation(endpointConfigAscii.getOperation());
                endPointConfigurationInfo.setEpname(endpointConfigAscii.getEpname());
                endPointConfigurationInfo.setType(endpointConfigAscii.getType());
                endPointConfigurationInfo.setProtocol(endpointConfigAscii.getProtocol());
                endPointConfigurationInfo.setUrl(endpointConfigAscii.getUrl());
                endPointConfigurationInfo.setPort(endpointConfigAscii.getPort());
                endPointConfigurationInfo.setKeepalive(endpointConfigAscii.getKeepalive());
                endPointConfigurationInfo.setClientid(endpointConfigAscii.getClientid());
                endPointConfigurationInfo.setTenantid(endpointConfigAscii.getTenantid());
                endPointConfigurationInfo.setEncleanss(endpointConfigAscii.getEncleanss());
                endPointConfigurationInfo.setDscleanss(endpointConfigAscii.getDscleanss());
                endPointConfigurationInfo.setRcdelaymin(endpointConfigAscii.getRcdelaymin());
                endPointConfigurationInfo.setRcdelaymax(endpointConfigAscii.getRcdelaymax());
                endPointConfigurationInfo.setHostvfy(endpointConfigAscii.getHostvfy());
                endPointConfigurationInfo.setUsername(endpointConfigAscii.getUsername());
                endPointConfigurationInfo.setPassword(endpointConfigAscii.getPassword());
                endPointConfigurationInfo.setQossub(endpointConfigAscii.getQossub());
                endPointConfigurationInfo.setEnretsub(endpointConfigAscii.getEnretsub());
                endPointConfigurationInfo.setDsretsub(endpointConfigAscii.getDsretsub());
                endPointConfigurationInfo.setSubname(endpointConfigAscii.getSubname());
                endPointConfigurationInfo.setQospub1(endpointConfigAscii.getQospub1());
                endPointConfigurationInfo.setEnretpub1(endpointConfigAscii.getEnretpub1());
                endPointConfigurationInfo.setDsretpub1(endpointConfigAscii.getDsretpub1());
                endPointConfigurationInfo.setPub1name(endpointConfigAscii.getPub1name());
                endPointConfigurationInfo.setQospub2(endpointConfigAscii.getQospub2());
                endPointConfigurationInfo.setEnretpub2(endpointConfigAscii.getEnretpub2());
                endPointConfigurationInfo.setDsretpub2(endpointConfigAscii.getDsretpub2());
                endPointConfigurationInfo.setPub2name(endpointConfigAscii.getPub2name());
                endPointConfigurationInfo.setQoslw(endpointConfigAscii.getQoslw());
                endPointConfigurationInfo.setEnretlw(endpointConfigAscii.getEnretlw());
                endPointConfigurationInfo.setDsretlw(endpointConfigAscii.getDsretlw());
                endPointConfigurationInfo.setLwname(endpointConfigAscii.getLwname());
                endPointConfigurationInfo.setEntermstevt(endpointConfigAscii.getEntermstevt());
                endPointConfigurationInfo.setDstermstevt(endpointConfigAscii.getDstermstevt());
                endPointConfigurationInfo.setEnfwupevt(endpointConfigAscii.getEnfwupevt());
                endPointConfigurationInfo.setDsfwupevt(endpointConfigAscii.getDsfwupevt());
                endPointConfigurationInfo.setEnntwevt(endpointConfigAscii.getEnntwevt());
                endPointConfigurationInfo.setDsntwevt(endpointConfigAscii.getDsntwevt());
                endPointConfigurationInfo.setEnexceptevt(endpointConfigAscii.getEnexceptevt());
                endPointConfigurationInfo.setDsexceptevt(endpointConfigAscii.getDsexceptevt());
                endPointConfigurationInfo.setEnntpevt(endpointConfigAscii.getEnntpevt());
                endPointConfigurationInfo.setDsntpevt(endpointConfigAscii.getDsntpevt());
                endPointConfigurationInfo.setEnpwrevt(endpointConfigAscii.getEnpwrevt());
                endPointConfigurationInfo.setDspwrevt(endpointConfigAscii.getDspwrevt());
                endPointConfigurationInfo.setEnbatstevt(endpointConfigAscii.getEnbatstevt());
                endPointConfigurationInfo.setDsbatstevt(endpointConfigAscii.getDsbatstevt());
                endPointConfigurationInfo.setEntmpevt(endpointConfigAscii.getEntmpevt());
                endPointConfigurationInfo.setDstmpevt(endpointConfigAscii.getDstmpevt());
                endPointConfigurationInfo.setEnfiledlevt(endpointConfigAscii.getEnfiledlevt());
                endPointConfigurationInfo.setDsfiledlevt(endpointConfigAscii.getDsfiledlevt());
                endPointConfigurationInfo.setEnhrtbtevt(endpointConfigAscii.getEnhrtbtevt());
                endPointConfigurationInfo.setDshrtbtevt(endpointConfigAscii.getDshrtbtevt());
                endPointConfigurationInfo.setHbinterval(endpointConfigAscii.getHbinterval());
                endPointConfigurationInfo.setEnhbbtstatevt(endpointConfigAscii.getEnhbbtstatevt());
                endPointConfigurationInfo.setDshbbtstatevt(endpointConfigAscii.getDshbbtstatevt());
                endPointConfigurationInfo.setKeyalg(endpointConfigAscii.getKeyalg());
                endPointConfigurationInfo.setCertname(endpointConfigAscii.getCertname());
                endPointConfigurationInfo.setKeyname(endpointConfigAscii.getKeyname());
                endPointConfigurationInfo.setCacertname(endpointConfigAscii.getCacertname());
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEndpointNames");
        try {
            // The shared list is cleared before the request so that names from an earlier call are
            // not returned again.
            ASCIIHelper.endpointNames.clear();
            Command_GetEndpointNames getEndpointNames = new Command_GetEndpointNames();
            sendCommand(getEndpointNames);
            RFIDResults results = GetStatus("getendpointnames", null);
            if (results == RFIDResults.RFID_API_SUCCESS){
                // Names are appended, so anything already in the caller's list stays in front of
                // them.
                endpointNames.addAll(ASCIIHelper.endpointNames);
                return  RFIDResults.RFID_API_SUCCESS;
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointNames");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ActivateEndpoint");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // A null argument sends nothing and returns success.
        if (iotConfigInfo != null) {
            try {
                Command_IotConfig iotConfigCommand = new Command_IotConfig();
                iotConfigCommand.setActivemgmtep(iotConfigInfo.getActivemgmtep());
                iotConfigCommand.setActivemgmtevtep(iotConfigInfo.getActivemgmtevtep());
                iotConfigCommand.setActivectrlep(iotConfigInfo.getActivectrlep());
                iotConfigCommand.setActivedat1ep(iotConfigInfo.getActivedat1ep());
                iotConfigCommand.setActivedat2ep(iotConfigInfo.getActivedat2ep());
                iotConfigCommand.setBackupmgmtep(iotConfigInfo.getBackupmgmtep());
                iotConfigCommand.setBackupmgmtevtep(iotConfigInfo.getBackupmgmtevtep());
                iotConfigCommand.setBackupctrlep(iotConfigInfo.getBackupctrlep());
                iotConfigCommand.setBackupdat1ep(iotConfigInfo.getBackupdat1ep());
                iotConfigCommand.setBackupdat2ep(iotConfigInfo.getBackupdat2ep());
                sendCommand(iotConfigCommand);
                results = GetStatus("iotconfig", null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in ActivateEndpoint");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return results;
    }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_IOTCONFIG, CONFIG_TYPE.CURRENT);
            Command_IotConfig iotConfig = new Command_IotConfig();
            results = GetStatus("iotconfig", iotConfig);

            // The caller's object is filled from the shared ASCIIHelper.iotConfigResponse only on
            // success. Otherwise it is left as it was and the failing status is returned.
            if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.iotConfigResponse != null) {
                Command_IotConfig iotConfigAscii = ASCIIHelper.iotConfigResponse;
                iotConfigInfo.setActivemgmtep(iotConfigAscii.getActivemgmtep());
                iotConfigInfo.setActivemgmtevtep(iotConfigAscii.getActivemgmtevtep());
                iotConfigInfo.setActivectrlep(iotConfigAscii.getActivectrlep());
                iotConfigInfo.setActivedat1ep(iotConfigAscii.getActivedat1ep());
                iotConfigInfo.setActivedat2ep(iotConfigAscii.getActivedat2ep());
                iotConfigInfo.setBackupmgmtep(iotConfigAscii.getBackupmgmtep());
                iotConfigInfo.setBackupmgmtevtep(iotConfigAscii.getBackupmgmtevtep());
                iotConfigInfo.setBackupctrlep(iotConfigAscii.getBackupctrlep());
                iotConfigInfo.setBackupdat1ep(iotConfigAscii.getBackupdat1ep());
                iotConfigInfo.setBackupdat2ep(iotConfigAscii.getBackupdat2ep());
            }
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetActiveEndpoints");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return results;
    }

    /**
     * The profile, local time, reader info, logout and region calls below are not offered by this
     * protocol. They return RFID_READER_FUNCTION_UNSUPPORTED without contacting the reader.
     */
    @Override
    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults Logout(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
