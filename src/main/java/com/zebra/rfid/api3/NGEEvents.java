/*
 * Pairs an event type with either status or read event data; each constructor sets only one of
 * them, and the other stays null.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.eventHandling.ReadEvents;
import com.zebra.rfid.api3.eventHandling.StatusEvents;

public class NGEEvents {
    public NGE_EVENT_TYPE EventType;
    public StatusEvents statusEvents;
    public ReadEvents readEvents;

    public NGEEvents(NGE_EVENT_TYPE Type, StatusEvents sEvents)
    {
        this.EventType = Type;
        this.statusEvents = sEvents;
    }

    public NGEEvents(NGE_EVENT_TYPE Type, ReadEvents rEvents)
    {
        EventType = Type;
        readEvents = rEvents;
    }
}
