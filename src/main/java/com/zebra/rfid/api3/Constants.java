package com.zebra.rfid.api3;

/**
 * Names shared with the receivers of the SDK's broadcasts.
 */
public class Constants {
    /**
     * The extra of a reader connect broadcast that names the device.
     */
    public static final String EXTRA_DEVICE = "device";
}
