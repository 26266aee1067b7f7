/*
 * Locates the "RFIDSerialPort:" and "SSIScannerSerialPort:" fields among the comma-separated
 * fields of a list-connections reply, keeping each at -1 when no field equals it.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : ListConnectionsResponse
class METADATA_ListConnectionsResponse  extends MetaData
{

    public int RFIDSerialPort_index = -1;
    public int SSIScannerSerialPort_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
    }

    public static METADATA_ListConnectionsResponse FromString(String str)
    {
        METADATA_ListConnectionsResponse _Response = new METADATA_ListConnectionsResponse();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Example: "SSIScannerSerialPort:,RFIDSerialPort:" gives RFIDSerialPort_index 1 and
        // SSIScannerSerialPort_index 0.
        if (str.contains("RFIDSerialPort:")) {
            	_Response.RFIDSerialPort_index = metaDataFields.indexOf("RFIDSerialPort:");
        }
        if (str.contains("SSIScannerSerialPort:")) {
            	_Response.SSIScannerSerialPort_index = metaDataFields.indexOf("SSIScannerSerialPort:");
        }
        
        return _Response;
    }
}
