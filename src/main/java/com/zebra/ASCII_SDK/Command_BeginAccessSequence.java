package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Opens an access sequence: the access commands that follow are queued, not run.
 */
public class Command_BeginAccessSequence extends Command {

    public static final String commandName = "BeginAccessSequence";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BEGINACCESSSEQUENCE;
    }

    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    public void FromString(String str) {
        // beginaccesssequence carries no parameters.
    }
}
