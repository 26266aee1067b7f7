package com.zebra.rfid.api3;

/**
 * The operating mode of a fixed reader.
 */
public enum ENUM_OPERATING_MODE {
}
