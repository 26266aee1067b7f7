/*
 * Passes five flag names to the ParamCommand constructor, and each setter writes _flags directly,
 * so any combination of items can be requested. Two setters use names that differ from their
 * flags: setCradleStatus writes "cradle" and setTrigger writes "trigger".
 */
package com.zebra.ASCII_SDK;

/**
 * Asks the reader to report the chosen items, each a flag: "getdeviceinfo .battery .power".
 */
public class Command_GetDeviceInfo  extends ParamCommand
{
	public static final String commandName = "getdeviceinfo";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETDEVICEINFO;
	}

	public Command_GetDeviceInfo()
	{
		super(commandName, "battery", "power", "temperature", "cradle", "trigger");
	}

	public void setbattery(boolean value)
	{
		_flags.put("battery", value);
	}

	public void setpower(boolean value)
	{
		_flags.put("power", value);
	}

	public void settemperature(boolean value)
	{
		_flags.put("temperature", value);
	}

	public void setCradleStatus(boolean value)
	{
		_flags.put("cradle", value);
	}

	public void setTrigger(boolean value)
	{
		_flags.put("trigger", value);
	}
}
