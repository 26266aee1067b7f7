/*
 * Reads the header line of a Wi-Fi scan reply into column positions, so each later data line split
 * on commas can be indexed by label; one FromString call fills all four fields.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : WPAScan
class METADATA_WPAScan  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int SSID_index = -1;
    public int MAC_index = -1;
    public int Protocol_index = -1;
    public int Level_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.WPASCAN;
    }

    public static METADATA_WPAScan FromString(String str)
    {
        METADATA_WPAScan _Response = new METADATA_WPAScan();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // indexOf takes the first field that equals the label exactly, colon included:
        // "SSID:,MAC:" gives 0 and 1, while " MAC:" with a leading space gives -1.
        _Response.SSID_index = metaDataFields.indexOf("SSID:");
        _Response.MAC_index = metaDataFields.indexOf("MAC:");
        _Response.Protocol_index = metaDataFields.indexOf("Protocol:");
        _Response.Level_index = metaDataFields.indexOf("Level:");
        return _Response;
    }
}
