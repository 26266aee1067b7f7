/*
 * Holds one hop table; numFreq is stored apart from freqList, which starts empty.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * One hop table: its ID and the frequencies of its channels.
 */
public class FREQUENCY_HOP_TABLE {
    public int hopTableID;
    public short numFreq;
    public ArrayList<Integer> freqList = new ArrayList<>();
}
