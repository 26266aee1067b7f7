/*
 * Each command picks one certificate operation: list, add, remove one, remove all, or save.
 */
package com.zebra.rfid.api3;

/**
 * A certificateconfig operation on the certificates stored in the reader.
 */
public enum ENUM_CERTIFICATE_COMMAND_TYPE {
    CERTIFICATE_LIST,
    CERTIFICATE_ADD,
    CERTIFICATE_REMOVE,
    CERTIFICATE_REMOVE_ALL,
    CERTIFICATE_SAVE
}
