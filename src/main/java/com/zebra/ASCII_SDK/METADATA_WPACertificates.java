/*
 * Result type WPA_CERTIFICATES with a Name position; no FromString is declared in this class, so
 * nothing here moves Name from -1.
 */
package com.zebra.ASCII_SDK;

//Class Name : WPACertificates
class METADATA_WPACertificates  extends MetaData
{

    /**
     * Position of the certificate file name field, or -1 when absent.
     */
    public int Name = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.WPA_CERTIFICATES;
    }
}
