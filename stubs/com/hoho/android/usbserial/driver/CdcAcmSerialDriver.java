/*
 * Stand-in for usb-serial-for-android's CDC-ACM driver, which drives a USB device as a serial port.
 */
package com.hoho.android.usbserial.driver;

public class CdcAcmSerialDriver {
}
