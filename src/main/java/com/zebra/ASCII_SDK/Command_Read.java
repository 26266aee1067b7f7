/*
 * Builds the Read command. The name is the only thing this class adds; everything else comes from
 * WordRangeCommand, which receives that name.
 */
package com.zebra.ASCII_SDK;

/**
 * Reads words of a memory bank; offset and length are in words.
 */
public class Command_Read extends WordRangeCommand {

    public static final String commandName = "Read";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READ;
    }

    public Command_Read() {
        super(commandName);
    }
}
