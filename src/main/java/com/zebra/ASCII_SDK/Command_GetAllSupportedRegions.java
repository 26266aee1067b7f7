/*
 * Carries no parameters; only commandName and COMMAND_TYPE set it apart from the other
 * parameterless queries built through ParamCommand.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for every region the reader supports; the reply's data lines carry region code and name.
 * The request is always "getallsupportedregions".
 */
public class Command_GetAllSupportedRegions extends ParamCommand
{
    public static final String commandName = "getallsupportedregions";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETALLSUPPORTEDREGIONS;
    }

    public Command_GetAllSupportedRegions()
    {
        super(commandName);
    }
}
