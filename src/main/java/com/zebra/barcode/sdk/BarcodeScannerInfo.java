/*
 * Holds what the SDK knows about one scanner. The setters are package-private, so only code in
 * com.zebra.barcode.sdk fills the fields, which stay 0 or null until it does. The class is
 * abstract, so each instance belongs to a subclass such as UsbScannerInfo.
 */
package com.zebra.barcode.sdk;

/**
 * A barcode scanner found by the SDK: its SDK id, name, hardware serial number and how it is
 * attached.
 */
public abstract class BarcodeScannerInfo {
    private int id;
    private String name;
    private String hardwareId;
    private BarcodeScannerType barcodeScannerType;

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public BarcodeScannerType getBarcodeScannerType() {
        return barcodeScannerType;
    }

    void setBarcodeScannerType(BarcodeScannerType barcodeScannerType) {
        this.barcodeScannerType = barcodeScannerType;
    }
}
