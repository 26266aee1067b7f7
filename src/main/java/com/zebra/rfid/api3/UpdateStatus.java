/*
 * Holds one firmware update percentage as an int, stored unchecked.
 */
package com.zebra.rfid.api3;

/**
 * The progress of a firmware update: percentage done.
 */
public class UpdateStatus {
    private int percentage;

    public int getPercentage() { return percentage; }

    public void setPercentage(int percentage) { this.percentage = percentage; }
}
