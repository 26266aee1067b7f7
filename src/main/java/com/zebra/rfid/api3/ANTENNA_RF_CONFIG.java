/*
 * A plain holder with public fields. antennaStopTrigger starts as a fresh object, so it is not
 * null unless a caller sets it so.
 */
package com.zebra.rfid.api3;

/**
 * An antenna's RF settings as the NGE reader keeps them (GET_ANTENNA_CONFIG, SET_ANTENNA_CONFIG).
 */
public class ANTENNA_RF_CONFIG {
    public ANTENNA_STOP_TRIGGER antennaStopTrigger = new ANTENNA_STOP_TRIGGER();
    public int transmitPowerIndex;
    public int receiveSensitivityIndex;
    public int transmitFrequencyIndex;
    public long rfModeTableIndex;
    public long tari;
    public int transmitPort;
    public int receivePort;
}
