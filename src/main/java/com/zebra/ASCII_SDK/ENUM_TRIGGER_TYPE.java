package com.zebra.ASCII_SDK;

/**
 * Which trigger was used: 0 the RFID trigger, 1 the scan trigger, 2 both.
 */
public enum ENUM_TRIGGER_TYPE {
    TRIGGER_RFID(0),
    TRIGGER_SCAN(1),
    TRIGGER_DUAL(2);
    private final int value;

    ENUM_TRIGGER_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_TRIGGER_TYPE getEnum(String value) {
        for (ENUM_TRIGGER_TYPE e : values()) {
            if (String.valueOf(e.value).equals(value.trim())) {
                return e;
            }
        }
        return null;
    }
}
