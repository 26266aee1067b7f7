/*
 * Select targets looked up by int code; the codes run 0 to 4 in declaration order, so each equals
 * its ordinal. ENUM_SESSION shares four of these names but is a separate type, so values need an
 * explicit mapping between them.
 */
package com.zebra.ASCII_SDK;

/**
 * The flag a select record changes: sessions S0 to S3 as 0 to 3, the SL flag as 4.
 */
public enum ENUM_TARGET {
    SESSION_S0(0),
    SESSION_S1(1),
    SESSION_S2(2),
    SESSION_S3(3),
    SL_FLAG(4);
    private final int value;

    ENUM_TARGET(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant written as value, its decimal number, or null when none is.
     */
    public static ENUM_TARGET getEnum(String value) {
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
