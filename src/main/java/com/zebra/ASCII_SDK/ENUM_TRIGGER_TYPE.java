/*
 * Three field-less constants with no stored value, text form or lookup.
 */
package com.zebra.ASCII_SDK;

/**
 * Which trigger was used: the RFID trigger, the scan trigger, or both.
 */
public enum ENUM_TRIGGER_TYPE {
    TRIGGER_RFID,
    TRIGGER_SCAN,
    TRIGGER_DUAL
}
