package com.zebra.rfid.api3;

/**
 * The progress of a firmware update: percentage done and a text about the current step.
 */
public class UpdateStatus {
    private int percentage;
    private String updateInfo;

    public int getPercentage() { return percentage; }

    public void setPercentage(int percentage) { this.percentage = percentage; }

    public String getUpdateInfo() { return updateInfo; }

    public void setUpdateInfo(String updateInfo) { this.updateInfo = updateInfo; }
}
