/*
 * Reads the header of a Wi-Fi configuration reply and records where its one labelled column sits,
 * for indexing the data lines that follow.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : WifiConfig
class METADATA_WifiConfig  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int NxpModuleStatus_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.WIFICONFIG;
    }

    public static METADATA_WifiConfig FromString(String str)
    {
        METADATA_WifiConfig _Response = new METADATA_WifiConfig();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Needs the exact field "NxpModuleStatus:"; a header such as "Status:,NxpModuleStatus:"
        // gives 1.
        _Response.NxpModuleStatus_index = metaDataFields.indexOf("NxpModuleStatus:");
        return _Response;
    }
}
