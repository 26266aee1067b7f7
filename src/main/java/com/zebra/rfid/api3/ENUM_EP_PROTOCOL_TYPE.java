/*
 * Maps each endpoint protocol to the word sent for it, and parses the word back into its constant.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * The protocol an endpoint speaks; written as its text value.
 */
public enum ENUM_EP_PROTOCOL_TYPE {
    MQTT("mqtt"),
    MQTT_TLS("mqtt_tls");
    /**
     * The wire text; mqtt_tls is one word with an underscore, not two values.
     */
    private final String value;

    ENUM_EP_PROTOCOL_TYPE(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_EP_PROTOCOL_TYPE getEnum(String value) {
        // The match uses the value field, so "mqtt_tls" yields MQTT_TLS and "mqtt" yields MQTT.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
