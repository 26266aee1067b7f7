/*
 * Two profile constants with no stored text; callers map them onto the text protocol's own enum.
 */
package com.zebra.rfid.api3;

/**
 * The Bluetooth profile of a reader as the protocol interface names it; the text protocol
 * configures it through com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE.
 */
public enum ENUM_BLUETOOTH_MODE {
    BLUETOOTH_CDCMODE,
    BLUETOOTH_HIDMODE
}
