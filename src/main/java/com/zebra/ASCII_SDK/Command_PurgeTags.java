package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Drops the tags the reader stored in batch mode.
 */
public class Command_PurgeTags extends Command {

    public static final String commandName = "PurgeTags";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_PURGETAGS;
    }

    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    public void FromString(String str) {
        // purgetags carries no parameters.
    }
}
