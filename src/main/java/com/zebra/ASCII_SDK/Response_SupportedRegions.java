/*
 * Builds one supported-region entry from a comma-separated reply line, taking each field from the
 * column that the cast METADATA_SupportedRegions names.
 */
package com.zebra.ASCII_SDK;

/**
 * One supported region: its code and its name. A field stays null when its column is absent or blank.
 */
public class Response_SupportedRegions extends ResponseMsg {
    public String RegionCode;
    public String RegionName;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDREGIONS;
    }
    public static Response_SupportedRegions FromString(String str, MetaData mData) {
        METADATA_SupportedRegions metaData = (METADATA_SupportedRegions) mData;
        Response_SupportedRegions _Response = new Response_SupportedRegions();
        // The -1 limit keeps trailing empty columns, so the array has one slot per column even
        // when the last ones are blank.
        String[] tagFields = str.split(",", -1);
        _Response.RegionCode = ASCIIUtil.GetField(tagFields, metaData.RegionCode_index);
        _Response.RegionName = ASCIIUtil.GetField(tagFields, metaData.RegionName_index);
        return _Response;
    }
}
