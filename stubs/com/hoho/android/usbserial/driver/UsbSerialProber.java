/*
 * Stand-in for usb-serial-for-android's prober: finds drivers for USB devices by its probe table.
 */
package com.hoho.android.usbserial.driver;

public class UsbSerialProber {

    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }
}
