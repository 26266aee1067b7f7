/*
 * Entries go into a public list that starts empty and is filled in place.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * One table of the RF modes (link profiles) a reader supports.
 */
public class RFModeTable {
    public ArrayList<RFModeTableEntry> m_RFModeTableEntries = new ArrayList<RFModeTableEntry>();
}
