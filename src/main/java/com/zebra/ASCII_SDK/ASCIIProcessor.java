/*
 * Turns outgoing commands into newline-ended text and sorts each incoming reply line by its
 * prefix. A static table, filled once when the class loads, maps each lower-cased command name to
 * a constructor. createCommand and the echo branch of ParseResponse use it to build fresh command
 * objects by name. ParseResponse keeps the last header status line in metaData and hands every
 * later comma-led data line to ParseData, which picks the Response_ reader by the header's
 * response type. Lines must therefore reach one instance in arrival order, and each reply stream
 * needs its own instance.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes commands as text lines and reads reply lines back. An instance remembers the last header
 * line it read, so the data lines that follow it, even in later chunks, are parsed with it.
 */
public class ASCIIProcessor {

    /**
     * Shared by every instance; ParseResponse logs each line it cannot parse here at WARNING
     * level, together with the exception.
     */
    public static final Logger LOGGER = Logger.getLogger(ASCIIProcessor.class.getName());

    /**
     * Every command of the library, by its written (lower-cased) name.
     */
    private static final Map<String, Supplier<Command>> COMMANDS = new HashMap<String, Supplier<Command>>();

    static {
        // Runs once when the class loads. Because add overwrites the map entry, a name added twice
        // keeps only the later factory. Both add and createCommand lower-case the name, so
        // "GetTags" is stored as "gettags" and is also found from "GETTAGS".
        add(Command_abort.commandName, Command_abort::new);
        add(Command_Inventory.commandName, Command_Inventory::new);
        add(Command_GetTags.commandName, Command_GetTags::new);
        add(Command_PurgeTags.commandName, Command_PurgeTags::new);
        add(Command_LocateTag.commandName, Command_LocateTag::new);
        add(Command_BrandCheck.commandName, Command_BrandCheck::new);
        add(Command_Read.commandName, Command_Read::new);
        add(Command_Write.commandName, Command_Write::new);
        add(Command_Lock.commandName, Command_Lock::new);
        add(Command_Kill.commandName, Command_Kill::new);
        add(Command_BlockErase.commandName, Command_BlockErase::new);
        add(Command_BlockPermaLock.commandName, Command_BlockPermaLock::new);
        add(Command_BeginAccessSequence.commandName, Command_BeginAccessSequence::new);
        add(Command_EndAccessSequence.commandName, Command_EndAccessSequence::new);
        add(Command_ExecAccessSequence.commandName, Command_ExecAccessSequence::new);
        add(Command_SetAccessCriteria.commandName, Command_SetAccessCriteria::new);
        add(Command_authenticate.commandName, Command_authenticate::new);
        add(Command_crypto.commandName, Command_crypto::new);
        add(Command_readbuffer.commandName, Command_readbuffer::new);
        add(Command_untraceable.commandName, Command_untraceable::new);
        add(Command_SetAntennaConfiguration.commandName, Command_SetAntennaConfiguration::new);
        add(Command_SetAttr.commandName, Command_SetAttr::new);
        add(Command_GetAttrInfo.commandName, Command_GetAttrInfo::new);
        add(Command_SetDynamicPower.commandName, Command_SetDynamicPower::new);
        add(Command_SetQueryParams.commandName, Command_SetQueryParams::new);
        add(Command_SetRegulatory.commandName, Command_SetRegulatory::new);
        add(Command_SetReportConfig.commandName, Command_SetReportConfig::new);
        add(Command_SetSelectRecords.commandName, Command_SetSelectRecords::new);
        add(Command_SetStartTrigger.commandName, Command_SetStartTrigger::new);
        add(Command_SetStopTrigger.commandName, Command_SetStopTrigger::new);
        add(Command_setuniquereport.commandName, Command_setuniquereport::new);
        add(Command_ChangeConfig.commandName, Command_ChangeConfig::new);
        add(Command_ProtocolConfig.commandName, Command_ProtocolConfig::new);
        add(Command_GetSupportedLinkprofiles.commandName, Command_GetSupportedLinkprofiles::new);
        add(Command_GetAllSupportedRegions.commandName, Command_GetAllSupportedRegions::new);
        add(Command_GetRegion.commandName, Command_GetRegion::new);
        add(Command_Connect.commandName, Command_Connect::new);
        add(Command_GetCapabilities.commandName, Command_GetCapabilities::new);
        add(Command_GetVersion.commandName, Command_GetVersion::new);
        add(Command_GetDeviceInfo.commandName, Command_GetDeviceInfo::new);
        add(Command_Reset.commandName, Command_Reset::new);
        add(Command_Log.commandName, Command_Log::new);
        add(Command_BatteryStats.commandName, Command_BatteryStats::new);
        add(Command_GetBatteryHealth.commandName, Command_GetBatteryHealth::new);
        add(Command_GetPowerState.commandName, Command_GetPowerState::new);
        add(Command_ChargeTerminal.commandName, Command_ChargeTerminal::new);
        add(Command_FriendlyName.commandName, Command_FriendlyName::new);
        add(Command_GetEndpointNames.commandName, Command_GetEndpointNames::new);
        add(Command_BluetoothConfig.commandName, Command_BluetoothConfig::new);
        add(Command_NetworkConfig.commandName, Command_NetworkConfig::new);
        add(Command_WifiConfig.commandName, Command_WifiConfig::new);
        add(Command_Wpaconfig.commandName, Command_Wpaconfig::new);
        add(Command_CertificateConfig.commandName, Command_CertificateConfig::new);
        add(Command_SetPowerState.commandName, Command_SetPowerState::new);
        add(Command_UserFeedback.commandName, Command_UserFeedback::new);
        add(Command_EndpointConfig.commandName, Command_EndpointConfig::new);
        add(Command_IotConfig.commandName, Command_IotConfig::new);
        add(Command_getCradlestatus.commandName, Command_getCradlestatus::new);
    }

