package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets or reads a reader log: "log .option 1 .choice 2 .target 2".
 */
public class Command_Log  extends Command
{
	public static final String commandName = "Log";

	private static final String[] PARAMS = {"option", "choice", "target"};

	private Map<String, Short> _paramValues = new HashMap<String, Short>();

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_LOG;
	}

	public Command_Log()
	{
		for (String param : PARAMS)
		{
			_paramPresentDict.put(param, false);
		}
	}

	public void setOption(short value)
	{
		set("option", value);
	}

	public void setChoice(short value)
	{
		set("choice", value);
	}

	public void setTarget(short value)
	{
		set("target", value);
	}

	private void set(String param, short value)
	{
		_paramPresentDict.put(param, true);
		_paramValues.put(param, value);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		for (String param : PARAMS)
		{
			if (_paramPresentDict.get(param))
			{
				sb.append(" ." + param + " ");
				sb.append(_paramValues.get(param));
			}
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// A missing or blank node keeps the earlier value.
		String[] nodes = str.split(",")[0].split("\\.");
		for (String param : PARAMS)
		{
			String value = ASCIIUtil.GetNodeValue(nodes, param);
			if (!ASCIIUtil.isNullOrBlank(value))
			{
				set(param, (Short)ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
			}
		}
	}
}
