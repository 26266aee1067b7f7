/*
 * Stand-in for usb-serial-for-android's probe table: maps a USB vendor and product ID to the
 * driver class that serves the device.
 */
package com.hoho.android.usbserial.driver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProbeTable {

    private final Map<List<Integer>, Class<?>> drivers = new HashMap<>();

    /**
     * Unlike the library's, returns no table to chain and accepts any class, not only drivers.
     */
    public void addProduct(int vendorId, int productId, Class<?> driverClass) {
        drivers.put(List.of(vendorId, productId), driverClass);
    }

    /** The driver class for the device, or null when none is listed. */
    public Class<?> findDriver(int vendorId, int productId) {
        return drivers.get(List.of(vendorId, productId));
    }
}
