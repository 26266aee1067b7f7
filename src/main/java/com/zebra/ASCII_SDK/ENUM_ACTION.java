/*
 * Eight select actions, each holding its code 0 to 7 in declaration order, so the code always
 * equals ordinal().
 */
package com.zebra.ASCII_SDK;

/**
 * The action of a select record on matching and non-matching tags; written as its Gen2 action code.
 */
public enum ENUM_ACTION {
    INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL(0),
    INV_A_OR_ASRT_SL(1),
    NOT_INV_B_OR_NOT_DSRT_SL(2),
    INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL(3),
    INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL(4),
    INV_B_OR_DSRT_SL(5),
    NOT_INV_A_OR_NOT_ASRT_SL(6),
    NOT_INV_A2BB2A_OR_NOT_NEG_SL(7);

    private final int value;

    ENUM_ACTION(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * The constant whose code is the number in value, or null when none is.
     */
    public static ENUM_ACTION getEnum(String value) {
        // Unlike the text-valued enums, the key given to the helper here is the int code, for
        // example 5 for INV_B_OR_DSRT_SL.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
