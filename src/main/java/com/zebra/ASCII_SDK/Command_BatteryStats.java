/*
 * Registers no parameters of its own; ASCIIProcessor.createCommand finds it by commandName, which
 * differs from the class name.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the battery attributes; written and answered as "getgiftedbattattributes".
 */
public class Command_BatteryStats  extends ParamCommand
{
	public static final String commandName = "getgiftedbattattributes";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_BATTERYSTATS;
	}

	public Command_BatteryStats()
	{
		super(commandName);
	}
}
