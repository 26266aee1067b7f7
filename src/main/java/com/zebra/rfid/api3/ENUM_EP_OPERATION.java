/*
 * Maps each endpoint operation to the lowercase word sent for it, and parses that word back into
 * its constant.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * What an endpointconfig command does with the endpoint it names; written as its text value.
 */
public enum ENUM_EP_OPERATION {
    NEW("new"),
    UPDATE("update"),
    DELETE("delete"),
    ACTIVATE("activate");

    /**
     * The wire text, fixed per constant; it is the only thing both getEnumValue and getEnum look
     * at.
     */
    private final String value;

    ENUM_EP_OPERATION(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_EP_OPERATION getEnum(String value) {
        // The lambda makes the lookup match on the text value rather than the constant name, so
        // "activate" yields ACTIVATE through its value.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
