package com.zebra.rfid.api3;

/**
 * What the handheld trigger starts; BARCODE_MODE makes it start a barcode scan.
 */
public enum ENUM_TRIGGER_MODE {
    BARCODE_MODE
}
