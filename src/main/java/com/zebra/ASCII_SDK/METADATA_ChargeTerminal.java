/*
 * Parses a charge-terminal reply by recording the zero-based position of the first comma-separated
 * field equal to "ChargeTerminalStatus:", or -1 when no field matches exactly.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : ChargeTerminal
class METADATA_ChargeTerminal  extends MetaData
{

    public int ChargeTerminalStatus = -1;
    public int Value = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.CHARGETERMINAL;
    }

    public static METADATA_ChargeTerminal FromString(String str)
    {
        METADATA_ChargeTerminal _Response = new METADATA_ChargeTerminal();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Example: "ChargeTerminalStatus:,1" gives ChargeTerminalStatus 0.
        if (str.contains("ChargeTerminalStatus:")) {
            	_Response.ChargeTerminalStatus = metaDataFields.indexOf("ChargeTerminalStatus:");
        }
        
        return _Response;
    }
}
