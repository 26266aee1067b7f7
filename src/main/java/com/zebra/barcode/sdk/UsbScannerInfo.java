package com.zebra.barcode.sdk;

/** A barcode scanner attached over USB. */
public class UsbScannerInfo extends BarcodeScannerInfo {
}
