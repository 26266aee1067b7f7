package com.zebra.rfid.api3;

/**
 * The status of a reader device (battery, power, temperature) as one object.
 */
public class DeviceStatus {
}
