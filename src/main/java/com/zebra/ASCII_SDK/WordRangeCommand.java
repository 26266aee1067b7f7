/*
 * Registers the word-range parameters (bank, offset, length, password and criteria index) with
 * their parsers, and gives typed setters for the first three. The password is set through
 * TagAccessCommand.setPassword.
 */
package com.zebra.ASCII_SDK;

/**
 * Reads or erases length words of a memory bank from a word offset.
 */
abstract class WordRangeCommand extends TagAccessCommand {

    WordRangeCommand(String name) {
        super(name);
        _params.param("bank", ENUM_MEMORY_BANK::getEnum, ENUM_MEMORY_BANK::getEnumValue)
                .param("offset", Short::valueOf)
                .param("length", Short::valueOf)
                .param("password", Long::valueOf)
                .param("criteriaindex", Short::valueOf);
    }

    public void setBank(ENUM_MEMORY_BANK value) {
        _params.set("bank", value);
    }

    public void setOffset(short value) {
        _params.set("offset", value);
    }

    public void setLength(short value) {
        _params.set("length", value);
    }
}
