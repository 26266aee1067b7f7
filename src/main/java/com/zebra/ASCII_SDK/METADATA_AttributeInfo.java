/*
 * Locates the labelled fields of an attribute-info reply. FromString splits the text on commas
 * and, for each known label, stores the position of the first field equal to it, with -1 meaning
 * not found.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : Attribute Info
class METADATA_AttributeInfo  extends MetaData
{

    /**
     * Zero-based positions among the comma-separated fields; each stays -1 unless its label is
     * found.
     */
    public int AttNum_index = -1;
    public int Type_index = -1;
    public int propertyVal_index = -1;
    public int Length_index = -1;
    public int Offset_index = -1;
    public int Value_index = -1;

	
    public RESPONSE_TYPE getResponseType() 
    {
        	return RESPONSE_TYPE.ATTRIBUTEINFO;
    }

    public static METADATA_AttributeInfo FromString(String str)
    {
        METADATA_AttributeInfo _Response = new METADATA_AttributeInfo();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // contains() only guards the lookup. indexOf needs a whole field equal to "AttNum:", so
        // "AttNum:5" or " AttNum:" still yields -1. Example: "AttNum:,Type:,Value:" gives 0, 1 and
        // 2, and the other fields stay -1.
        if (str.contains("AttNum:")) {
            	_Response.AttNum_index = metaDataFields.indexOf("AttNum:");
        }
        if (str.contains("Type:")) {
            	_Response.Type_index = metaDataFields.indexOf("Type:");
        }
        if (str.contains("propertyVal:")) {
            	_Response.propertyVal_index = metaDataFields.indexOf("propertyVal:");
        }
        if (str.contains("Length:")) {
            	_Response.Length_index = metaDataFields.indexOf("Length:");
        }
        if (str.contains("Offset:")) {
            	_Response.Offset_index = metaDataFields.indexOf("Offset:");
        }
        if (str.contains("Value:")) {
            	_Response.Value_index = metaDataFields.indexOf("Value:");
        }
        
        return _Response;
    }
}
