/*
 * Subclasses name the reply kind they hold through getResponseType.
 */
package com.zebra.ASCII_SDK;

/**
 * A reply read from the reader.
 */
public abstract class ResponseMsg implements IMsg {

    public abstract RESPONSE_TYPE getResponseType();
}
