package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the reader power state.
 */
public class Command_GetPowerState  extends Command
{
	public static final String commandName = "GetPowerState";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETPOWERSTATE;
	}

	public String ToString()
	{
		return commandName.toLowerCase(Locale.ENGLISH);
	}

	public void FromString(String str)
	{
		// The command has no parameters, so its text holds nothing to read back.
	}
}
