/*
 * Four memory banks, each with the lowercase text that getEnumValue returns and getEnum looks up.
 */
package com.zebra.ASCII_SDK;

/**
 * A memory bank of a tag.
 */
public enum ENUM_MEMORY_BANK {
    /**
     * RESV's text is "reserved", not its constant name, and that word is what Command_Write's bank
     * parameter gets from getEnumValue.
     */
    RESV("reserved"),
    EPC("epc"),
    TID("tid"),
    USER("user");

    private final String value;

    ENUM_MEMORY_BANK(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_MEMORY_BANK getEnum(String value) {
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
