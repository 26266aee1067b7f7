/*
 * Carries no parameters; only commandName and COMMAND_TYPE tell it apart from
 * Command_EndAccessSequence, which closes the sequence.
 */
package com.zebra.ASCII_SDK;

/**
 * Opens an access sequence: the access commands that follow are queued, not run.
 */
public class Command_BeginAccessSequence extends ParamCommand {

    public static final String commandName = "BeginAccessSequence";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BEGINACCESSSEQUENCE;
    }

    public Command_BeginAccessSequence() {
        super(commandName);
    }
}
