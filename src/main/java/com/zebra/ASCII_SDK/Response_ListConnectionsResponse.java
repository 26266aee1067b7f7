/*
 * Splits one connection-list line on commas and copies the two port columns located by its
 * METADATA_ListConnectionsResponse header; any other MetaData type throws ClassCastException at
 * the cast.
 */
package com.zebra.ASCII_SDK;

/**
 * The serial ports of the RFID and scanner connections. A field stays null when its column is absent or blank.
 */
public class Response_ListConnectionsResponse extends ResponseMsg {
    public String RFIDSerialPort;
    public String SSIScannerSerialPort;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
    }
    public static Response_ListConnectionsResponse FromString(String str, MetaData mData) {
        METADATA_ListConnectionsResponse metaData = (METADATA_ListConnectionsResponse) mData;
        Response_ListConnectionsResponse _Response = new Response_ListConnectionsResponse();
        String[] tagFields = str.split(",", -1);
        // The port names are copied as raw text, and neither column depends on the other being
        // present.
        _Response.RFIDSerialPort = ASCIIUtil.GetField(tagFields, metaData.RFIDSerialPort_index);
        _Response.SSIScannerSerialPort = ASCIIUtil.GetField(tagFields, metaData.SSIScannerSerialPort_index);
        return _Response;
    }
}
