package com.zebra.rfid.api3;

/**
 * The system information of a fixed reader.
 */
public class SystemInfo {
}
