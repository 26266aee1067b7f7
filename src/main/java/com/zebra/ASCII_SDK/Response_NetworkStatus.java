/*
 * Splits one network status line on commas and copies the name and value columns located by its
 * METADATA_NetworkStatus header.
 */
package com.zebra.ASCII_SDK;

/**
 * One network status entry: its name (e.g. ipaddr) and value. A field stays null when its column is absent or blank.
 */
public class Response_NetworkStatus extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.NETWORKSTATUS;
    }
    public static Response_NetworkStatus FromString(String str, MetaData mData) {
        METADATA_NetworkStatus metaData = (METADATA_NetworkStatus) mData;
        Response_NetworkStatus _Response = new Response_NetworkStatus();
        String[] tagFields = str.split(",", -1);
        // Here the header's Name and Value fields themselves are passed as the column indexes.
        _Response.Name = ASCIIUtil.GetField(tagFields, metaData.Name);
        _Response.Value = ASCIIUtil.GetField(tagFields, metaData.Value);
        return _Response;
    }
}
