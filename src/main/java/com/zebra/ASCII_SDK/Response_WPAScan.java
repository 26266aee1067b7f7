/*
 * Reads one scan row (SSID, MAC address, protocol and signal level) from a comma-separated line at
 * the METADATA_WPAScan column indexes. The level is kept as text, not as a number.
 */
package com.zebra.ASCII_SDK;

/**
 * One network found by a Wi-Fi scan. A field stays null when its column is absent or blank.
 */
public class Response_WPAScan extends ResponseMsg {
    public String ssid;
    public String macaddress;
    public String Protocol;
    public String Level;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPASCAN;
    }
    public static Response_WPAScan FromString(String str, MetaData mData) {
        METADATA_WPAScan metaData = (METADATA_WPAScan) mData;
        Response_WPAScan _Response = new Response_WPAScan();
        // The -1 limit keeps empty trailing columns, so a row that ends in a blank level still has
        // that column.
        String[] tagFields = str.split(",", -1);
        _Response.ssid = ASCIIUtil.GetField(tagFields, metaData.SSID_index);
        _Response.macaddress = ASCIIUtil.GetField(tagFields, metaData.MAC_index);
        _Response.Protocol = ASCIIUtil.GetField(tagFields, metaData.Protocol_index);
        _Response.Level = ASCIIUtil.GetField(tagFields, metaData.Level_index);
        return _Response;
    }
}
