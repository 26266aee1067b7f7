/*
 * Records where the "Name:" and "Value:" fields sit in a network-status reply. The fields Name and
 * Value hold those zero-based positions, with -1 when a label is absent.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : NetworkStatus
class METADATA_NetworkStatus  extends MetaData
{

    public int Name = -1;
    public int Value = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.NETWORKSTATUS;
    }

    public static METADATA_NetworkStatus FromString(String str)
    {
        METADATA_NetworkStatus _Response = new METADATA_NetworkStatus();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Example: "Value:,Name:" gives Name 1 and Value 0.
        if (str.contains("Name:")) {
            	_Response.Name = metaDataFields.indexOf("Name:");
        }
        if (str.contains("Value:")) {
            	_Response.Value = metaDataFields.indexOf("Value:");
        }
        
        return _Response;
    }
}
