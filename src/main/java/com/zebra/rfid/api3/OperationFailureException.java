/*
 * A checked exception that pairs a message with the RFIDResults value it was built with, which
 * callers read back through getResults.
 */
package com.zebra.rfid.api3;

/**
 * Thrown when the reader or the transport fails an operation; carries the failing result.
 */
public class OperationFailureException extends Exception {

    /**
     * Final and never replaced; it is null only if the constructor was given null.
     */
    private final RFIDResults results;

    public OperationFailureException(RFIDResults results, String message) {
        super(message);
        this.results = results;
    }

    public RFIDResults getResults() {
        return results;
    }
}
