/*
 * Four lock states, each carrying the lowercase text used for it, with a lookup from that text and
 * getEnumValue back to it.
 */
package com.zebra.ASCII_SDK;

/**
 * The lock state of a password or memory bank.
 */
public enum ENUM_ACCESS_PERMISSIONS {
    ACCESSIBLE("accessible"),
    PERM_ACCESSIBLE("permaccessible"),
    SECURED_ACCESSIBLE("securedaccessible"),
    ALWAYS_NOT_ACCESSIBLE("alwaysnotaccessible");

    private final String value;

    ENUM_ACCESS_PERMISSIONS(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_ACCESS_PERMISSIONS getEnum(String value) {
        // The key handed to the shared ASCIIUtil helper is the stored text, for example
        // "permaccessible" for PERM_ACCESSIBLE.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
