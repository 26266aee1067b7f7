/*
 * The two levels, low and high, that a GPI port can report.
 */
package com.zebra.rfid.api3;

/**
 * The level read on a GPI port.
 */
public enum GPI_PORT_STATE {
    GPI_PORT_STATE_LOW,
    GPI_PORT_STATE_HIGH
}
