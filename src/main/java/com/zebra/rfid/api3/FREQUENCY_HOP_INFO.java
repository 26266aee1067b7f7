/*
 * Holds hop tables in a list that starts empty; numTables is set separately from the list's size.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The hop tables of the active region while hopping is on.
 */
public class FREQUENCY_HOP_INFO {
    public int numTables;
    public ArrayList<FREQUENCY_HOP_TABLE> pFreqTables = new ArrayList<>();
}
