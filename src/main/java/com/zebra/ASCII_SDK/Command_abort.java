package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Stops the running inventory, locate or access operation.
 */
public class Command_abort extends Command {

    public static final String commandName = "abort";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ABORT;
    }

    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    public void FromString(String str) {
        // abort carries no parameters.
    }
}
