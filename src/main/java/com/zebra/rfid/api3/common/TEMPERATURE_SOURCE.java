/*
 * Two possible sources of a temperature reading.
 */
package com.zebra.rfid.api3.common;

/**
 * Where a temperature was measured: the ambient sensor or the power amplifier.
 */
public enum TEMPERATURE_SOURCE {
    AMBIENT,
    PA
}
