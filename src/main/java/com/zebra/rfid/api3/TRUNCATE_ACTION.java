/*
 * Through the public ordinal field, UNSPECIFIED is 0, DO_NOT_TRUNCATE 1 and TRUNCATE 2.
 */
package com.zebra.rfid.api3;

/**
 * Whether tags matching a pre-filter reply with a truncated EPC.
 */
public enum TRUNCATE_ACTION {
    TRUNCATE_ACTION_UNSPECIFIED,
    TRUNCATE_ACTION_DO_NOT_TRUNCATE,
    TRUNCATE_ACTION_TRUNCATE;

    public final int ordinal = ordinal();
}
