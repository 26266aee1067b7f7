package com.zebra.rfid.api3;

/**
 * The host and credentials of a management login to a fixed reader.
 */
public class LoginInfo {
}
