/*
 * Records where the Name and Value labels sit in a comma-separated version reply header, for the
 * VERSIONINFO type.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : VersionInfo
class METADATA_VersionInfo  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int Name_index = -1;
    public int Value_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.VERSIONINFO;
    }

    public static METADATA_VersionInfo FromString(String str)
    {
        METADATA_VersionInfo _Response = new METADATA_VersionInfo();
        List<String> metaDataFields = Arrays.asList(str.split(","));
        // Both labels are looked up in the same split, so for "Name:,Value:" the result is 0 and
        // 1, and a header with only "Value:" gives -1 and 0.
        _Response.Name_index = metaDataFields.indexOf("Name:");
        _Response.Value_index = metaDataFields.indexOf("Value:");
        return _Response;
    }
}
