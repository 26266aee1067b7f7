/*
 * Parses the battery health column of one comma-separated reply line as an int, at the index held
 * in METADATA_ReaderBatteryHealth.
 */
package com.zebra.ASCII_SDK;

public class Response_ReaderBatteryHealth extends ResponseMsg{
    /**
     * Keeps Java's default 0 when the index is -1 or past the last field. A parsed 0 therefore
     * cannot be told apart from a missing column.
     */
    public int BatteryHealth;
    @Override
    public RESPONSE_TYPE getResponseType() {

        return RESPONSE_TYPE.READERBATTERYHEALTH;
    }
    public static Response_ReaderBatteryHealth FromString(String str, MetaData mData)
    {
        METADATA_ReaderBatteryHealth metaData = (METADATA_ReaderBatteryHealth) mData;
        Response_ReaderBatteryHealth _Response = new Response_ReaderBatteryHealth();
        String[] tagFields = str.split(",",-1);
        if(-1 != metaData.BatteryHealth_index &&
                metaData.BatteryHealth_index<tagFields.length)
        {
            String val = tagFields[metaData.BatteryHealth_index];
            if(val != null)
            {
                _Response.BatteryHealth = (int)ASCIIUtil.ParseValueTypeFromString(val,"int", "");
            }
        }
        return _Response;
    }
}
