/*
 * Holds the update file path and the reset flag, both fixed at construction; resetConfig is
 * package-private and is read by SoftwareUpdate.Update.
 */
package com.zebra.rfid.api3;

/**
 * Where a firmware update comes from: the host name holds the update file's path. With
 * resetConfig the reader's configuration goes back to factory defaults after the update.
 */
public class SoftwareUpdateInfo {
    private final String hostName;
    final boolean resetConfig;

    public SoftwareUpdateInfo(String hostName, String userName, String password, boolean resetConfig) {
        this.hostName = hostName;
        this.resetConfig = resetConfig;
    }

    public String getHostName() { return hostName; }
}
