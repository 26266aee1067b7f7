/*
 * Maps each access operation kind to a number and to the word that tag reports use for it. Lookup
 * by word runs linearly over the constants.
 */
package com.zebra.rfid.api3;

/**
 * The kind of a tag access operation; getValue is the operation's number.
 */
public enum ACCESS_OPERATION_CODE {
    ACCESS_OPERATION_READ(0, "read"),
    ACCESS_OPERATION_WRITE(1, "write"),
    ACCESS_OPERATION_LOCK(2, "lock"),
    ACCESS_OPERATION_KILL(3, "kill"),
    ACCESS_OPERATION_BLOCK_WRITE(4, "blockwrite"),
    ACCESS_OPERATION_BLOCK_ERASE(5, "blockerase"),
    /**
     * The numbers are not contiguous: 6 is unused and the QT pair is 20 and 21, so getValue is not
     * the ordinal.
     */
    ACCESS_OPERATION_BLOCK_PERMALOCK(7, "blockpermalock"),
    ACCESS_OPERATION_IMPINJ_QT_WRITE(20, "qtwrite"),
    ACCESS_OPERATION_IMPINJ_QT_READ(21, "qtread");

    private final int value;
    private final String text;

    ACCESS_OPERATION_CODE(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    /**
     * The operation a tag report names (read, write, lock, kill, blockwrite, blockerase,
     * blockpermalock, qtwrite, qtread; ignoring case), or null for any other text.
     */
    public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(String name) {
        for (ACCESS_OPERATION_CODE code : values()) {
            // The name is trimmed on every pass, and a null name throws NullPointerException.
            if (code.text.equalsIgnoreCase(name.trim())) {
                return code;
            }
        }
        return null;
    }
}
