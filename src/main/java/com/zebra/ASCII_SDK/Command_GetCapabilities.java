/*
 * A parameterless query built on ParamCommand; its name is lower-cased when ASCIIProcessor
 * registers it.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the reader capabilities.
 */
public class Command_GetCapabilities  extends ParamCommand
{
	public static final String commandName = "GetCapabilities";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETCAPABILITIES;
	}

	public Command_GetCapabilities()
	{
		super(commandName);
	}
}
