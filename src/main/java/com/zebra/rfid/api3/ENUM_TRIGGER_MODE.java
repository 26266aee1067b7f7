package com.zebra.rfid.api3;

/**
 * What the handheld trigger starts: an RFID inventory or a barcode scan.
 */
public enum ENUM_TRIGGER_MODE {
    RFID_MODE,
    BARCODE_MODE
}
