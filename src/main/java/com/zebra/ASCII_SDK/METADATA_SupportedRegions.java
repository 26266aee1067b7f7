/*
 * Records where the region code and region name labels sit in a comma-separated reply header, each
 * found on its own so missing labels stay -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : SupportedRegions
class METADATA_SupportedRegions  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int RegionCode_index = -1;
    public int RegionName_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDREGIONS;
    }

    public static METADATA_SupportedRegions FromString(String str)
    {
        METADATA_SupportedRegions _Response = new METADATA_SupportedRegions();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // For "RegionCode:,RegionName:" the indexes are 0 and 1; swapping the labels in the header
        // swaps the results.
        _Response.RegionCode_index = metaDataFields.indexOf("RegionCode:");
        _Response.RegionName_index = metaDataFields.indexOf("RegionName:");
        return _Response;
    }
}
