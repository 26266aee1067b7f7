/*
 * Records where the "DeviceOncradle:" field sits among the comma-separated fields of a
 * cradle-status reply. Despite its name, cradleStatus holds that position, with -1 when the field
 * is absent, not an on/off state.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class METADATA_CradleStatus  extends MetaData
{

    public int cradleStatus = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.CRADLESTATUS;
    }

    public static METADATA_CradleStatus FromString(String str)
    {
        METADATA_CradleStatus _Response = new METADATA_CradleStatus();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("DeviceOncradle:")) {
            	_Response.cradleStatus = metaDataFields.indexOf("DeviceOncradle:");
        }
        return _Response;
    }
}
