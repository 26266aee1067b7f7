package com.zebra.rfid.api3.common;

/**
 * Marks a read event; the tags read are queued separately.
 */
public class ReadEventData {
}
