/*
 * Maps trigger codes 0, 1 and 2 onto the RFID, scan and dual triggers.
 */
package com.zebra.rfid.api3;

/**
 * Which trigger of a handheld reader fired; the code is the one a trigger event carries.
 */
public enum HANDHELD_TRIGGER_TYPE {
    HANDHELD_TRIGGER_RFID(0),
    HANDHELD_TRIGGER_SCAN(1),
    HANDHELD_TRIGGER_DUAL(2);

    private final int value;

    HANDHELD_TRIGGER_TYPE(int value) {
        this.value = value;
    }

    /**
     * The trigger type with the given code, null for a null or unknown code.
     */
    public static HANDHELD_TRIGGER_TYPE GetHandleTriggerTypeValue(Integer value) {
        for (HANDHELD_TRIGGER_TYPE type : values()) {
            // The null test comes first, so a null Integer is never unboxed; e.g. 2 gives
            // HANDHELD_TRIGGER_DUAL and null gives null.
            if (value != null && type.value == value) {
                return type;
            }
        }
        return null;
    }
}
