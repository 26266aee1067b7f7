/*
 * Four sessions, each holding its number 0 to 3 in declaration order so code and ordinal agree.
 * They are looked up by that int through the shared ASCIIUtil helper.
 */
package com.zebra.ASCII_SDK;

/**
 * The inventory session of a query; written as its number, as the API's SESSION values are.
 */
public enum ENUM_SESSION {
    SESSION_S0(0),
    SESSION_S1(1),
    SESSION_S2(2),
    SESSION_S3(3);
    private final int value;

    ENUM_SESSION(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_SESSION getEnum(String value) {
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
