package com.zebra.rfid.api3;

/**
 * Where a firmware update comes from: the host name holds the update file's path, with the
 * credentials for that host and whether the reader's configuration is reset afterwards.
 */
public class SoftwareUpdateInfo {
    private final String hostName;
    private final String userName;
    private final String password;
    private final boolean resetConfig;

    public SoftwareUpdateInfo(String hostName, String userName, String password, boolean resetConfig) {
        this.hostName = hostName;
        this.userName = userName;
        this.password = password;
        this.resetConfig = resetConfig;
    }

    public String getHostName() { return hostName; }

    public String getUserName() { return userName; }

    public String getPassword() { return password; }

    public boolean isResetConfig() { return resetConfig; }
}
