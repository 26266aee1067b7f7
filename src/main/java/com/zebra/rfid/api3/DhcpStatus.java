/*
 * Holds a single public field, false on construction and read or written directly.
 */
package com.zebra.rfid.api3;

/**
 * Whether the reader's network interface takes its address from DHCP.
 */
public class DhcpStatus {
    public boolean dhcpstatus;
}
