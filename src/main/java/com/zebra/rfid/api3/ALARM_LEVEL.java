/*
 * The constants are declared LOW, HIGH, CRITICAL, so ordinal order follows that list.
 */
package com.zebra.rfid.api3;

/**
 * How serious a temperature alarm is.
 */
public enum ALARM_LEVEL {
    LOW,
    HIGH,
    CRITICAL
}
