/*
 * Picks the metadata parser for a reply from the command text that produced it, and returns
 * whatever that parser builds from metaDataStr. The Response_ parsers in this package take a
 * MetaData, cast it to one concrete METADATA_ type, and read column indices from it. The class
 * chosen here must therefore match the one the later parser casts to.
 */
package com.zebra.ASCII_SDK;

class ResponseMetaDataFactory {

    /**
     * command must be non-null. Only surrounding whitespace is ignored and matching is
     * case-sensitive, so " getregion " selects METADATA_RegulatoryConfig while "GetRegion" matches
     * nothing.
     */
    public static MetaData getMetaDataInstance(String command, String metaDataStr) {

        // Stays null when no case matches, because the switch has no default. Callers receive null
        // for any unrecognised command.
        MetaData metaData = null;
        switch (command.trim()) {
            // Each of these fifteen commands falls through to the same METADATA_TagData.FromString
            // call, so they all share one metadata layout.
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
                metaData = METADATA_TagData.FromString(metaDataStr);
                break;

            case "getallsupportedregions":
                metaData = METADATA_SupportedRegions.FromString(metaDataStr);
                break;

            case "getregion":
                metaData = METADATA_RegulatoryConfig.FromString(metaDataStr);
                break;

            case "getsupportedlinkprofiles":
                metaData = METADATA_SupportedLinkProfiles.FromString(metaDataStr);
                break;


            case "getversion":
                metaData = METADATA_VersionInfo.FromString(metaDataStr);
                break;

            case "locatetag":
                metaData = METADATA_TagProximityPercent.FromString(metaDataStr);
                break;

            case "getcapabilities":
                metaData = METADATA_Capabilities.FromString(metaDataStr);
                break;

            case "getattrinfo":
                metaData = METADATA_AttributeInfo.FromString(metaDataStr);
                break;

            case "admlistconnections":
                metaData = METADATA_ListConnectionsResponse.FromString(metaDataStr);
                break;
            case "list":
                metaData = METADATA_WPAListBSS.FromString(metaDataStr);
                break;
            case "status":
                metaData = METADATA_WPASTATUS.FromString(metaDataStr);
                break;
            case "scan":
                metaData = METADATA_WPAScan.FromString(metaDataStr);
                break;
            // Both upload and certificateconfig resolve to METADATA_CertificateManagement, the
            // type Response_CertificatesManagement casts its MetaData to.
            case "upload":
                metaData = METADATA_CertificateManagement.FromString(metaDataStr);
                break;
            case "network":
                metaData = METADATA_NetworkStatus.FromString(metaDataStr);
                break;
            case "wificonfig":
                metaData = METADATA_WifiConfig.FromString(metaDataStr);
                break;
            case "chargeterminal":
                metaData = METADATA_ChargeTerminal.FromString(metaDataStr);
                break;
            case "cmfriendlyname":
                metaData = METADATA_ReaderFriendlyName.FromString(metaDataStr);
                break;
            case "getcradlestatus":
                metaData = METADATA_CradleStatus.FromString(metaDataStr);
                break;
            case "getpowerstate":
                metaData = METADATA_ReaderPowerState.FromString(metaDataStr);
                break;
            case "getbatteryhealth":
                metaData = METADATA_ReaderBatteryHealth.FromString(metaDataStr);
                break;
            case "getgiftedbattattributes":
                // getgiftedbattattributes yields METADATA_BatteryStats, which is the type
                // Response_BatteryStats.FromString casts to.
                metaData = METADATA_BatteryStats.FromString(metaDataStr);
                break;
            case "endpointconfig":
                metaData = METADATA_EndpointConfig.FromString(metaDataStr);
                break;
            case "getendpointnames":
                metaData = METADATA_EndpointNames.FromString(metaDataStr);
                break;
            case "certificateconfig":
                metaData = METADATA_CertificateManagement.FromString(metaDataStr);
                break;
        }
        return metaData;
    }
}
