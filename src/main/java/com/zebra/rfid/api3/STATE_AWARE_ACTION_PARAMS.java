/*
 * Pairs a TARGET with a STATE_AWARE_ACTION; both stay null until set.
 */
package com.zebra.rfid.api3;

/**
 * Target flag and action of a state-aware pre-filter.
 */
public class STATE_AWARE_ACTION_PARAMS {
    public TARGET target;
    public STATE_AWARE_ACTION stateAwareAction;
}
