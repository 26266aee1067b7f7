/*
 * Session numbers follow declaration order, S0 being 0 up to S3 being 3; GetSession(2) gives
 * SESSION_S2, while 4 or -1 gives null.
 */
package com.zebra.rfid.api3;

/**
 * A Gen2 inventory session; getValue is the session number.
 */
public enum SESSION {
    SESSION_S0,
    SESSION_S1,
    SESSION_S2,
    SESSION_S3;

    public int getValue() {
        return ordinal();
    }

    /**
     * The session with the given number, or null when there is none.
     */
    public static SESSION GetSession(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
