/*
 * Turns the batch mode code from a reader event into a constant by a linear search over values().
 * ENABLE is the only constant.
 */
package com.zebra.rfid.api3;

/**
 * The batch mode a batch mode event reports; the reader sends code 0 when an inventory starts in
 * batch mode.
 */
public enum BATCH_MODE {
    ENABLE(0);

    private final int value;

    BATCH_MODE(int value) {
        this.value = value;
    }

    /**
     * The batch mode with the given code, null for any other code.
     */
    public static BATCH_MODE GetBatchModeCodeValue(int value) {
        for (BATCH_MODE mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Any code other than 0 yields null, so callers must check the result before using it.
        return null;
    }
}
