package com.zebra.rfid.api3;

/**
 * The RSSI filter on tag reports that RfidGlobalData holds for the NGE reader.
 */
public class ReportFilterRssi {
}
