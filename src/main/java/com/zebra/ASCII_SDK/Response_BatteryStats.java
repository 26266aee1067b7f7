/*
 * Turns one comma-separated reply line into a name/value pair, taking each column position from
 * the METADATA_BatteryStats passed in.
 */
package com.zebra.ASCII_SDK;

public class Response_BatteryStats extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.BATTERYSTATS;
    }
    /**
     * mData must be a METADATA_BatteryStats, or the cast throws ClassCastException.
     */
    public static Response_BatteryStats FromString(String str, MetaData mData) {
        METADATA_BatteryStats metaData = (METADATA_BatteryStats) mData;
        Response_BatteryStats _Response = new Response_BatteryStats();
        // A limit of -1 keeps trailing empty fields. With Name_index 0 and Value_index 1, "n,"
        // gives Name "n" and Value "" rather than null.
        String[] tagFields = str.split(",", -1);
        if (-1 != metaData.Name_index && metaData.Name_index < tagFields.length) {
            String val = tagFields[metaData.Name_index];
            if (val != null) {
                _Response.Name = val;
            }
        }
        if (-1 != metaData.Value_index && metaData.Value_index < tagFields.length) {
            String val = tagFields[metaData.Value_index];
            if (val != null) {
                _Response.Value = val;
            }
        }
        return _Response;
    }
}
