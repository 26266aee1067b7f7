package com.zebra.barcode.sdk;

/** A barcode scanner attached over Bluetooth low energy. */
public class BluetoothLeScannerInfo extends BarcodeScannerInfo {
}
