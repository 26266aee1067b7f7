/*
 * Builds the Reset command as a ParamCommand that holds only its name and command type, with no
 * parameters.
 */
package com.zebra.ASCII_SDK;

/**
 * Restarts the reader; no reply is awaited.
 */
public class Command_Reset  extends ParamCommand
{
	public static final String commandName = "Reset";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_RESET;
	}

	public Command_Reset()
	{
		super(commandName);
	}
}
