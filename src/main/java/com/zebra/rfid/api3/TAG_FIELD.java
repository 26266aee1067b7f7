/*
 * Seven single tag report fields, with ALL_TAG_FIELDS declared last.
 */
package com.zebra.rfid.api3;

/**
 * A field the reader reports with each tag.
 */
public enum TAG_FIELD {
    PC,
    PEAK_RSSI,
    PHASE_INFO,
    CHANNEL_INDEX,
    TAG_SEEN_COUNT,
    FIRST_SEEN_TIME_STAMP,
    LAST_SEEN_TIME_STAMP,
    ALL_TAG_FIELDS
}
