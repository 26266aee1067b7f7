/*
 * Builds a USB serial prober whose probe table maps four product IDs under vendor ID 0x05E0 to the
 * CDC ACM serial driver.
 */
package com.zebra.rfid.api3;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialProber;

class CustomProber {
    static UsbSerialProber getCustomProber() {

        ProbeTable customTable = new ProbeTable();

        // Zebra devices (vendor ID 0x05E0) that are driven as CDC ACM serial ports
        customTable.addProduct(0x05E0, 0x1702, CdcAcmSerialDriver.class);
        customTable.addProduct(0x05E0, 0x1701, CdcAcmSerialDriver.class);
        customTable.addProduct(0x05E0, 0x1900, CdcAcmSerialDriver.class);
        customTable.addProduct(0x05E0, 0x1200, CdcAcmSerialDriver.class);

        // The returned prober looks up drivers in customTable, so a device must match one of the
        // four vendor and product pairs above to be found through it.
        return new UsbSerialProber(customTable);
    }
}
