/*
 * Holds one firmware update event, set as a pair and read back unchanged.
 */
package com.zebra.rfid.api3.common;

/**
 * A firmware update event: what it reports and the text or number reported.
 */
public class FirmwareUpdateEventData {
    private FIRMWARE_UPDATE_EVENT_TYPE eventType;
    /**
     * Text even for Progress events, so a percentage has to be parsed from it.
     */
    private String status;

    public void SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE eventType, String status) {
        this.eventType = eventType;
        this.status = status;
    }

    public FIRMWARE_UPDATE_EVENT_TYPE getEventType() {
        return eventType;
    }

    public String getStatus() {
        return status;
    }
}