    /**
     * The header that data lines are read with; null until a header line arrives.
     */
    private MetaData metaData;

    /**
     * Starts with no header, so data lines are dropped until a header status line has been read.
     */
    public ASCIIProcessor() {
    }

    private static void add(String commandName, Supplier<Command> factory) {
        // The English locale keeps the keys independent of the default locale; under a Turkish
        // locale, for example, "I" would not lower-case to "i".
        COMMANDS.put(commandName.toLowerCase(Locale.ENGLISH), factory);
    }

    /**
     * A new command for its written name, or null for a name no command has.
     */
    public static Command createCommand(String commandName) {
        // Trims first, so " inventory " and "Inventory" both find the factory stored under
        // "inventory"; an unknown name leaves factory null.
        Supplier<Command> factory = COMMANDS.get(commandName.trim().toLowerCase(Locale.ENGLISH));
        // Each call runs the factory, so every caller gets its own new command and never shares
        // parameter state with another.
        return factory == null ? null : factory.get();
    }

    public static String getCommandString(Command cmd) {
        // Adds the newline that ends a command line; the ToString of Inventory and
        // CertificateConfig ends without one.
        return cmd.ToString() + "\n";
    }

    /**
     * The query for a setting, e.g. "setstarttrigger .current\n" for COMMAND_SETSTARTTRIGGER.
     */
    public static String getCommandConfig(COMMAND_TYPE commandType, CONFIG_TYPE configType) {
        // Drops the first eight characters, which assumes every COMMAND_TYPE name begins with
        // "COMMAND_". The rest and the config name are lower-cased with the English locale.
        return commandType.name().substring("COMMAND_".length()).toLowerCase(Locale.ENGLISH)
                + " ." + configType.name().toLowerCase(Locale.ENGLISH) + "\n";
    }

