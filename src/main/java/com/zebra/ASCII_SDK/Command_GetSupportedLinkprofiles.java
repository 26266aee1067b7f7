/*
 * Carries no parameters; it differs from the other parameterless queries only in commandName and
 * COMMAND_TYPE.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the reader's link profiles; the reply has one data line per profile.
 * The request is always "getsupportedlinkprofiles".
 */
public class Command_GetSupportedLinkprofiles extends ParamCommand
{
    public static final String commandName = "getsupportedlinkprofiles";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETSUPPORTEDLINKPROFILES;
    }

    public Command_GetSupportedLinkprofiles()
    {
        super(commandName);
    }
}
