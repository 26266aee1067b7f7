/*
 * Event object holding the latest StatusEventData; Events keeps one instance and overwrites this
 * public field through the setter before notifying every listener.
 */
package com.zebra.rfid.api3.eventHandling;

public class StatusEvents extends EventObject
{


    public  com.zebra.rfid.api3.common.StatusEventData StatusEventData;

    public StatusEvents(Object obj) {
        super(obj);
    }

    public com.zebra.rfid.api3.common.StatusEventData getStatusEventData()
    {
        return StatusEventData;
    }

    public void setStatusEventData(com.zebra.rfid.api3.common.StatusEventData statusEventData)
    {
        StatusEventData = statusEventData;
    }


}
