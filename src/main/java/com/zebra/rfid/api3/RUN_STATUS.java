package com.zebra.rfid.api3;

/**
 * The run state of a user application on a fixed reader.
 */
public enum RUN_STATUS {
}
