/*
 * Pulls the reader's friendly name out of one comma-separated reply line, at the column index held
 * in METADATA_ReaderFriendlyName.
 */
package com.zebra.ASCII_SDK;

public class Response_ReaderFriendlyName extends ResponseMsg{
    public  String FriendlyName;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERFRIENDLYNAME;
    }
    public static Response_ReaderFriendlyName FromString(String str, MetaData mData)
    {
         METADATA_ReaderFriendlyName metaData = (METADATA_ReaderFriendlyName) mData;
         Response_ReaderFriendlyName _Response = new Response_ReaderFriendlyName();
         String[] tagFields = str.split(",", -1);
         // An index of -1 marks the column as absent. In that case, or when the index is past the
         // last field, FriendlyName is returned null.
         if (-1 != metaData.FriendlyName &&
                 metaData.FriendlyName < tagFields.length)
         {
             String val = tagFields[metaData.FriendlyName];
             if (val != null)
             {
                 _Response.FriendlyName = val;
             }
         }
         return _Response;
             
    }
}
