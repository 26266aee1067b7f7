/*
 * A parameterless query built on ParamCommand with only its name.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the firmware versions of the reader modules.
 */
public class Command_GetVersion  extends ParamCommand
{
	public static final String commandName = "GetVersion";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETVERSION;
	}

	public Command_GetVersion()
	{
		super(commandName);
	}
}
