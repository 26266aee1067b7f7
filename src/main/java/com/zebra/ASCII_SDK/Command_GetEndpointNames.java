package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the names of the configured endpoints.
 */
public class Command_GetEndpointNames  extends Command
{
	public static final String commandName = "getendpointnames";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETENDPOINTNAMES;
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
