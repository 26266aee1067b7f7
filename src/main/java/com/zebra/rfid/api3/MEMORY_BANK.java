/*
 * Memory banks whose ordinal field is copied from ordinal() at construction; NGEAdapter sends that
 * field as the bank byte.
 */
package com.zebra.rfid.api3;

/**
 * A memory bank of a tag; ordinal is the Gen2 bank number (ALL stands for every bank).
 */
public enum MEMORY_BANK {
    MEMORY_BANK_RESERVED,
    MEMORY_BANK_EPC,
    MEMORY_BANK_TID,
    MEMORY_BANK_USER,
    MEMORY_BANK_ALL;

    public final int ordinal = ordinal();

    /**
     * The bank with the given number, or null when none has it.
     */
    public static MEMORY_BANK GetMemoryBankValue(int value) {
        // A linear search: 4 gives MEMORY_BANK_ALL, while 5 or -1 give null.
        for (MEMORY_BANK bank : values()) {
            if (bank.ordinal == value) {
                return bank;
            }
        }
        return null;
    }
}
