/*
 * Maps each host-check choice to the word sent for it, and parses that word back into its
 * constant.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Whether the endpoint's host name is checked against its certificate; written as its text value.
 */
public enum ENUM_HOST_VERIFY {
    NONE("none"),
    VERIFY("verify");
    /**
     * The wire text: "none" or "verify", matched by getEnum through the lambda below.
     */
    private final String value;

    ENUM_HOST_VERIFY(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_HOST_VERIFY getEnum(String value) {
        // Matching uses the value field, so "verify" yields VERIFY and any other word yields no
        // constant.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
