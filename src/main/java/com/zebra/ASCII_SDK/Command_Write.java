/*
 * Builds the Write command for a tag memory bank. The constructor declares its parameters once,
 * and the setters store the bank, word offset, data and block-write choice under those same keys
 * in the shared parameter set.
 */
package com.zebra.ASCII_SDK;

/**
 * Writes a nibble array to a memory bank at a word offset, word by word or as a block write.
 */
public class Command_Write extends TagAccessCommand {

    public static final String commandName = "Write";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_WRITE;
    }

    public Command_Write() {
        super(commandName);
        // Bank maps to and from the ENUM_MEMORY_BANK text. Offset and criteria index parse as
        // short and password as long, so text outside those ranges cannot be parsed.
        _params.param("bank", ENUM_MEMORY_BANK::getEnum, ENUM_MEMORY_BANK::getEnumValue)
                .param("offset", Short::valueOf)
                .hex("data")
                .param("password", Long::valueOf)
                .flag("doblockwrite")
                .param("criteriaindex", Short::valueOf);
    }

    public void setBank(ENUM_MEMORY_BANK value) {
        _params.set("bank", value);
    }

    public void setOffset(short value) {
        _params.set("offset", value);
    }

    public void setData(byte[] value) {
        _params.set("data", value);
    }

    public void setDoBlockWrite(boolean value) {
        _params.set("doblockwrite", value);
    }
}
