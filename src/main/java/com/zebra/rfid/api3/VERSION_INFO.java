/*
 * Mutable struct that GetDllVersionInfo fills with the library version.
 */
package com.zebra.rfid.api3;

/**
 * The version of the SDK library.
 */
public class VERSION_INFO {
    public String dllVersion;
}
