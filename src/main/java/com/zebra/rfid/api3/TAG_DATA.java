package com.zebra.rfid.api3;

/**
 * Handle of the tag-data buffer a protocol fills for the reader.
 */
public class TAG_DATA {
}
