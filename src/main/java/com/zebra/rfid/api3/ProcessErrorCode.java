/*
 * Maps a failed RFIDResults to one of two exceptions for the public calls; ThrowException never
 * returns normally, so code after it in a caller runs only on success.
 */
package com.zebra.rfid.api3;

/**
 * Turns a failed RFIDResults into the exception the public calls throw.
 */
class ProcessErrorCode {

    /**
     * Results that come from the caller's arguments are thrown as InvalidUsageException, all others
     * as OperationFailureException. With readLastError the reader's last error message is added to
     * the exception's message when that error is this result. No result, as an operation that the protocol
     * leaves unimplemented gives, is RFID_READER_FUNCTION_UNSUPPORTED.
     */
    static void ThrowException(int hReader, String operation, RFIDResults result, boolean readLastError)
            throws InvalidUsageException, OperationFailureException {
        // Null becomes RFID_READER_FUNCTION_UNSUPPORTED before the switch, which would otherwise
        // throw NullPointerException on a null enum.
        if (result == null)
            result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        switch (result) {
            case RFID_API_PARAM_ERROR:
            case RFID_API_PARAM_OUT_OF_RANGE:
            case RFID_API_BUFFER_TOO_SMALL:
            case RFID_MAX_CHARS_EXCEEDED:
            case RFID_FILTER_INVALID_INDEX:
            case RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE:
                // Argument errors skip the last-error lookup; e.g. RFID_API_PARAM_ERROR in
                // AddPreFilter gives "AddPreFilter : " plus the result name.
                throw new InvalidUsageException(operation + " : ", result.toString());
            default:
                break;
        }
        String message = operation + " : " + result;
        if (readLastError) {
            ERROR_INFO errorInfo = new ERROR_INFO();
            // The vendor text is appended only when the lookup succeeds, reports this same result
            // and is non-empty, so an error left over from an earlier call is not attached.
            if (API3Wrapper.GetLastErrorInfo(hReader, errorInfo) == RFIDResults.RFID_API_SUCCESS
                    && errorInfo.rfidStatusCode == result
                    && errorInfo.vendorMessage != null && !errorInfo.vendorMessage.isEmpty()) {
                message += " : " + errorInfo.vendorMessage;
            }
        }
        throw new OperationFailureException(result, message);
    }
}
