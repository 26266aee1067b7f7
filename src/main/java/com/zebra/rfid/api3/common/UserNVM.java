package com.zebra.rfid.api3.common;

/**
 * A reader's user settings kept in non-volatile memory, as RfidGlobalData stores them.
 */
public class UserNVM {
}
