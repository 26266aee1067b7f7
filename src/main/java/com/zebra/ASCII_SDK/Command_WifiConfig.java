/*
 * Switches Wi-Fi with two opposing flags, on and off. Both setters go through setSwitch with the
 * chosen flag first and its opposite second.
 */
package com.zebra.ASCII_SDK;

/**
 * Switches the Wi-Fi radio: "wificonfig .on" or "wificonfig .off".
 */
public class Command_WifiConfig  extends ParamCommand
{
	public static final String commandName = "wificonfig";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_WIFICONFIG;
	}

	public Command_WifiConfig()
	{
		super(commandName, "on", "off");
	}

	public void setwifion()
	{
		setSwitch("on", "off");
	}

	public void setwifioff()
	{
		setSwitch("off", "on");
	}
}
