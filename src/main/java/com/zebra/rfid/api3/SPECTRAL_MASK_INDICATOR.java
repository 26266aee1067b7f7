/*
 * Four indicators, SMI_UNKNOWN first, so its ordinal is 0.
 */
package com.zebra.rfid.api3;

/**
 * The spectral mask an RF mode meets: single, multi or dense interrogator, or unknown.
 */
public enum SPECTRAL_MASK_INDICATOR {
    SMI_UNKNOWN,
    SMI_SI,
    SMI_MI,
    SMI_DI
}
