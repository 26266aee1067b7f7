package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for every region the reader supports; the reply's data lines carry region code and name.
 * The request is always "getallsupportedregions".
 */
public class Command_GetAllSupportedRegions extends Command
{
    public static final String commandName = "getallsupportedregions";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETALLSUPPORTEDREGIONS;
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
