/*
 * Holds the fixed frequency list; numFreq is a separate count that nothing keeps equal to
 * pFreqList.size().
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The frequencies of the active region while hopping is off.
 */
public class fixedFreqInfoT {
    public int numFreq;
    public ArrayList<Integer> pFreqList = new ArrayList<>();
}
