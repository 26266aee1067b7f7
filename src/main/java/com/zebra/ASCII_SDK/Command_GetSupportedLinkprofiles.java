package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the reader's link profiles; the reply has one data line per profile.
 * The request is always "getsupportedlinkprofiles".
 */
public class Command_GetSupportedLinkprofiles extends Command
{
    public static final String commandName = "getsupportedlinkprofiles";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETSUPPORTEDLINKPROFILES;
    }

    public String ToString()
    {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The command has no parameters, so there is nothing to read.
     */
    public void FromString(String str)
    {
    }
}
