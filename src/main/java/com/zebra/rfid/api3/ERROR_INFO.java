/*
 * The timestamp object is created with the record, while the other fields stay null or zero until
 * assigned.
 */
package com.zebra.rfid.api3;

/**
 * The last error a protocol recorded: its result, description, the reader's message and when.
 */
public class ERROR_INFO {
    public SYSTEMTIME errorTimeStamp = new SYSTEMTIME();
    public RFIDResults rfidStatusCode;
    public int enumRfidStatusCode;
    public String statusDesc;
    public String vendorMessage;
}
