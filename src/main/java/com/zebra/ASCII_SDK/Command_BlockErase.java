/*
 * Adds only the name and COMMAND_TYPE; the word offset and length come from WordRangeCommand.
 */
package com.zebra.ASCII_SDK;

/**
 * Erases words of a memory bank; offset and length are in words.
 */
public class Command_BlockErase extends WordRangeCommand {

    public static final String commandName = "BlockErase";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BLOCKERASE;
    }

    public Command_BlockErase() {
        super(commandName);
    }
}
