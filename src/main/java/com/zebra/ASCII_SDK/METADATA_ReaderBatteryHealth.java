/*
 * Finds the position of the "Battery Health:" field, including the space in its label, in a
 * reader-battery-health reply split on commas. The index stays -1 unless a field matches exactly.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : ReaderBatteryHealth
class METADATA_ReaderBatteryHealth  extends MetaData
{

    public int BatteryHealth_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.READERBATTERYHEALTH;
    }

    public static METADATA_ReaderBatteryHealth FromString(String str)
    {
        METADATA_ReaderBatteryHealth _Response = new METADATA_ReaderBatteryHealth();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("Battery Health:")) {
            	_Response.BatteryHealth_index = metaDataFields.indexOf("Battery Health:");
        }
        
        return _Response;
    }
}
