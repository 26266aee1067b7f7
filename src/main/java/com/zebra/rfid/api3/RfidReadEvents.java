/*
 * Carries only the object that raised it, handed to EventObject; it holds no tag data.
 */
package com.zebra.rfid.api3;

/**
 * Tells the application that tags were read; the tags themselves are fetched with the read tags
 * call.
 */
public class RfidReadEvents extends java.util.EventObject {

    public RfidReadEvents(Object source) {
        super(source);
    }
}
