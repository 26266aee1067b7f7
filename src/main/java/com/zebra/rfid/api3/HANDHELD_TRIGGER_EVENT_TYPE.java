/*
 * Maps the integer codes 0 to 3 carried by trigger events onto released, pressed, unlocked and
 * locked.
 */
package com.zebra.rfid.api3;

/**
 * What the handheld trigger did; with finger rest on, a trigger can also be locked or unlocked.
 */
public enum HANDHELD_TRIGGER_EVENT_TYPE {
    HANDHELD_TRIGGER_RELEASED(0),
    HANDHELD_TRIGGER_PRESSED(1),
    HANDHELD_TRIGGER_UNLOCKED(2),
    HANDHELD_TRIGGER_LOCKED(3);

    private final int value;

    HANDHELD_TRIGGER_EVENT_TYPE(int value) {
        this.value = value;
    }

    /**
     * The event type with the given code, null for any other code.
     */
    public static HANDHELD_TRIGGER_EVENT_TYPE GetHandleTriggerEventTypeValue(int value) {
        // Searches the four constants in order; e.g. 3 gives HANDHELD_TRIGGER_LOCKED, while 4 or
        // -1 gives null.
        for (HANDHELD_TRIGGER_EVENT_TYPE type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
