/*
 * Two configuration actions, each carrying the lowercase text used for it, with a lookup from that
 * text and getEnumValue back.
 */
package com.zebra.ASCII_SDK;

/**
 * What changeconfig does with the reader's configuration; written as its text value.
 */
public enum ENUM_CHANGE_CONFIG_MODE {
    SAVE_CONFIG("saveconfig"),
    RESTORE_FACTORY_DEFAULTS("restorefactorydefaults");
    private final String value;

    ENUM_CHANGE_CONFIG_MODE(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_CHANGE_CONFIG_MODE getEnum(String value) {
        // The helper is keyed on the stored text, for example "restorefactorydefaults" for
        // RESTORE_FACTORY_DEFAULTS.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
