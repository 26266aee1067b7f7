package com.zebra.rfid.api3;

/**
 * Secure connection settings handed to the connect calls; the serial and USB links take none.
 */
public class SecureConnectionInfo {
}
