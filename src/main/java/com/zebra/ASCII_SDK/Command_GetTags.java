package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks the reader for the tags it stored in batch mode.
 */
public class Command_GetTags extends Command {

    public static final String commandName = "GetTags";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_GETTAGS;
    }

    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    public void FromString(String str) {
        // gettags carries no parameters.
    }
}
