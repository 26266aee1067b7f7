/*
 * Two inventoried states looked up by int code through the shared ASCIIUtil helper.
 */
package com.zebra.ASCII_SDK;

/**
 * The inventoried state a query targets; written as its number, as the API's INVENTORY_STATE
 * values are.
 */
public enum ENUM_STATE {
    /**
     * The codes follow declaration order, so STATE_A is 0 and STATE_B is 1 by both code and
     * ordinal.
     */
    STATE_A(0),
    STATE_B(1);
    private final int value;

    ENUM_STATE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_STATE getEnum(String value) {
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