    /**
     * Reads one reply line: a Response_Status for a status line (one with more fields than Command
     * and Status is a header, and the data lines after it are read with it), a Response_ of the
     * header's kind for a data line, the command for the echo of a query, a Response_Notification,
     * or null for a blank line or one that fits none of these.
     */
    public IMsg ParseResponse(String line) {
        // Trim also removes a trailing carriage return, so lines ending in CRLF match the same
        // prefixes.
        String text = line.trim();
        try {
            // A blank line returns null and leaves the stored header untouched.
            if (text.isEmpty()) {
                return null;
            }
            if (text.startsWith("Command:")) {
                Response_Status status = Response_Status.FromString(text);
                // Splitting on commas counts the fields: "Command:x,Status:OK" gives 2 and is a
                // plain status, while a third field makes the line a header. split drops trailing
                // empty strings, so "Command:x,Status:OK,," still counts 2. A plain status keeps
                // the earlier header in place.
                if (text.split(",").length > 2) {
                    // The header is looked up by the status line's command name, lower-cased. It
                    // is assigned only after the status has parsed and the lookup has returned, so
                    // a failure in either keeps the previous header.
                    metaData = ResponseMetaDataFactory.getMetaDataInstance(status.command.toLowerCase(Locale.ENGLISH), text);
                }
                return status;
            }
            if (text.startsWith("Notification:")) {
                return Response_Notification.FromString(text);
            }
            if (text.startsWith(",")) {
                // With no header read yet, a data line is returned as null rather than parsed
                // without a field layout.
                return metaData == null ? null : ParseData(text);
            }
            // Any other line is taken as the echo of a query. Its first space-separated word names
            // the command, e.g. "setstarttrigger .immediate" gives "setstarttrigger", and then the
            // whole line fills that command's parameters.
            Command command = createCommand(text.split(" ")[0]);
            // An unknown first word gives null, which is returned unchanged.
            if (command != null) {
                command.FromString(text);
            }
            return command;
        } catch (RuntimeException e) {
            LOGGER.log(Level.WARNING, "Unreadable reply line: " + text, e);
            return null;
        }
    }

    /**
     * Called only once metaData is non-null; each reader gets the line together with the header.
     */
    private ResponseMsg ParseData(String line) {
        switch (metaData.getResponseType()) {
            case TAGDATA:
                return Response_TagData.FromString(line, metaData);
            case TAGPROXIMITYPERCENT:
                return Response_TagProximityPercent.FromString(line, metaData);
            case SUPPORTEDREGIONS:
                return Response_SupportedRegions.FromString(line, metaData);
            case REGULATORYCONFIG:
                return Response_RegulatoryConfig.FromString(line, metaData);
            case SUPPORTEDLINKPROFILES:
                return Response_SupportedLinkProfiles.FromString(line, metaData);
            case VERSIONINFO:
                return Response_VersionInfo.FromString(line, metaData);
            case CAPABILITIES:
                return Response_Capabilities.FromString(line, metaData);
            case ATTRIBUTEINFO:
                return Response_AttributeInfo.FromString(line, metaData);
            case LISTCONNECTIONSRESPONSE:
                return Response_ListConnectionsResponse.FromString(line, metaData);
            case WPALISTBSS:
                return Response_WPAListBSS.FromString(line, metaData);
            case WPASTATUS:
                return Response_WPASTATUS.FromString(line, metaData);
            case WPASCAN:
                return Response_WPAScan.FromString(line, metaData);
            case WPA_CERTIFICATES:
                return Response_WPACertificates.FromString(line, metaData);
            case NETWORKSTATUS:
                return Response_NetworkStatus.FromString(line, metaData);
            case WIFICONFIG:
                return Response_WifiConfig.FromString(line, metaData);
            case CHARGETERMINAL:
                return Response_ChargeTerminal.FromString(line, metaData);
            case READERFRIENDLYNAME:
                return Response_ReaderFriendlyName.FromString(line, metaData);
            case CRADLESTATUS:
                return Response_CradleStatus.FromString(line, metaData);
            case READERPOWERSTATE:
                return Response_ReaderPowerState.FromString(line, metaData);
            case READERBATTERYHEALTH:
                return Response_ReaderBatteryHealth.FromString(line, metaData);
            case BATTERYSTATS:
                return Response_BatteryStats.FromString(line, metaData);
            case ENDPOINTCONFIG:
                return Response_EndpointConfig.FromString(line, metaData);
            case IOTCONFIG:
                return Response_IotConfig.FromString(line, metaData);
            case ENDPOINTNAMES:
                return Response_EndpointNames.FromString(line, metaData);
            // Response types with no case here give null, so their data lines are dropped without
            // a log entry.
            default:
                return null;
        }
    }
}
