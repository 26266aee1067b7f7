package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Asks the reader to report the chosen items, each a flag: "getdeviceinfo .battery .power".
 */
public class Command_GetDeviceInfo  extends Command
{
	public static final String commandName = "getdeviceinfo";

	/**
	 * The flags in the order they are written.
	 */
	private static final String[] FLAGS = {"battery", "power", "temperature", "cradle", "trigger"};

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_GETDEVICEINFO;
	}

	public Command_GetDeviceInfo()
	{
		for (String flag : FLAGS)
		{
			_paramPresentDict.put(flag, false);
		}
	}

	public void setbattery(boolean value)
	{
		_paramPresentDict.put("battery", value);
	}

	public void setpower(boolean value)
	{
		_paramPresentDict.put("power", value);
	}

	public void settemperature(boolean value)
	{
		_paramPresentDict.put("temperature", value);
	}

	public void setCradleStatus(boolean value)
	{
		_paramPresentDict.put("cradle", value);
	}

	public void setTrigger(boolean value)
	{
		_paramPresentDict.put("trigger", value);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		for (String flag : FLAGS)
		{
			if (_paramPresentDict.get(flag))
			{
				sb.append(" ." + flag);
			}
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// A flag is set exactly when its node is present.
		String[] nodes = str.split(",")[0].split("\\.");
		for (String flag : FLAGS)
		{
			_paramPresentDict.put(flag, ASCIIUtil.IsNodePresent(nodes, flag));
		}
	}
}
