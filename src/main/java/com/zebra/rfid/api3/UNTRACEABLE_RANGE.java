/*
 * Choice of range change used by an untraceable operation.
 */
package com.zebra.rfid.api3;

/**
 * How an untraceable operation changes a tag's read range.
 */
public enum UNTRACEABLE_RANGE {
    TOGGLE_RANGE,
    REDUCE_RANGE
}
