package com.zebra.rfid.api3;

/**
 * The name and description of a fixed reader.
 */
public class ReaderInfo {
}
