package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the reader capabilities.
 */
public class Command_GetCapabilities  extends Command
{
	public static final String commandName = "GetCapabilities";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETCAPABILITIES;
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
