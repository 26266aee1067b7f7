/*
 * Holds one RSSI limit string, public and also settable through setRssiValueLimit.
 */
package com.zebra.rfid.api3;

/**
 * Multi-tag locate data attached to a reported tag.
 */
public class MultiTagLocateInfo {
    /**
     * The RSSI limit imported for the tag's ID.
     */
    public String rssiValueLimit;

    public void setRssiValueLimit(String rssiValueLimit) {
        this.rssiValueLimit = rssiValueLimit;
    }
}
