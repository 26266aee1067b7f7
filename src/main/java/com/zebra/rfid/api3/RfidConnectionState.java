/*
 * Four connection states, from idle through connected to a reader disconnect or a lost link.
 */
package com.zebra.rfid.api3;

/**
 * The state of the connection between an RFIDReader and its reader.
 */
public enum RfidConnectionState {
    CONNECTION_IDLE,
    CONNECTED,
    READER_INITIATED_DISCONNECTION,
    CONNECTION_LOST
}
