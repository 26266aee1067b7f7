/*
 * Lists the three forward-link modulation kinds an RF mode can report.
 */
package com.zebra.rfid.api3;

/**
 * The reader-to-tag modulation of an RF mode.
 */
public enum FORWARD_LINK_MODULATION {
    FORWARD_LINK_MODULATION_PR_ASK,
    FORWARD_LINK_MODULATION_SSB_ASK,
    FORWARD_LINK_MODULATION_DSB_ASK
}
