/*
 * Reads the SSID of one saved Wi-Fi profile from a comma-separated reply line, at the column
 * METADATA_WPAListBSS gives.
 */
package com.zebra.ASCII_SDK;

/**
 * One saved Wi-Fi profile. A field stays null when its column is absent or blank.
 */
public class Response_WPAListBSS extends ResponseMsg {
    public String ssid;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPALISTBSS;
    }
    public static Response_WPAListBSS FromString(String str, MetaData mData) {
        METADATA_WPAListBSS metaData = (METADATA_WPAListBSS) mData;
        Response_WPAListBSS _Response = new Response_WPAListBSS();
        // Limit -1 keeps empty trailing columns, so a blank SSID at the end still counts as a
        // column.
        String[] tagFields = str.split(",", -1);
        _Response.ssid = ASCIIUtil.GetField(tagFields, metaData.SSID_index);
        return _Response;
    }
}
