/*
 * Stand-in for the scanner SDK and its scanners (the real SDK is not available here): one
 * scanner, with the ways it can be reached.
 */
package com.zebra.scannercontrol;

import java.util.Arrays;
import java.util.EnumSet;

public class DCSScannerInfo {
    private final int scannerID;
    private final String scannerName;
    private final String scannerHWSerialNumber;
    final EnumSet<DCSSDKDefs.DCSSDK_CONN_TYPES> connTypes;

    public DCSScannerInfo(int scannerID, String scannerName, String scannerHWSerialNumber,
                          DCSSDKDefs.DCSSDK_CONN_TYPES... connTypes) {
        this.scannerID = scannerID;
        this.scannerName = scannerName;
        this.scannerHWSerialNumber = scannerHWSerialNumber;
        this.connTypes = EnumSet.copyOf(Arrays.asList(connTypes));
    }

    public int getScannerID() {
        return scannerID;
    }

    public String getScannerName() {
        return scannerName;
    }

    public String getScannerHWSerialNumber() {
        return scannerHWSerialNumber;
    }
}
