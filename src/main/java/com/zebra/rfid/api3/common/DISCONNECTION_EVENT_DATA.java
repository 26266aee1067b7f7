/*
 * A struct that carries the cause to DisconnectionEventData.
 */
package com.zebra.rfid.api3.common;

/**
 * A disconnection and what caused it.
 */
public class DISCONNECTION_EVENT_DATA {
    public DISCONNECTION_EVENT_TYPE eventInfo;
}
