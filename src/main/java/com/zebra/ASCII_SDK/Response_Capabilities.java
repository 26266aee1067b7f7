/*
 * Splits one capability line on commas and takes the name and value from the columns its
 * METADATA_Capabilities header located; a header of another MetaData type throws
 * ClassCastException.
 */
package com.zebra.ASCII_SDK;

/**
 * One capability: its name (e.g. MAX_POWER) and value. A field stays null when its column is absent or blank.
 */
public class Response_Capabilities extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CAPABILITIES;
    }
    public static Response_Capabilities FromString(String str, MetaData mData) {
        METADATA_Capabilities metaData = (METADATA_Capabilities) mData;
        Response_Capabilities _Response = new Response_Capabilities();
        // The -1 limit keeps a blank last column lined up with its header index.
        String[] tagFields = str.split(",", -1);
        _Response.Name = ASCIIUtil.GetField(tagFields, metaData.Name_index);
        _Response.Value = ASCIIUtil.GetField(tagFields, metaData.Value_index);
        return _Response;
    }
}
