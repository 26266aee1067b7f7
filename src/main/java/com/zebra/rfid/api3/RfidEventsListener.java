/*
 * The application implements both callbacks, one taking a read event and one taking a status
 * event.
 */
package com.zebra.rfid.api3;

/**
 * The application's listener for tag reads and status events.
 */
public interface RfidEventsListener extends java.util.EventListener {

    void eventReadNotify(RfidReadEvents rfidReadEvents);

    void eventStatusNotify(RfidStatusEvents rfidStatusEvents);
}
