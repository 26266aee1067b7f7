/*
 * Only MAX is defined, so a duty cycle setting has just one choice.
 */
package com.zebra.rfid.api3;

/**
 * The duty cycle the user chose for inventories; MAX lets the radio run without pause.
 */
public enum ENUM_DUTY_CYCLE {
    MAX
}
