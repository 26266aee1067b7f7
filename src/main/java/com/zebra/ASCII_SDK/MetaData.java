/*
 * Subclasses report which reply kind their column indexes describe.
 */
package com.zebra.ASCII_SDK;

/**
 * The header line of a reply: it gives the column index of each labelled field.
 */
public abstract class MetaData {

    public abstract RESPONSE_TYPE getResponseType();
}
