/*
 * Records where the SSID label sits in a comma-separated BSS list reply header.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : WPAListBSS
class METADATA_WPAListBSS  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int SSID_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.WPALISTBSS;
    }

    public static METADATA_WPAListBSS FromString(String str)
    {
        METADATA_WPAListBSS _Response = new METADATA_WPAListBSS();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Only an element that is exactly "SSID:" counts; "BSSID:" or "SSID:home" leave -1.
        _Response.SSID_index = metaDataFields.indexOf("SSID:");
        return _Response;
    }
}
