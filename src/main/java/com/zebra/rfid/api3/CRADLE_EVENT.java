/*
 * Plain holder for one cradle notification; onCradle starts false and cause starts null until set.
 */
package com.zebra.rfid.api3;

/**
 * A cradle notification: its cause and whether the device sits on the cradle.
 */
public class CRADLE_EVENT {
    private String cause;
    private boolean onCradle;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isOnCradle() {
        return onCradle;
    }

    public void setOnCradle(boolean onCradle) {
        this.onCradle = onCradle;
    }
}
