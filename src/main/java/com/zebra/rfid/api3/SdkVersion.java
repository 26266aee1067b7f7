/*
 * The SDK version as a package-private constant string.
 */
package com.zebra.rfid.api3;

/**
 * The version of this SDK, reported as the DLL version.
 */
class SdkVersion {
    static final String sdk_version = "1.0.0";
}
