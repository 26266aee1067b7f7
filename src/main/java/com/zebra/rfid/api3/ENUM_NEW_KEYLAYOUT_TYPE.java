package com.zebra.rfid.api3;

/**
 * What a trigger key does in the key layout; getEnumValue is the number packed into the keymap
 * attribute.
 */
public enum ENUM_NEW_KEYLAYOUT_TYPE {
    NO_ACTION(0),
    RFID(1),
    SLED_SCAN(2),
    TERMINAL_SCAN(3),
    SCAN_NOTIFICATION(4);

    private final int value;

    ENUM_NEW_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
