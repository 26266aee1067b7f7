/*
 * Parses one data line of an attribute reply: the line is split on commas and each field is picked
 * by the column index its header gave.
 */
package com.zebra.ASCII_SDK;

/**
 * One reader attribute as getattrinfo reports it. A number stays 0 and a text null when its column
 * is absent or blank.
 */
public class Response_AttributeInfo extends ResponseMsg {
    public int AttNum;
    public String Type;
    public String propertyVal;
    public int Length;
    public int Offset;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ATTRIBUTEINFO;
    }
    public static Response_AttributeInfo FromString(String str, MetaData mData) {
        // The header must be a METADATA_AttributeInfo; any other MetaData throws
        // ClassCastException here.
        METADATA_AttributeInfo metaData = (METADATA_AttributeInfo) mData;
        Response_AttributeInfo _Response = new Response_AttributeInfo();
        // The -1 limit keeps trailing empty fields, so a blank last column still has an element at
        // its header index.
        String[] tagFields = str.split(",", -1);
        String val = ASCIIUtil.GetField(tagFields, metaData.AttNum_index);
        if (val != null) {
            // The parsed value is cast to Integer and unboxed into the int field.
            _Response.AttNum = (Integer) ASCIIUtil.ParseValueTypeFromString(val, "int", "");
        }
        val = ASCIIUtil.GetField(tagFields, metaData.Length_index);
        if (val != null) {
            _Response.Length = (Integer) ASCIIUtil.ParseValueTypeFromString(val, "int", "");
        }
        val = ASCIIUtil.GetField(tagFields, metaData.Offset_index);
        if (val != null) {
            _Response.Offset = (Integer) ASCIIUtil.ParseValueTypeFromString(val, "int", "");
        }
        _Response.Type = ASCIIUtil.GetField(tagFields, metaData.Type_index);
        _Response.propertyVal = ASCIIUtil.GetField(tagFields, metaData.propertyVal_index);
        _Response.Value = ASCIIUtil.GetField(tagFields, metaData.Value_index);
        return _Response;
    }
}
