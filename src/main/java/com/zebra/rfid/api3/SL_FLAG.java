/*
 * Numbers come from declaration order, so reordering the constants changes them; GetSLFlag(1)
 * gives SL_FLAG_DEASSERTED and GetSLFlag(3) gives null.
 */
package com.zebra.rfid.api3;

/**
 * Which tags a query selects by their SL flag; getValue is its number (0 asserted, 1 deasserted,
 * 2 all).
 */
public enum SL_FLAG {
    SL_FLAG_ASSERTED,
    SL_FLAG_DEASSERTED,
    SL_ALL;

    public int getValue() {
        return ordinal();
    }

    /**
     * The flag with the given number, or null when there is none.
     */
    public static SL_FLAG GetSLFlag(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
