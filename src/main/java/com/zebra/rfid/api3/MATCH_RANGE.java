package com.zebra.rfid.api3;

/**
 * How an RSSI range filter compares a tag's peak RSSI with its limits.
 */
public enum MATCH_RANGE {
}
