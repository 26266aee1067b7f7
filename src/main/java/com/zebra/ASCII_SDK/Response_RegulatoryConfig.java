/*
 * Splits one getregion data line on commas and reads its two columns through the positions from
 * its METADATA_RegulatoryConfig header.
 */
package com.zebra.ASCII_SDK;

/**
 * What getregion reports about one region: whether hopping can be set, and its channels separated
 * by spaces ("" when the column is absent).
 */
public class Response_RegulatoryConfig extends ResponseMsg {
    public boolean HoppingConfigurable;
    public String SupportedChannels = "";
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.REGULATORYCONFIG;
    }
    public static Response_RegulatoryConfig FromString(String str, MetaData mData) {
        METADATA_RegulatoryConfig metaData = (METADATA_RegulatoryConfig) mData;
        Response_RegulatoryConfig _Response = new Response_RegulatoryConfig();
        String[] tagFields = str.split(",", -1);
        String val = ASCIIUtil.GetField(tagFields, metaData.HoppingConfigurable_index);
        if (val != null) {
            // The "bool" parse result is cast to Boolean and unboxed; an absent column leaves
            // false.
            _Response.HoppingConfigurable = (Boolean) ASCIIUtil.ParseValueTypeFromString(val, "bool", "");
        }
        val = ASCIIUtil.GetField(tagFields, metaData.SupportedChannels_index);
        if (val != null) {
            // The channel list is kept as the raw column text, so SupportedChannels is never null
            // after FromString.
            _Response.SupportedChannels = val;
        }
        return _Response;
    }
}
