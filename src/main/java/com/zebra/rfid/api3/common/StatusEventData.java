/*
 * Holds one status event. The handheld, antenna, GPI, disconnection and firmware members are final
 * and created with the object, so they are never null and are filled in place. Only the member
 * matching statusEventType holds meaningful data.
 */
package com.zebra.rfid.api3.common;

import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_DATA;
import com.zebra.rfid.api3.OPERATION_END_SUMMARY;

/**
 * One NGE status event: its type and, in the member for that type, its data.
 */
public class StatusEventData {
    private STATUS_EVENT_TYPE statusEventType;
    /**
     * Final, so the object is reused and filled in place; only the data inside it changes.
     */
    public final HANDHELD_TRIGGER_EVENT_DATA handheldTriggerEventData = new HANDHELD_TRIGGER_EVENT_DATA();
    public final AntennaEventData AntennaEventData = new AntennaEventData();
    public final GPIEventData GPIEventData = new GPIEventData();
    public final DisconnectionEventData disconnectionEventData = new DisconnectionEventData();
    public final FirmwareUpdateEventData FirmwareUpdateEventData = new FirmwareUpdateEventData();
    /**
     * Unlike the final members, this is null until assigned, so read it only for a temperature
     * alarm event.
     */
    public TemperatureAlarmData temperatureAlarmData;
    /**
     * Also null until assigned.
     */
    public OPERATION_END_SUMMARY operationEndSummary;

    public STATUS_EVENT_TYPE getStatusEventType() {
        return statusEventType;
    }

    public void setStatusEventType(STATUS_EVENT_TYPE statusEventType) {
        this.statusEventType = statusEventType;
    }
}
