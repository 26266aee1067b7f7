/*
 * Reads the Wi-Fi module status from one comma-separated reply line, at the column
 * METADATA_WifiConfig gives, and keeps it as text.
 */
package com.zebra.ASCII_SDK;

/**
 * The Wi-Fi module status. A field stays null when its column is absent or blank.
 */
public class Response_WifiConfig extends ResponseMsg {
    public String NxpModuleStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WIFICONFIG;
    }
    public static Response_WifiConfig FromString(String str, MetaData mData) {
        // Any other MetaData subtype makes this cast throw ClassCastException.
        METADATA_WifiConfig metaData = (METADATA_WifiConfig) mData;
        Response_WifiConfig _Response = new Response_WifiConfig();
        String[] tagFields = str.split(",", -1);
        _Response.NxpModuleStatus = ASCIIUtil.GetField(tagFields, metaData.NxpModuleStatus_index);
        return _Response;
    }
}
