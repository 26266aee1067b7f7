/*
 * Two inventoried-flag states numbered by their ordinals, so reordering them changes every number.
 */
package com.zebra.rfid.api3;

/**
 * The inventoried flag (A or B) a query singulates; getValue is its number.
 */
public enum INVENTORY_STATE {
    INVENTORY_STATE_A,
    INVENTORY_STATE_B;

    public int getValue() {
        return ordinal();
    }

    /**
     * The state with the given number, or null when there is none.
     */
    public static INVENTORY_STATE GetInventoryState(int value) {
        // Example: 1 gives INVENTORY_STATE_B, while -1 and 2 give null.
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
