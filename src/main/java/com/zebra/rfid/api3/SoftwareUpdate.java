/*
 * Update writes its outcome to updateStatus, which is false until the first Update and is
 * overwritten by each later call.
 */
package com.zebra.rfid.api3;

/**
 * Updates the reader's firmware through the current transport's service with the file that
 * SoftwareUpdateInfo names, then resets its configuration when SoftwareUpdateInfo asks for it.
 * getUpdateStatus tells whether the last update succeeded.
 */
public class SoftwareUpdate {
    private boolean updateStatus;

    public void Update(SoftwareUpdateInfo updateInfo) {
        updateStatus = API3TransportWrapper.doFirmwareUpdate(updateInfo.getHostName(), false);
        // The reset runs only after a successful update step; if the reset then fails, the status
        // turns false even though that step returned true.
        if (updateStatus && updateInfo.resetConfig)
            updateStatus = API3Wrapper.ResetConfigToFactoryDefaults(0) == RFIDResults.RFID_API_SUCCESS;
    }

    public boolean getUpdateStatus() {
        return updateStatus;
    }
}
