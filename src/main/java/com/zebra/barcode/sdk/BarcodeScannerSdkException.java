/*
 * A checked exception that carries only a message, with no cause.
 */
package com.zebra.barcode.sdk;

/** An error status reported by the scanner SDK. */
public class BarcodeScannerSdkException extends Exception {
    public BarcodeScannerSdkException(String message) {
        super(message);
    }
}
