/*
 * A parameterless query; only commandName and COMMAND_TYPE identify it.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks the reader for the tags it stored in batch mode.
 */
public class Command_GetTags extends ParamCommand {

    public static final String commandName = "GetTags";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_GETTAGS;
    }

    public Command_GetTags() {
        super(commandName);
    }
}
