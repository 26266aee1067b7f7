/*
 * Holds one text value under the "name" node; setFriendlyName stores it through
 * TextCommand.setText, so spaces inside a name are part of the value.
 */
package com.zebra.ASCII_SDK;

/**
 * Reads the reader friendly name ("cmfriendlyname") or sets it ("cmfriendlyname .name Dock 7").
 */
public class Command_FriendlyName  extends TextCommand
{
	public static final String commandName = "cmfriendlyname";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_FRIENDLYNAME;
	}

	/**
	 * Nodes are read back split at " ." so that a name holding dots stays whole.
	 */
	public Command_FriendlyName()
	{
		super(commandName, "name", " \\.");
	}

	public void setFriendlyName(String value)
	{
		setText(value);
	}
}
