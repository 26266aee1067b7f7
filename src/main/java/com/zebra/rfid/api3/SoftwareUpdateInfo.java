package com.zebra.rfid.api3;

/**
 * Where a firmware update comes from: the host name holds the update file's path.
 */
public class SoftwareUpdateInfo {
    private final String hostName;

    public SoftwareUpdateInfo(String hostName, String userName, String password, boolean resetConfig) {
        this.hostName = hostName;
    }

    public String getHostName() { return hostName; }
}
