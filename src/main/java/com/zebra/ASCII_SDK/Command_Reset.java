package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Restarts the reader; no reply is awaited.
 */
public class Command_Reset  extends Command
{
	public static final String commandName = "Reset";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_RESET;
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
