package com.zebra.rfid.api3;

/**
 * The per-antenna operation counts of a fixed reader.
 */
public class ReaderStatistics {
}
