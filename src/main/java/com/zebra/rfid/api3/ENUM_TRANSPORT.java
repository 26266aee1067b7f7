package com.zebra.rfid.api3;

/**
 * The link that Readers looks for readers on; ALL looks on every one.
 */
public enum ENUM_TRANSPORT {
    ALL,
    SERVICE_SERIAL,
    SERVICE_USB,
    BLUETOOTH,
    RE_SERIAL,
    RE_USB
}
