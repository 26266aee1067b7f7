/*
 * Holds one link profile as public fields with no checks or behaviour; until assigned, the numbers
 * read 0, the flag false and the enum fields null.
 */
package com.zebra.rfid.api3;

/**
 * One RF mode (link profile): its identifier, backscatter data rate, modulations, PIE, tari range
 * and step, spectral mask and EPC HAG T&C conformance.
 */
public class RFModeTableEntry {
    public int modeIdentifer;
    public int bdrValue;
    public MODULATION modulation;
    public FORWARD_LINK_MODULATION forwardLinkModulationType;
    public DIVIDE_RATIO divideRatio;
    public int pieValue;
    public int minTariValue;
    public int maxTariValue;
    public int stepTariValue;
    public SPECTRAL_MASK_INDICATOR spectralMaskIndicator;
    public boolean epcHAGTCConformance;
}
