package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the reader friendly name ("cmfriendlyname") or sets it ("cmfriendlyname .name Dock 7").
 */
public class Command_FriendlyName  extends Command
{
	public static final String commandName = "cmfriendlyname";

	private String name;

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_FRIENDLYNAME;
	}

	public Command_FriendlyName()
	{
		_paramPresentDict.put("name", false);
	}

	public void setFriendlyName(String value)
	{
		_paramPresentDict.put("name", true);
		name = value;
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("name"))
		{
			sb.append(" " + ".name".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(name);
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Nodes are split at " ." so that a name holding dots stays whole.
		String[] nodes = str.split(",")[0].split(" \\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "name");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			setFriendlyName(value);
		}
	}
}
