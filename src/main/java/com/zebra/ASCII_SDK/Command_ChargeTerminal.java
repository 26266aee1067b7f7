/*
 * Holds the two opposite flags, enable and disable, registered through the ParamCommand
 * constructor. Each setter passes its own flag first and the opposite one second to setSwitch.
 */
package com.zebra.ASCII_SDK;

/**
 * Switches the charge terminal: "chargeterminal .enable" or "chargeterminal .disable".
 */
public class Command_ChargeTerminal  extends ParamCommand
{
	public static final String commandName = "chargeterminal";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CHARGETERMINAL;
	}

	public Command_ChargeTerminal()
	{
		super(commandName, "enable", "disable");
	}

	public void setEnable()
	{
		setSwitch("enable", "disable");
	}

	public void setDisable()
	{
		setSwitch("disable", "enable");
	}
}
