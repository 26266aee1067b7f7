/*
 * Plain holder for one battery notification; the fields start as null, 0 and false until the
 * setters fill them.
 */
package com.zebra.rfid.api3;

/**
 * A battery notification: its cause, the charge level in percent and whether it is charging.
 */
public class BATTERY_EVENT {
    private String cause;
    /**
     * Percent per the class comment; the setter stores any int, with no range check.
     */
    private int level;
    private boolean charging;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean getCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }
}
