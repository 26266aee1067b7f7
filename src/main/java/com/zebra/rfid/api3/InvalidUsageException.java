/*
 * A checked exception whose message is info and vendorMessage joined with no separator.
 */
package com.zebra.rfid.api3;

/**
 * Thrown when a call is made in a state or with arguments that do not allow it.
 */
public class InvalidUsageException extends Exception {

    public InvalidUsageException(String info, String vendorMessage) {
        super(info + vendorMessage);
    }
}
