/*
 * Stand-in for usb-serial-for-android's serial port interface: a serial port on a USB device.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    /** Claims the device's interfaces on the connection; the port then owns the connection. */
    void open(UsbDeviceConnection connection) throws IOException;

    /**
     * @param stopBits 1, 2, or 3 for one and a half
     * @param parity 0 none, 1 odd, 2 even, 3 mark, 4 space
     */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Waits up to timeout milliseconds for one transfer; returns its length, 0 when none came. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    /** Closes the connection; a read or write after it fails. */
    void close() throws IOException;
}
