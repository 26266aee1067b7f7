/*
 * The two callbacks for status and read events; an implementation must handle both.
 */
package com.zebra.rfid.api3.eventHandling;

/**
 * Receives the events that Events fans out.
 */
public interface EventListener extends java.util.EventListener {

    void eventStatusNotify(StatusEvents statusEvents);

    void eventReadNotify(ReadEvents readEvents);
}
