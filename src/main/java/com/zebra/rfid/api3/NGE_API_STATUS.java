/*
 * NGEApi.command treats every value other than NGE_API_STATUS_SUCCESS as a failed write and
 * returns null.
 */
package com.zebra.rfid.api3;

/**
 * Result of writing a frame to the NGE port.
 */
public enum NGE_API_STATUS {
    NGE_API_STATUS_SUCCESS,
    NGE_API_ERROR_UNSUPPORTED_PARAMID
}
