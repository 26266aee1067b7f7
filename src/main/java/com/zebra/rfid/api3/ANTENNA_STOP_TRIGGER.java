/*
 * Both fields are plain ints that start at 0.
 */
package com.zebra.rfid.api3;

/**
 * When the reader leaves an antenna during an inventory.
 */
public class ANTENNA_STOP_TRIGGER {
    public int stopTriggerType;
    public int stopTriggerValue;
}
