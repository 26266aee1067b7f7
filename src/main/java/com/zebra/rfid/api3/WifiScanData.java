/*
 * Holds one scanned network, with every value, including level, kept as text exactly as received.
 */
package com.zebra.rfid.api3;

/**
 * One network found by a Wi-Fi scan: SSID, MAC address, security protocol and signal level.
 */
public class WifiScanData {
    private String ssid;
    private String macaddress;
    private String protocol;
    /**
     * A string, so callers must parse it before comparing signal strengths.
     */
    private String level;

    public String getssid() { return ssid; }

    public void setssid(String ssid) { this.ssid = ssid; }

    public String getMacaddress() { return macaddress; }

    public void setMacaddress(String macaddress) { this.macaddress = macaddress; }

    public String getProtocol() { return protocol; }

    public void setProtocol(String protocol) { this.protocol = protocol; }

    public String getLevel() { return level; }

    public void setLevel(String level) { this.level = level; }
}
