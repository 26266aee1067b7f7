/*
 * The three kinds of link that a BarcodeScannerInfo records.
 */
package com.zebra.barcode.sdk;

/** How a barcode scanner is attached. */
public enum BarcodeScannerType {
    BLUETOOTH,
    BLUETOOTH_LE,
    USB
}
