/*
 * The two states an antenna event can report.
 */
package com.zebra.rfid.api3.common;

/**
 * Whether an antenna was connected or disconnected.
 */
public enum ANTENNA_EVENT_TYPE {
    ANTENNA_CONNECTED,
    ANTENNA_DISCONNECTED
}
