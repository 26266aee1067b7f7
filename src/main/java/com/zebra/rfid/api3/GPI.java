package com.zebra.rfid.api3;

/**
 * A general purpose input port of a reader.
 */
public class GPI {
}
