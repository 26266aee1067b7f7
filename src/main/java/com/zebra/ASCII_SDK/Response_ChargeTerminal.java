/*
 * Extracts the charge terminal status column from one comma-separated reply line, at the index
 * held in METADATA_ChargeTerminal.
 */
package com.zebra.ASCII_SDK;

public class Response_ChargeTerminal extends ResponseMsg {
    public String ChargeTerminalStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CHARGETERMINAL;
    }
    public static Response_ChargeTerminal FromString(String str, MetaData mData){
        METADATA_ChargeTerminal metaData = (METADATA_ChargeTerminal) mData;
        Response_ChargeTerminal _Response = new Response_ChargeTerminal();

        // With limit -1 an empty trailing column still counts, so "a," with index 1 gives ""
        // instead of leaving the status null.
        String[] tagFields = str.split(",", -1);

        if (-1 != metaData.ChargeTerminalStatus &&
                metaData.ChargeTerminalStatus < tagFields.length) {
            String val = tagFields[metaData.ChargeTerminalStatus];
            if (val != null) {
                _Response.ChargeTerminalStatus = val;
            }
        }
        return _Response;
    }

}
