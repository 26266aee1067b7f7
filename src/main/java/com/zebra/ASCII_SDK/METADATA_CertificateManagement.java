/*
 * Reports the CERTIFICATE_MANAGEMENT response type. Its parser builds a METADATA_WPACertificates
 * and, only when the text contains "File:", sets that object's Name to the position of the first
 * field exactly equal to it.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : CertificateManagement
class METADATA_CertificateManagement  extends MetaData
{

    public int Name = -1;
    public int Value = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.CERTIFICATE_MANAGEMENT;
    }

    public static METADATA_WPACertificates FromString(String str)
    {
        METADATA_WPACertificates _Response = new METADATA_WPACertificates();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("File:")) {
            	_Response.Name = metaDataFields.indexOf("File:");
        }
        
        return _Response;
    }
}
