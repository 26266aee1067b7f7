/*
 * Carries no parameters; it differs from the other sequence commands only in its name and
 * COMMAND_TYPE.
 */
package com.zebra.ASCII_SDK;

/**
 * Closes the access sequence opened by beginaccesssequence.
 */
public class Command_EndAccessSequence extends ParamCommand {

    public static final String commandName = "EndAccessSequence";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ENDACCESSSEQUENCE;
    }

    public Command_EndAccessSequence() {
        super(commandName);
    }
}
