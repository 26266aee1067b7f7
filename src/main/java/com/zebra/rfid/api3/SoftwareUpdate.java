package com.zebra.rfid.api3;

/**
 * Updates the reader's firmware through the current transport's service with the file that
 * SoftwareUpdateInfo names. getUpdateStatus tells whether the last update succeeded.
 */
public class SoftwareUpdate {
    private boolean updateStatus;

    public void Update(SoftwareUpdateInfo updateInfo) {
        updateStatus = API3TransportWrapper.doFirmwareUpdate(updateInfo.getHostName(), false);
    }

    public boolean getUpdateStatus() {
        return updateStatus;
    }
}
