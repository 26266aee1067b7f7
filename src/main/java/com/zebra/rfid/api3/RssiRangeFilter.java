/*
 * Holds an RSSI match setting: a MATCH_RANGE value plus lower and upper peak RSSI limits as
 * shorts. Setters store values as given with no range check; a new instance has a null match range
 * and both limits at 0.
 */
package com.zebra.rfid.api3;

class RssiRangeFilter {
    private MATCH_RANGE m_matchRange;
    private short m_peakRSSILowerLimit;
    private short m_peakRSSIUpperLimit;

    public RssiRangeFilter() {
    }

    public MATCH_RANGE getMatchRange() {
        return this.m_matchRange;
    }

    public void setMatchRange(MATCH_RANGE matchRange) {
        this.m_matchRange = matchRange;
    }

    public short getPeakRSSILowerLimit() {
        return this.m_peakRSSILowerLimit;
    }

    public void setPeakRSSILowerLimit(short peakRSSILowerLimit) {
        this.m_peakRSSILowerLimit = peakRSSILowerLimit;
    }

    public short getPeakRSSIUpperLimit() {
        return this.m_peakRSSIUpperLimit;
    }

    public void setPeakRSSIUpperLimit(short peakRSSIUpperLimit) {
        this.m_peakRSSIUpperLimit = peakRSSIUpperLimit;
    }
  
}
