package com.zebra.rfid.api3;

/**
 * Whether a read point of a fixed reader is enabled.
 */
public enum READPOINT_STATUS {
}
