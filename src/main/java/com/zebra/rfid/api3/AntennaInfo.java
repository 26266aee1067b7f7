/*
 * Stores and returns the caller's array itself, not a copy, so later changes to that array show
 * through.
 */
package com.zebra.rfid.api3;

/**
 * The antennas an operation runs on, by antenna ID.
 */
public class AntennaInfo {
    private short[] antennaID;

    public short[] getAntennaID() { return antennaID; }

    public void setAntennaID(short[] antennaID) { this.antennaID = antennaID; }
}
