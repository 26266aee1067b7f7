/*
 * Pairs a tag with the time it was last reported; both fields stay mutable after construction.
 */
package com.zebra.rfid.api3;

/**
 * A tag seen during multi-tag locating and when it was last reported (uptime in ms).
 */
class ReadTagObjects {
    TagData m_Tag;
    long m_lastReportTime;

    ReadTagObjects(TagData tag, long lastReportTime) {
        this.m_Tag = tag;
        this.m_lastReportTime = lastReportTime;
    }
}
