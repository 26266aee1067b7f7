/*
 * Finds the positions of the "noexec:" and "Status:" fields in an iotconfig reply split on commas.
 * For example, "noexec:,Status:" gives 0 and 1, and a missing label keeps -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : iotconfig
class METADATA_IotConfig  extends MetaData
{

    public int NoExec_index = -1;
    public int Status_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.IOTCONFIG;
    }

    public static METADATA_IotConfig FromString(String str)
    {
        METADATA_IotConfig _Response = new METADATA_IotConfig();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("noexec:")) {
            	_Response.NoExec_index = metaDataFields.indexOf("noexec:");
        }
        if (str.contains("Status:")) {
            	_Response.Status_index = metaDataFields.indexOf("Status:");
        }
        
        return _Response;
    }
}
