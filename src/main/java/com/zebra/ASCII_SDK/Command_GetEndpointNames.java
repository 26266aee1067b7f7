/*
 * A parameterless query; ASCIIProcessor.createCommand finds it by its lower-case commandName.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the names of the configured endpoints.
 */
public class Command_GetEndpointNames  extends ParamCommand
{
	public static final String commandName = "getendpointnames";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETENDPOINTNAMES;
	}

	public Command_GetEndpointNames()
	{
		super(commandName);
	}
}
