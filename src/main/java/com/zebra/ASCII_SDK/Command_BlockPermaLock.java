/*
 * Registers every parameter in its constructor, including criteriaindex, and exposes typed setters
 * that store values by parameter name.
 */
package com.zebra.ASCII_SDK;

/**
 * Permalocks (or queries) the blocks given by a nibble-array mask from a block pointer.
 */
public class Command_BlockPermaLock extends TagAccessCommand {

    public static final String commandName = "BlockPermaLock";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK;
    }

    public Command_BlockPermaLock() {
        super(commandName);
        // bank is read back with ENUM_MEMORY_BANK.getEnum and written with getEnumValue. The
        // password parser is Long.valueOf, so values past Integer.MAX_VALUE read back. blockmask
        // is registered through hex and dolock through flag.
        _params.param("bank", ENUM_MEMORY_BANK::getEnum, ENUM_MEMORY_BANK::getEnumValue)
                .param("blockptr", Short::valueOf)
                .param("blockrange", Short::valueOf)
                .hex("blockmask")
                .flag("dolock")
                .param("password", Long::valueOf)
                .param("criteriaindex", Short::valueOf);
    }

    public void setBank(ENUM_MEMORY_BANK value) {
        _params.set("bank", value);
    }

    public void setBlockPtr(short value) {
        _params.set("blockptr", value);
    }

    public void setBlockRange(short value) {
        _params.set("blockrange", value);
    }

    public void setBlockMask(byte[] value) {
        _params.set("blockmask", value);
    }

    public void setDoLock(boolean value) {
        _params.set("dolock", value);
    }
}
