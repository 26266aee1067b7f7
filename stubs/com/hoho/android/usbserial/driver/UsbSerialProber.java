/*
 * Stand-in for usb-serial-for-android's prober: finds drivers for USB devices by its probe table.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }

    /** A driver for each attached device that the probe table lists. */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> result = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            UsbSerialDriver driver = probeDevice(device);
            if (driver != null)
                result.add(driver);
        }
        return result;
    }

    /** A new driver for the device, or null when the probe table does not list it. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        Class<?> driverClass = probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass == null)
            return null;
        try {
            return (UsbSerialDriver) driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + driverClass.getName(), e);
        }
    }
}
