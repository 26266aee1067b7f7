/*
 * Holds one antenna event. Both values are set together by SetAntennaEventData and can only be
 * read back.
 */
package com.zebra.rfid.api3.common;

/**
 * An antenna event: the antenna and whether it was connected or disconnected.
 */
public class AntennaEventData {
    private short antennaID;
    private ANTENNA_EVENT_TYPE antennaEvent;

    /**
     * Sets both values at once, so the pair always comes from the same event.
     */
    public void SetAntennaEventData(short antennaID, ANTENNA_EVENT_TYPE antennaEvent) {
        this.antennaID = antennaID;
        this.antennaEvent = antennaEvent;
    }

    public short getAntennaID() {
        return antennaID;
    }

    public ANTENNA_EVENT_TYPE getAntennaEvent() {
        return antennaEvent;
    }
}
