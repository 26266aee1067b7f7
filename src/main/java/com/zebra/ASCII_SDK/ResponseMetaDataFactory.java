package com.zebra.ASCII_SDK;

/**
 * Maps a command name to the metadata type that describes the field layout of that command's
 * response.
 */
class ResponseMetaDataFactory {

    /**
     * Matching is exact and case-sensitive after trimming surrounding whitespace, and a null
     * command throws NullPointerException. A command with no case returns null, so callers must
     * handle a null result.
     */
    public static MetaData getMetaDataInstance(String Command, String metaDataStr) {

        MetaData MetaDataeObj = null;
        switch (Command.trim()) {
            // All of these tag commands share one metadata layout, so their responses are parsed
            // by the same tag-data type.
            case "simulateinventory":
            case "inventory":
            case "read":
            case "write":
            case "lock":
            case "kill":
            case "blockerase":
            case "blockpermalock":
            case "execaccesssequence":
            case "authenticate":
            case "readbuffer":
            case "untraceable":
            case "crypto":
            case "gettags":
            case "brandcheck":
                MetaDataeObj = METADATA_TagData.FromString(metaDataStr);
                break;

            case "getallsupportedregions":
                MetaDataeObj = METADATA_SupportedRegions.FromString(metaDataStr);
                break;

            case "getregion":
                MetaDataeObj = METADATA_RegulatoryConfig.FromString(metaDataStr);
                break;

            case "getsupportedlinkprofiles":
                MetaDataeObj = METADATA_SupportedLinkProfiles.FromString(metaDataStr);
                break;


            case "getversion":
                MetaDataeObj = METADATA_VersionInfo.FromString(metaDataStr);
                break;

            case "locatetag":
                MetaDataeObj = METADATA_TagProximityPercent.FromString(metaDataStr);
                break;

            case "getcapabilities":
                MetaDataeObj = METADATA_Capabilities.FromString(metaDataStr);
                break;

            case "getattrinfo":
                MetaDataeObj = METADATA_AttributeInfo.FromString(metaDataStr);
                break;

            case "admlistconnections":
                MetaDataeObj = METADATA_ListConnectionsResponse.FromString(metaDataStr);
                break;
            // list, status and scan are short, generic names, so any other command spelled the
            // same way is routed to these WPA parsers.
            case "list":
                MetaDataeObj = METADATA_WPAListBSS.FromString(metaDataStr);
                break;
            case "status":
                MetaDataeObj = METADATA_WPASTATUS.FromString(metaDataStr);
                break;
            case "scan":
                MetaDataeObj = METADATA_WPAScan.FromString(metaDataStr);
                break;
            // upload and certificateconfig both produce certificate-management metadata, so
            // changing that layout affects both commands.
            case "upload":
                MetaDataeObj = METADATA_CertificateManagement.FromString(metaDataStr);
                break;
            case "network":
                MetaDataeObj = METADATA_NetworkStatus.FromString(metaDataStr);
                break;
            case "wificonfig":
                MetaDataeObj = METADATA_WifiConfig.FromString(metaDataStr);
                break;
            case "chargeterminal":
                MetaDataeObj = METADATA_ChargeTerminal.FromString(metaDataStr);
                break;
            case "cmfriendlyname":
                MetaDataeObj = METADATA_ReaderFriendlyName.FromString(metaDataStr);
                break;
            case "getcradlestatus":
                MetaDataeObj = METADATA_CradleStatus.FromString(metaDataStr);
                break;
            case "getpowerstate":
                MetaDataeObj = METADATA_ReaderPowerState.FromString(metaDataStr);
                break;
            case "getbatteryhealth":
                MetaDataeObj = METADATA_ReaderBatteryHealth.FromString(metaDataStr);
                break;
            case "getgiftedbattattributes":
                MetaDataeObj = METADATA_BatteryStats.FromString(metaDataStr);
                break;
            case "endpointconfig":
                MetaDataeObj = METADATA_EndpointConfig.FromString(metaDataStr);
                break;
            case "getendpointnames":
                MetaDataeObj = METADATA_EndpointNames.FromString(metaDataStr);
                break;
            case "certificateconfig":
                MetaDataeObj = METADATA_CertificateManagement.FromString(metaDataStr);
                break;
        }
        return MetaDataeObj;
    }
}
