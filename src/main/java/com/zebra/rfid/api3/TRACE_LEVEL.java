/*
 * Each level stores an explicit value, from 0 for off to 4 for all; getValue returns that stored
 * value, not the ordinal.
 */
package com.zebra.rfid.api3;

/**
 * How much the SDK traces; the value is what the protocols' SetTraceLevel takes.
 */
public enum TRACE_LEVEL {
    TRACE_LEVEL_OFF(0),
    TRACE_LEVEL_ERROR(1),
    TRACE_LEVEL_WARNING(2),
    TRACE_LEVEL_INFO(3),
    TRACE_LEVEL_ALL(4);
    private final int value;

    TRACE_LEVEL(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
