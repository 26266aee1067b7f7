package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Asks for the battery health in percent.
 */
public class Command_GetBatteryHealth  extends Command
{
	public static final String commandName = "GetBatteryHealth";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETBATTERYHEALTH;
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
