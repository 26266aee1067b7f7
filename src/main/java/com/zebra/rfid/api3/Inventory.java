/*
 * Starts and stops an inventory on the reader that m_hReaderHandle names, through API3Wrapper. Any
 * result other than success goes to ProcessErrorCode.ThrowException with the operation's name.
 */
package com.zebra.rfid.api3;

/**
 * Runs and stops inventories; the tags read are fetched through Actions.getReadTags.
 */
public class Inventory {
    /**
     * Passed unchanged to every API3Wrapper and ProcessErrorCode call; nothing here sets it.
     */
    int m_hReaderHandle;

    /**
     * Starts an inventory; each argument may be null for the reader's own settings.
     */
    public void performInventory(PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.PerformInventory(m_hReaderHandle, postFilter, antennaInfo, triggerInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformInventory", result, true);
    }

    public void stopInventory() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.StopInventory(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "StopInventory", result, true);
    }
}
