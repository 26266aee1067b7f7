/*
 * Records where the hopping and channel labels sit in a comma-separated regulatory reply header.
 * Each index is found independently, so label order does not matter.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : RegulatoryConfig
class METADATA_RegulatoryConfig  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int HoppingConfigurable_index = -1;
    public int SupportedChannels_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.REGULATORYCONFIG;
    }

    public static METADATA_RegulatoryConfig FromString(String str)
    {
        METADATA_RegulatoryConfig _Response = new METADATA_RegulatoryConfig();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // No contains check is needed, since indexOf already returns -1. For
        // "HoppingConfigurable:,1" the hopping index is 0 and SupportedChannels_index is -1.
        _Response.HoppingConfigurable_index = metaDataFields.indexOf("HoppingConfigurable:");
        _Response.SupportedChannels_index = metaDataFields.indexOf("SupportedChannels:");
        return _Response;
    }
}
