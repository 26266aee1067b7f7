/*
 * Keeps the event source through the standard EventObject.
 */
package com.zebra.rfid.api3.eventHandling;

/**
 * An event with the object it came from.
 */
public class EventObject extends java.util.EventObject {

    public EventObject(Object source) {
        super(source);
    }
}
