/*
 * Constants in protocol order: POWER_STATE_OFF is 0, POWER_STATE_ACTIVE 2, POWER_STATE_UNKNOWN 5.
 */
package com.zebra.rfid.api3;

/**
 * The reader's power state. The ordinal is the number the text protocol uses, so the order of
 * the constants must not change.
 */
public enum READER_POWER_STATE {
    POWER_STATE_OFF,
    POWER_STATE_STANDBY,
    POWER_STATE_ACTIVE,
    POWER_STATE_RF_ACTIVE,
    POWER_STATE_BT_OFF,
    POWER_STATE_UNKNOWN
}
