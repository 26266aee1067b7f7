/*
 * Reads one Wi-Fi status pair, name and value, from a comma-separated reply line at the columns
 * METADATA_WPASTATUS gives; both stay text.
 */
package com.zebra.ASCII_SDK;

/**
 * One Wi-Fi status entry: its name and value. A field stays null when its column is absent or blank.
 */
public class Response_WPASTATUS extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPASTATUS;
    }
    public static Response_WPASTATUS FromString(String str, MetaData mData) {
        METADATA_WPASTATUS metaData = (METADATA_WPASTATUS) mData;
        Response_WPASTATUS _Response = new Response_WPASTATUS();
        // The -1 limit keeps trailing empty columns in the array.
        String[] tagFields = str.split(",", -1);
        _Response.Name = ASCIIUtil.GetField(tagFields, metaData.Name_index);
        _Response.Value = ASCIIUtil.GetField(tagFields, metaData.Value_index);
        return _Response;
    }
}
