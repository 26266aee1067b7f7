/*
 * Copies the endpoint names column of one comma-separated reply line into Endpointnames, at the
 * index METADATA_EndpointNames supplies.
 */
package com.zebra.ASCII_SDK;

public class Response_EndpointNames extends ResponseMsg {

    /**
     * Holds a single column's raw text, so it never contains a comma, because FromString splits
     * the line on every comma first.
     */
    public  String Endpointnames;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ENDPOINTNAMES;
    }

    public static Response_EndpointNames FromString(String str, MetaData mData) {
        METADATA_EndpointNames metaData = (METADATA_EndpointNames) mData;
        Response_EndpointNames _Response = new Response_EndpointNames();
        String[] tagFields = str.split(",", -1);
        if(-1 != metaData.EndpointNames_index && metaData.EndpointNames_index < tagFields.length){
            String val = tagFields[metaData.EndpointNames_index];
            if(val != null){
                _Response.Endpointnames = val;
            }
        }
        return _Response;
    }
}
