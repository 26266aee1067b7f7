/*
 * Parses one name and version pair out of a comma-separated reply line, at the columns
 * METADATA_VersionInfo names, and keeps both as text.
 */
package com.zebra.ASCII_SDK;

/**
 * One version entry: a component name (e.g. RFID_DEVICE) and its version. A field stays null when its column is absent or blank.
 */
public class Response_VersionInfo extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.VERSIONINFO;
    }
    public static Response_VersionInfo FromString(String str, MetaData mData) {
        // If mData is not a METADATA_VersionInfo, this cast throws ClassCastException.
        METADATA_VersionInfo metaData = (METADATA_VersionInfo) mData;
        Response_VersionInfo _Response = new Response_VersionInfo();
        String[] tagFields = str.split(",", -1);
        _Response.Name = ASCIIUtil.GetField(tagFields, metaData.Name_index);
        _Response.Value = ASCIIUtil.GetField(tagFields, metaData.Value_index);
        return _Response;
    }
}
