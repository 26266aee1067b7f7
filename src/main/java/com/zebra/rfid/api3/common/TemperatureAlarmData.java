/*
 * Holds one temperature alarm: its source, its level and the temperature as a short. Each value
 * has its own setter and is stored as given, with no range check.
 */
package com.zebra.rfid.api3.common;

import com.zebra.rfid.api3.ALARM_LEVEL;

/**
 * A temperature alarm: where it was measured, how serious it is and the temperature.
 */
public class TemperatureAlarmData {
    private TEMPERATURE_SOURCE sourceName;
    private ALARM_LEVEL alarmLevel;
    /**
     * Stored as a short without units being stated here.
     */
    private short currentTemperature;

    public TEMPERATURE_SOURCE getSourceName() {
        return sourceName;
    }

    public void setSourceName(TEMPERATURE_SOURCE sourceName) {
        this.sourceName = sourceName;
    }

    public ALARM_LEVEL getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(ALARM_LEVEL alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public short getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(short currentTemperature) {
        this.currentTemperature = currentTemperature;
    }
}
