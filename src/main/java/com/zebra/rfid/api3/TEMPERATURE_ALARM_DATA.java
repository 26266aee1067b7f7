/*
 * Holds a temperature notification's cause text and two integer temperatures behind setters that
 * store values unchecked. Temperatures start at 0 and the cause at null until set.
 */
package com.zebra.rfid.api3;

/**
 * A temperature notification: its cause, the ambient and the power amplifier temperature.
 */
public class TEMPERATURE_ALARM_DATA {
    private String cause;
    private int ambientTemp;
    private int paTemp;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public int getAmbientTemp() {
        return ambientTemp;
    }

    public void setAmbientTemp(int ambientTemp) {
        this.ambientTemp = ambientTemp;
    }

    public int getPATemp() {
        return paTemp;
    }

    public void setPATemp(int paTemp) {
        this.paTemp = paTemp;
    }
}
