package com.zebra.rfid.api3;

/**
 * The user LED settings of a fixed reader.
 */
public class LedInfo {
}
