/*
 * Builds a WPA certificate list from one comma-separated reply line, taking the column whose index
 * METADATA_WPACertificates.Name holds.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;

public class Response_WPACertificates extends ResponseMsg {
    public ArrayList<String> wpaCertificates = new ArrayList<String>();

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPA_CERTIFICATES;
    }

    public static Response_WPACertificates FromString(String str, MetaData mData) {
        METADATA_WPACertificates metaData = (METADATA_WPACertificates) mData;
        Response_WPACertificates _Response = new Response_WPACertificates();
        String[] tagFields = str.split(",", -1);

        // Adds at most one entry, so the new object's list has zero or one element. For "a,b" with
        // Name 1 it holds ["b"].
        if (-1 != metaData.Name &&
                metaData.Name < tagFields.length) {
            String val = tagFields[metaData.Name];
            if (val != null) {
                _Response.wpaCertificates.add(val);
            }
        }
        return _Response;
    }

}
