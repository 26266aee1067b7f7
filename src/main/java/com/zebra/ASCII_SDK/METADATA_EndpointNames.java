/*
 * Stores the zero-based position of the first comma-separated field exactly equal to
 * "EndpointNames:" in an endpoint-names reply. A field with text after the colon does not match
 * and gives -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : EndpointNames
class METADATA_EndpointNames  extends MetaData
{

    public int EndpointNames_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.ENDPOINTNAMES;
    }

    public static METADATA_EndpointNames FromString(String str)
    {
        METADATA_EndpointNames _Response = new METADATA_EndpointNames();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("EndpointNames:")) {
            	_Response.EndpointNames_index = metaDataFields.indexOf("EndpointNames:");
        }
        
        return _Response;
    }
}
