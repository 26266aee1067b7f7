/*
 * Abort command that declares no parameters, so it carries only its name and the COMMAND_ABORT
 * type.
 */
package com.zebra.ASCII_SDK;

/**
 * Stops the running inventory, locate or access operation.
 */
public class Command_abort extends ParamCommand {

    public static final String commandName = "abort";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ABORT;
    }

    public Command_abort() {
        super(commandName);
    }
}
