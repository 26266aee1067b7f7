package com.zebra.rfid.api3.eventHandling;

import com.zebra.rfid.api3.common.ReadEventData;
import com.zebra.rfid.api3.common.StatusEventData;

import java.util.Vector;

/**
 * Fans status and read events out to every registered listener, passing one shared event object of
 * each kind.
 */
public class Events
{
    private Vector m_eventlisteners;

    StatusEvents m_rfidStatusEvents;
    ReadEvents m_rfidReadEvents;

    public void addEventsListener(EventListener eventlistener)
    {
        // Duplicates are ignored, so a listener is called once per event however often it is
        // added.
        if(!m_eventlisteners.contains(eventlistener))
        {
            m_eventlisteners.add(eventlistener);
        }
    }

    public void removeEventsListener(EventListener eventlistener)
    {
        m_eventlisteners.remove(eventlistener);
    }

    public Events(){

        m_eventlisteners = new Vector();
        m_rfidStatusEvents = new StatusEvents(this);
        m_rfidReadEvents = new ReadEvents(this);

    }

    public synchronized void notifyStatusEvent(StatusEventData statuseventdata)
    {
        // The same StatusEvents instance goes to every listener, so a listener that keeps it sees
        // later events' data; events from the inventory and host event threads go one at a time.
        m_rfidStatusEvents.setStatusEventData(statuseventdata);
        for(int i = 0; i < m_eventlisteners.size(); i++)
        {
            ((EventListener)m_eventlisteners.get(i)).eventStatusNotify(m_rfidStatusEvents);

        }
    }

    public void notifyReadEvent()
    {
        // Each read notification carries a new, empty ReadEventData.
        ReadEventData readEventData = new ReadEventData();
        m_rfidReadEvents.setReadEventData(readEventData);
        for(int i = 0; i < m_eventlisteners.size(); i++)
        {
            ((EventListener)m_eventlisteners.get(i)).eventReadNotify(m_rfidReadEvents);
        }

    }
}
