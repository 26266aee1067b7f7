/*
 * Starts and stops tag locating on one reader by passing m_hReaderHandle and the caller's
 * arguments to API3Wrapper. Each method then checks the returned RFIDResults. Any value other than
 * RFID_API_SUCCESS is passed to ProcessErrorCode.ThrowException with the operation's name, so a
 * failure surfaces as an exception instead of a return value.
 */
package com.zebra.rfid.api3;

/**
 * Locating tags on the connected reader.
 */
public class TagLocationing {
    /**
     * Package-private handle that other package code must set before any call; it is passed
     * unchanged to every API3Wrapper call and to error reporting.
     */
    int m_hReaderHandle;

    /**
     * Starts locating the tag with the given ID (hex), epm an optional extended pattern; the
     * reader reports the tag's relative distance as read tags with location info.
     */
    public void performTagLocationing(String tagID, String epm, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        // tagID, epm and antennaInfo go to the wrapper as given; nothing here checks them for null
        // or hex format.
        RFIDResults result = API3Wrapper.PerformTagLocationing(m_hReaderHandle, tagID, epm, antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformTagLocationing", result, true);
    }

    /**
     * Starts locating every tag one of the patterns matches.
     */
    public void performMultiTagLocationing(TagPatternBase[] pattern, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.PerformMultiTagLocationing(m_hReaderHandle, pattern, multiLocateParams, antennaInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformMultiTagLocationing", result, true);
    }

    /**
     * Uses only the handle, so it can be called after either single-tag or multi-tag locating was
     * started.
     */
    public void stopTagLocationing() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.StopTagLocationing(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "StopTagLocationing", result, true);
    }
}
