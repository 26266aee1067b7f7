/*
 * Holds one text value under the "password" node; setpassword stores it through
 * TextCommand.setText, and commandName is lower-cased for lookup.
 */
package com.zebra.ASCII_SDK;

/**
 * Opens the session with the reader: "connect" or "connect .password secret".
 */
public class Command_Connect  extends TextCommand
{
	public static final String commandName = "Connect";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CONNECT;
	}

	/**
	 * Nodes are read back split at " ." so that a password holding dots stays whole.
	 */
	public Command_Connect()
	{
		super(commandName, "password", " \\.");
	}

	public void setpassword(String value)
	{
		setText(value);
	}
}
