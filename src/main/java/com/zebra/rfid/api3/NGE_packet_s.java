/*
 * Holds a frame as public, mutable fields that the constructor fills from a type and a payload.
 */
package com.zebra.rfid.api3;

/**
 * One NGE frame taken apart: its type (BIN_PROT_REV included), its payload length and its payload bytes as 0-255.
 */
public class NGE_packet_s {
    public int type;
    public int length;
    public int[] payload;

    public NGE_packet_s(int type, int[] payload) {
        this.type = type;
        this.payload = payload;
        // The length is copied from the array once, so assigning a new payload later leaves it
        // stale, and a null payload throws here.
        this.length = payload.length;
    }
}
