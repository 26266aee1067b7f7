package com.zebra.rfid.api3;

/**
 * The kind of reader a management login is for.
 */
public enum READER_TYPE {
}
