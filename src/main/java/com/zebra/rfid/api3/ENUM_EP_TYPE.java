/*
 * Maps each endpoint kind to the word sent for it, and parses the word back into its constant.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * The kind of an endpoint; written as its text value.
 */
public enum ENUM_EP_TYPE {
    SOTI("soti"),
    MQTT("mqtt");
    /**
     * The MQTT constant here is a different type from ENUM_EP_PROTOCOL_TYPE.MQTT, even though both
     * send "mqtt".
     */
    private final String value;

    ENUM_EP_TYPE(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_EP_TYPE getEnum(String value) {
        // The match uses the value field, so "soti" yields SOTI.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
