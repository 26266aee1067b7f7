/*
 * Records where the proximity-percent and EPC labels sit in a comma-separated proximity reply
 * header.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : TagProximityPercent
class METADATA_TagProximityPercent  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int ProximityPercent_index = -1;
    public int EPC_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }

    public static METADATA_TagProximityPercent FromString(String str)
    {
        METADATA_TagProximityPercent _Response = new METADATA_TagProximityPercent();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        _Response.ProximityPercent_index = metaDataFields.indexOf("ProximityPercent:");
        // This EPC_index is separate from METADATA_TagData's. For "ProximityPercent:,EPC:" it is 1
        // and ProximityPercent_index is 0.
        _Response.EPC_index = metaDataFields.indexOf("EPC:");
        return _Response;
    }
}
