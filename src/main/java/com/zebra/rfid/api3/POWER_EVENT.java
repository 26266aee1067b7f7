/*
 * A plain mutable holder of four values, each zero or null until its setter runs.
 */
package com.zebra.rfid.api3;

/**
 * A power notification: its cause, voltage, current and power.
 */
public class POWER_EVENT {
    private String cause;
    private float voltage;
    private float current;
    /**
     * Stored as given; nothing here derives power from voltage and current or checks them against
     * each other.
     */
    private float power;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }
}
