/*
 * Two Bluetooth modes with no stored value, text form or lookup of their own.
 */
package com.zebra.ASCII_SDK;

/**
 * The Bluetooth profile a btconfig command puts the reader in.
 */
public enum ENUM_BLUETOOTH_MODE {
    BLUETOOTH_CDCMODE,
    BLUETOOTH_HIDMODE
}
