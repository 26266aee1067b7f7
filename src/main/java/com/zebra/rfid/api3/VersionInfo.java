/*
 * Reads version information through API3Wrapper. getVersion fills a fresh VERSION_INFO and returns
 * its text; getDeviceVersionInfo fills a caller map using m_hReaderHandle. Failures go to
 * ProcessErrorCode.ThrowException. Dispose clears the handle, so later device calls pass 0.
 */
package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * The versions of the SDK and of the connected reader's parts.
 */
public class VersionInfo {
    int m_hReaderHandle;

    /**
     * The version of the SDK library.
     */
    public String getVersion() throws InvalidUsageException, OperationFailureException {
        // A new struct for each call, so the returned string is not shared between calls.
        VERSION_INFO versionInfo = new VERSION_INFO();
        RFIDResults result = API3Wrapper.GetDllVersionInfo(versionInfo);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetVersion", result, false);
        // Returned after the check, so on success it is whatever the wrapper wrote.
        return versionInfo.dllVersion;
    }

    /**
     * Puts the version of each part of the reader into deviceVersion, by part name (e.g.
     * RFID_DEVICE).
     */
    public void getDeviceVersionInfo(HashMap<String, String> deviceVersion) throws InvalidUsageException, OperationFailureException {
        // The caller owns the map; entries are added by the wrapper and existing ones are not
        // cleared here.
        RFIDResults result = API3Wrapper.GetDeviceVersionInfo(m_hReaderHandle, deviceVersion);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceVersionInfo", result, true);
    }

    void Dispose() {
        m_hReaderHandle = 0;
    }
}
