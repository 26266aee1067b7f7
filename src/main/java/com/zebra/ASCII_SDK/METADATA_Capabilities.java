/*
 * For a capabilities reply, records the zero-based position of the first comma-separated field
 * equal to "Name:" and to "Value:", or -1 for either when absent.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : Capabilities
class METADATA_Capabilities  extends MetaData
{

    public int Name_index = -1;
    public int Value_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.CAPABILITIES;
    }

    public static METADATA_Capabilities FromString(String str)
    {
        METADATA_Capabilities _Response = new METADATA_Capabilities();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // A label inside a longer field passes contains() but gets -1 from indexOf; for example,
        // "Name:x,Value:" yields -1 and 1.
        if (str.contains("Name:")) {
            	_Response.Name_index = metaDataFields.indexOf("Name:");
        }
        if (str.contains("Value:")) {
            	_Response.Value_index = metaDataFields.indexOf("Value:");
        }
        
        return _Response;
    }
}
