/*
 * The public ordinal field gives TARGET_SL 0 and sessions S0 to S3 the values 1 to 4.
 */
package com.zebra.rfid.api3;

/**
 * The flag a state-aware pre-filter sets: the SL flag or an inventoried-state session.
 */
public enum TARGET {
    TARGET_SL,
    TARGET_INVENTORIED_STATE_S0,
    TARGET_INVENTORIED_STATE_S1,
    TARGET_INVENTORIED_STATE_S2,
    TARGET_INVENTORIED_STATE_S3;

    public final int ordinal = ordinal();
}
