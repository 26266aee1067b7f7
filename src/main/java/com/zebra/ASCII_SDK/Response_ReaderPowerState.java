/*
 * Reads the power state column of one comma-separated reply line and stores it as an int, using
 * the index in METADATA_ReaderPowerState.
 */
package com.zebra.ASCII_SDK;

public class Response_ReaderPowerState extends ResponseMsg{
    /**
     * Left at 0 when the column is missing, for example index 3 against the two fields of "x,y".
     */
    public int Power_State;
    @Override
    public RESPONSE_TYPE getResponseType() {

        return RESPONSE_TYPE.READERPOWERSTATE;
    }
    public static Response_ReaderPowerState FromString(String str, MetaData mData)
    {
        METADATA_ReaderPowerState metaData = (METADATA_ReaderPowerState) mData;
        Response_ReaderPowerState _Response = new Response_ReaderPowerState();
        String[] tagFields = str.split(",",-1);
        if(-1 != metaData.Power_State_index &&
                metaData.Power_State_index<tagFields.length)
        {
            String val = tagFields[metaData.Power_State_index];
            if(val != null)
            {
                _Response.Power_State = (int)ASCIIUtil.ParseValueTypeFromString(val,"int", "");
            }
        }
        return _Response;
    }
}
