/*
 * Reads the cradle status text from one comma-separated reply line, using the column index in the
 * METADATA_CradleStatus the caller supplies.
 */
package com.zebra.ASCII_SDK;

public class Response_CradleStatus extends ResponseMsg{
    public String cradleStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CRADLESTATUS;
    }
    public static Response_CradleStatus FromString(String str, MetaData mData)
    {
        // Throws ClassCastException if mData is another METADATA_ type. A null mData fails on the
        // first field read.
        METADATA_CradleStatus metaData = (METADATA_CradleStatus) mData;
        Response_CradleStatus _Response = new Response_CradleStatus();
        // Limit -1 keeps empty trailing fields, so an empty final column yields an empty string.
        String[] tagFields = str.split(",", -1);

        // metaData.cradleStatus is the column index. Either -1 or an index past the last field leaves
        // cradleStatus null.
        if (-1!=metaData.cradleStatus &&
                metaData.cradleStatus < tagFields.length)
        {
            String val = tagFields[metaData.cradleStatus];
            if (val != null)
            {
                _Response.cradleStatus = val;
            }
        }
        return _Response;
    }
}
