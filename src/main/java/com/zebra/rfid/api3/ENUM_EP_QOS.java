/*
 * Maps each MQTT QoS level to the digit sent for it, and parses that digit back into its constant.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * The MQTT quality of service of a topic; written as its text value.
 */
public enum ENUM_EP_QOS {
    QOS0("0"),
    QOS1("1"),
    QOS2("2");
    /**
     * A single digit, distinct from the constant name, so QOS1 is sent as "1".
     */
    private final String value;

    ENUM_EP_QOS(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return value;
    }

    /**
     * The constant written as value (ignoring case), or null when none is.
     */
    public static ENUM_EP_QOS getEnum(String value) {
        // The match uses the digit through the lambda, so "2" yields QOS2.
        return ASCIIUtil.ParseEnumFromString(value, values(), e -> e.value);
    }
}
