/*
 * A parameterless query; only commandName and COMMAND_TYPE distinguish it.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the reader power state.
 */
public class Command_GetPowerState  extends ParamCommand
{
	public static final String commandName = "GetPowerState";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETPOWERSTATE;
	}

	public Command_GetPowerState()
	{
		super(commandName);
	}
}
