/*
 * Two trigger events keyed by int code, each code equal to its ordinal.
 */
package com.zebra.ASCII_SDK;

/**
 * A hand-held trigger event: 0 pressed, 1 released, as in
 * "Notification:TriggerEvent,TriggerValue:0".
 */
public enum ENUM_TRIGGER_ID {
    TRIGGER_PRESS(0),
    TRIGGER_RELEASE(1);
    private final int value;

    ENUM_TRIGGER_ID(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_TRIGGER_ID getEnum(String value) {
        // The key given to the helper is the int code, so a TriggerValue of 1 corresponds to
        // TRIGGER_RELEASE.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
