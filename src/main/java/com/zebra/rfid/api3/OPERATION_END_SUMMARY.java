/*
 * Mirrors the 0x291 operation end report: its 8-byte time in microseconds fits the long, and its
 * 4-byte tag count and 2-byte round count fit the ints.
 */
package com.zebra.rfid.api3;

/**
 * Summary sent when an operation ends: rounds run, tags seen and the time taken in microseconds.
 */
public class OPERATION_END_SUMMARY {
    private int totalRounds;
    private int totalTags;
    /**
     * Counts microseconds, so a long is needed: an int would overflow after about 35 minutes.
     */
    private long totalTimeuS;

    public int getTotalRounds() {
        return totalRounds;
    }

    public void setTotalRounds(int totalRounds) {
        this.totalRounds = totalRounds;
    }

    public int getTotalTags() {
        return totalTags;
    }

    public void setTotalTags(int totalTags) {
        this.totalTags = totalTags;
    }

    public long getTotalTimeuS() {
        return totalTimeuS;
    }

    public void setTotalTimeuS(long totalTimeuS) {
        this.totalTimeuS = totalTimeuS;
    }
}
