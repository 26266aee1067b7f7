/*
 * Pairs a defaults flag, true at first, with an antenna's singulation settings, null until set.
 */
package com.zebra.rfid.api3;

/**
 * An antenna's singulation settings, and whether they are still the reader's defaults.
 */
public class SingulationControlInfo {
    public boolean readerDefaults = true;
    public Antennas.SingulationControl singulationControl;
}
