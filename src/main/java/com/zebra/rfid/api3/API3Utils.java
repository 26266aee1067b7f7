/*
 * Decides whether the device has the RFID system service: on Android 10 and later by whether
 * RfidServiceMgr gives an instance, earlier by whether a "rfid" system service exists.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;

import com.zebra.rfid.RfidServiceMgr;

/**
 * Facts about the device the SDK runs on.
 */
class API3Utils {

    /**
     * Whether the device carries the RFID system service that API3SystemService talks to; found
     * the same way API3SystemService binds to it.
     */
    static boolean isDeviceRFID() throws InvalidUsageException {
        Context context = IReaders.getContext();
        // Without a context neither check can run, so the caller gets an error instead of false.
        if (context == null) {
            throw new InvalidUsageException("isDeviceRFID : ", "ERROR_READERS_NOT_CREATED");
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                return RfidServiceMgr.getInstance() != null;
            } catch (IllegalStateException e) {
                return false;
            }
        }
        return context.getSystemService("rfid") != null;
    }
}
