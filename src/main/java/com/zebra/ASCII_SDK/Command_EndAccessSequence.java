package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Closes the access sequence opened by beginaccesssequence.
 */
public class Command_EndAccessSequence extends Command {

    public static final String commandName = "EndAccessSequence";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ENDACCESSSEQUENCE;
    }

    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    public void FromString(String str) {
        // endaccesssequence carries no parameters.
    }
}
