/*
 * Event object carrying one ReadEventData; Events reuses a single instance and swaps in fresh data
 * before each read notification to its listeners.
 */
package com.zebra.rfid.api3.eventHandling;

import com.zebra.rfid.api3.common.ReadEventData;

public class ReadEvents extends EventObject
{

    private ReadEventData m_ReadEventData = null;

    public com.zebra.rfid.api3.common.ReadEventData getReadEventData()
    {
        return m_ReadEventData;
    }

    public void setReadEventData(com.zebra.rfid.api3.common.ReadEventData readEventData)
    {
        this.m_ReadEventData = readEventData;
    }

    public ReadEvents(Object obj) {
        super(obj);
    }
}
