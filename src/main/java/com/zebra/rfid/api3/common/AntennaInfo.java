/*
 * Holds the raw NGE antenna report fields as public shorts.
 */
package com.zebra.rfid.api3.common;

/**
 * An NGE antenna info report: the logical antenna, the physical receive and transmit antennas and
 * the time stamp.
 */
public class AntennaInfo {
    public short olioIdx;
    public short phyRxAnt;
    public short phyTxAnt;
    public short timeStamp;
}
