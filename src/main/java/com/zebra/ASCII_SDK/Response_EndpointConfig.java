/*
 * Splits one endpointconfig data line on commas and copies the two columns its
 * METADATA_EndpointConfig header located; any other MetaData type throws ClassCastException at the
 * cast.
 */
package com.zebra.ASCII_SDK;

/**
 * The noexec and status columns of an endpointconfig reply. A field stays null when its column is absent or blank.
 */
public class Response_EndpointConfig extends ResponseMsg {
    public String NoExec;
    public String Status;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ENDPOINTCONFIG;
    }
    public static Response_EndpointConfig FromString(String str, MetaData mData) {
        METADATA_EndpointConfig metaData = (METADATA_EndpointConfig) mData;
        Response_EndpointConfig _Response = new Response_EndpointConfig();
        String[] tagFields = str.split(",", -1);
        // Both values are kept as raw text; nothing here checks or converts them.
        _Response.NoExec = ASCIIUtil.GetField(tagFields, metaData.NoExec_index);
        _Response.Status = ASCIIUtil.GetField(tagFields, metaData.Status_index);
        return _Response;
    }
}
