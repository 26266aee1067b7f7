/*
 * Pairs the key action with its key map number; RFID gives 1.
 */
package com.zebra.rfid.api3;

/**
 * What a trigger key does in the key layout; getEnumValue is the number packed into the keymap
 * attribute.
 */
public enum ENUM_NEW_KEYLAYOUT_TYPE {
    RFID(1);

    /**
     * Set per constant rather than taken from ordinal, so reordering constants leaves it
     * unchanged.
     */
    private final int value;

    ENUM_NEW_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
