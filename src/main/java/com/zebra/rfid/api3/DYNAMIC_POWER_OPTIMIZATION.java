/*
 * Two-state switch for the reader's self-adjusting transmit power; the constants carry no values.
 */
package com.zebra.rfid.api3;

/**
 * Whether the reader lowers its transmit power by itself while tags keep answering.
 */
public enum DYNAMIC_POWER_OPTIMIZATION {
    ENABLE,
    DISABLE
}
