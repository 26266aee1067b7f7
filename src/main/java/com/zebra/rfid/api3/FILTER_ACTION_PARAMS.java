/*
 * Holds a pre-filter's state-aware action parameters; the field is null until set.
 */
package com.zebra.rfid.api3;

/**
 * The action parameters of a pre-filter.
 */
public class FILTER_ACTION_PARAMS {
    public STATE_AWARE_ACTION_PARAMS stateAwareParams;
}
