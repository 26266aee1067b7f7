package com.zebra.rfid.api3;

/**
 * The tag field a specific-field write addresses.
 */
public enum WRITE_FIELD_CODE {
}
