package com.zebra.rfid.api3;

/**
 * Locating result for one tag.
 */
public class LocationInfo {
    /**
     * How near the tag is, from 0 (far) to 100 (at the antenna).
     */
    public short m_RelativeDistance;
}
