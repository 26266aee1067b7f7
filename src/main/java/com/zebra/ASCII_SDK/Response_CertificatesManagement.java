/*
 * Builds a certificate list from one comma-separated reply line, reading the single column whose
 * index METADATA_CertificateManagement.Name holds.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;

public class Response_CertificatesManagement extends ResponseMsg {
    public ArrayList<String> certificates = new ArrayList<String>();
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CERTIFICATE_MANAGEMENT;
    }
    public static Response_CertificatesManagement FromString(String str, MetaData mData)
    {
        METADATA_CertificateManagement metaData = (METADATA_CertificateManagement) mData;
        Response_CertificatesManagement _Response = new Response_CertificatesManagement();
        String[] tagFields = str.split(",", -1);

        // At most one entry is added per call, so the list holds zero or one certificate. An index
        // of -1 or one past the last field leaves it empty.
        if (-1 != metaData.Name &&
                metaData.Name < tagFields.length)
        {
            String val = tagFields[metaData.Name];
            if (val != null)
            {
                _Response.certificates.add(val);
            }
        }
        return _Response;
    }
}
