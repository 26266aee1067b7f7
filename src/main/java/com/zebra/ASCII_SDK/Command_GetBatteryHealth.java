/*
 * A parameterless query; only commandName and COMMAND_TYPE identify it to ASCIIProcessor and its
 * callers.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the battery health in percent.
 */
public class Command_GetBatteryHealth  extends ParamCommand
{
	public static final String commandName = "GetBatteryHealth";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETBATTERYHEALTH;
	}

	public Command_GetBatteryHealth()
	{
		super(commandName);
	}
}
