/*
 * Eight actions whose public ordinal field copies ordinal() when each constant is built, so
 * reordering them changes the action numbers; for example STATE_AWARE_ACTION_INV_B is 5.
 */
package com.zebra.rfid.api3;

/**
 * What a state-aware pre-filter does to matching and non-matching tags; ordinal is the Gen2
 * select action number.
 */
public enum STATE_AWARE_ACTION {
    STATE_AWARE_ACTION_INV_A_NOT_INV_B,
    STATE_AWARE_ACTION_INV_A,
    STATE_AWARE_ACTION_NOT_INV_B,
    STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A,
    STATE_AWARE_ACTION_INV_B_NOT_INV_A,
    STATE_AWARE_ACTION_INV_B,
    STATE_AWARE_ACTION_NOT_INV_A,
    STATE_AWARE_ACTION_NOT_INV_A2BB2A;

    public final int ordinal = ordinal();
}
