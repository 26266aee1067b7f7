/*
 * Sel values keyed by int code. With no constant for 1 the codes skip, so SL_FLAG_ASSERTED has
 * ordinal 2 but code 3, and only getEnumValue gives the code.
 */
package com.zebra.ASCII_SDK;

/**
 * The Sel field of a query: 0 (or 1) all tags, 2 tags with SL deasserted, 3 tags with SL asserted.
 */
public enum ENUM_SL_FLAG {
    SL_ALL(0),
    SL_FLAG_DEASSERTED(2),
    SL_FLAG_ASSERTED(3);
    private final int value;

    ENUM_SL_FLAG(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_SL_FLAG getEnum(String value) {
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
