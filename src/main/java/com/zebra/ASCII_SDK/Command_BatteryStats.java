package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the battery attributes; written and answered as "getgiftedbattattributes".
 */
public class Command_BatteryStats  extends Command
{
	public static final String commandName = "getgiftedbattattributes";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_BATTERYSTATS;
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
