package com.zebra.rfid.api3;

/**
 * Locating tags on the connected reader.
 */
public class TagLocationing {
    int m_hReaderHandle;
}
