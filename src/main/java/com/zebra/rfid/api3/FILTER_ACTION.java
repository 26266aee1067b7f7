/*
 * Pre-filter actions whose integer code is the declaration position, so reordering the constants
 * changes the codes.
 */
package com.zebra.rfid.api3;

/**
 * How a pre-filter acts on matching tags; getValue is 0, 1 and 2 in declaration order.
 */
public enum FILTER_ACTION {
    FILTER_ACTION_DEFAULT,
    FILTER_ACTION_STATE_AWARE,
    FILTER_ACTION_STATE_UNAWARE;

    public int getValue() {
        return ordinal();
    }
}
