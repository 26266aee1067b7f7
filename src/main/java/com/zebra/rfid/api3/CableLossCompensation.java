package com.zebra.rfid.api3;

/**
 * The cable loss compensation of one antenna of a fixed reader.
 */
public class CableLossCompensation {
}
