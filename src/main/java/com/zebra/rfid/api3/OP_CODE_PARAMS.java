/*
 * A holder with one public field, which stays null until it is assigned.
 */
package com.zebra.rfid.api3;

/**
 * The operation code of one step of an access sequence.
 */
public class OP_CODE_PARAMS {
    public ACCESS_OPERATION_CODE opCode;
}
