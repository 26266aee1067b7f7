/*
 * Builds PurgeTags as a ParamCommand that registers no parameters or flags on top of its name.
 */
package com.zebra.ASCII_SDK;

/**
 * Drops the tags the reader stored in batch mode.
 */
public class Command_PurgeTags extends ParamCommand {

    public static final String commandName = "PurgeTags";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_PURGETAGS;
    }

    public Command_PurgeTags() {
        super(commandName);
    }
}
