/*
 * Records where the friendly-name label sits in a comma-separated reply header; getResponseType
 * reports READERFRIENDLYNAME.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : ReaderFriendlyName
class METADATA_ReaderFriendlyName  extends MetaData
{

    /**
     * Position of the "FriendlyName:" field in the comma-split metadata, or -1 when absent.
     */
    public int FriendlyName = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.READERFRIENDLYNAME;
    }

    public static METADATA_ReaderFriendlyName FromString(String str)
    {
        METADATA_ReaderFriendlyName _Response = new METADATA_ReaderFriendlyName();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // The contains check only guards the lookup, because indexOf compares whole elements. In
        // "Name,FriendlyName:x" contains is true yet the index stays -1, while in
        // "Name,FriendlyName:" it is 1.
        if (str.contains("FriendlyName:")) {
            _Response.FriendlyName = metaDataFields.indexOf("FriendlyName:");
        }
        return _Response;
    }
}
