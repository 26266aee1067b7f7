/*
 * A mutable holder for one cause string, null until setCause gives one.
 */
package com.zebra.rfid.api3;

/**
 * An information notification and its cause.
 */
public class INFO_EVENT {
    private String cause;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
