/*
 * Two outcomes of a Gen2v2 operation, plus a parser for the reader's result text.
 */
package com.zebra.rfid.api3;

/**
 * The result of a Gen2v2 operation on one tag.
 */
public enum GEN2V2_OPERATION_STATUS {
    G2V2_OPERATION_SUCCESS,
    G2V2_OPERATION_FAILURE;

    /**
     * "OK" (ignoring case) is success; any other result text is failure.
     */
    public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(String result) {
        // Trims first, so " ok " gives success and "OKAY" gives failure; a null result throws
        // NullPointerException.
        return result.trim().equalsIgnoreCase("OK") ? G2V2_OPERATION_SUCCESS : G2V2_OPERATION_FAILURE;
    }
}
