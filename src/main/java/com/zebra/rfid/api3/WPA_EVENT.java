/*
 * Holds a Wi-Fi event's type and SSID as strings; the SSID stays null when not given.
 */
package com.zebra.rfid.api3;

/**
 * A Wi-Fi notification: its type and, when given, the SSID.
 */
public class WPA_EVENT {
    private String type;
    private String ssid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getssid() {
        return ssid;
    }

    public void setssid(String ssid) {
        this.ssid = ssid;
    }
}
