package com.zebra.rfid.api3;

/**
 * A reader service whose health can be asked for.
 */
public enum SERVICE_ID {
}
