/*
 * Pairs a status payload with its source; the payload is fixed at construction in a public final
 * field and is null when null was given.
 */
package com.zebra.rfid.api3;

/**
 * A status event for the application; StatusEventData holds its type and data.
 */
public class RfidStatusEvents extends java.util.EventObject {

    public final IEvents.StatusEventData StatusEventData;

    public RfidStatusEvents(Object source, IEvents.StatusEventData statusEventData) {
        super(source);
        StatusEventData = statusEventData;
    }
}
