package com.zebra.barcode.sdk;

/** A barcode scanner attached over Bluetooth. */
public class BluetoothScannerInfo extends BarcodeScannerInfo {
}
