/*
 * Holds one UpTime made with the object; getUpTime returns that same instance each time, so its
 * public timestamps are written in place.
 */
package com.zebra.rfid.api3;

/**
 * When a tag was first and last seen.
 */
public class SeenTime {
    private final UpTime upTime = new UpTime();

    /**
     * Seen times in the reader's up time.
     */
    public UpTime getUpTime() {
        return upTime;
    }

    public static class UpTime {
        public long m_FirstSeenTimeStamp;
        public long m_LastSeenTimeStamp;
    }
}
