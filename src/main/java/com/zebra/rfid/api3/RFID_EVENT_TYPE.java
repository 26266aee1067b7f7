/*
 * Pairs each event type with its protocol code and maps codes back through a linear scan.
 */
package com.zebra.rfid.api3;

/**
 * Event types a protocol reports, each with its own code. Every type that reaches the application
 * has the same name in STATUS_EVENT_TYPE.
 */
public enum RFID_EVENT_TYPE {
    /**
     * Code -1 marks no event and is also what GetEventTypeValue returns for an unknown code.
     */
    INVALID_NO_EVENT(-1),
    GPI_EVENT(0),
    BATCH_MODE_EVENT(1),
    ANTENNA_EVENT(2),
    INVENTORY_START_EVENT(4),
    INVENTORY_STOP_EVENT(5),
    DISCONNECTION_EVENT(8),
    HANDHELD_TRIGGER_EVENT(12),
    TEMPERATURE_ALARM_EVENT(14),
    OPERATION_END_SUMMARY_EVENT(15),
    BATTERY_EVENT(16),
    POWER_EVENT(17),
    CRADLE_EVENT(18),
    WPA_EVENT(19),
    INFO_EVENT(20);

    private final int value;

    RFID_EVENT_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The event type with the given code, INVALID_NO_EVENT for any other code.
     */
    public static RFID_EVENT_TYPE GetEventTypeValue(int value) {
        // Scans values() in declaration order; the codes are not contiguous, so
        // GetEventTypeValue(3) gives INVALID_NO_EVENT while GetEventTypeValue(16) gives
        // BATTERY_EVENT.
        for (RFID_EVENT_TYPE type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return INVALID_NO_EVENT;
    }
}
