package com.zebra.rfid.api3;

/**
 * The LLRP connection settings of a fixed reader.
 */
public class LLRPConnectionConfig {
}
