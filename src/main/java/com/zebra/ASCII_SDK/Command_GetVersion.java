package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the firmware versions of the reader modules.
 */
public class Command_GetVersion  extends Command
{
	public static final String commandName = "GetVersion";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETVERSION;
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
