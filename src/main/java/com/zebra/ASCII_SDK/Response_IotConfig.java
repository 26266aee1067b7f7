/*
 * Splits one iotconfig data line on commas and copies the noexec and status columns found by its
 * METADATA_IotConfig header; passing another MetaData type throws ClassCastException.
 */
package com.zebra.ASCII_SDK;

/**
 * The noexec and status columns of an iotconfig reply. A field stays null when its column is absent or blank.
 */
public class Response_IotConfig extends ResponseMsg {
    public String NoExec;
    public String Status;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.IOTCONFIG;
    }
    public static Response_IotConfig FromString(String str, MetaData mData) {
        METADATA_IotConfig metaData = (METADATA_IotConfig) mData;
        Response_IotConfig _Response = new Response_IotConfig();
        // The -1 limit keeps a blank final column as an empty element.
        String[] tagFields = str.split(",", -1);
        _Response.NoExec = ASCIIUtil.GetField(tagFields, metaData.NoExec_index);
        _Response.Status = ASCIIUtil.GetField(tagFields, metaData.Status_index);
        return _Response;
    }
}
