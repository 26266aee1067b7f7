/*
 * Holds the cause of a disconnection, copied out of a DISCONNECTION_EVENT_DATA.
 */
package com.zebra.rfid.api3.common;

/**
 * The data of a disconnection event.
 */
public class DisconnectionEventData {
    private DISCONNECTION_EVENT_TYPE disconnectionEvent;

    /**
     * Copies only eventInfo, so later changes to the argument do not reach this object; a null
     * argument throws NullPointerException.
     */
    public void setDisconnectionEvent(DISCONNECTION_EVENT_DATA disconnectionEventData) {
        disconnectionEvent = disconnectionEventData.eventInfo;
    }

    public DISCONNECTION_EVENT_TYPE getDisconnectionEvent() {
        return disconnectionEvent;
    }
}
