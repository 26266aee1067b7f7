package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Opens the session with the reader: "connect" or "connect .password secret".
 */
public class Command_Connect  extends Command
{
	public static final String commandName = "Connect";

	private String password;

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CONNECT;
	}

	public Command_Connect()
	{
		_paramPresentDict.put("password", false);
	}

	public void setpassword(String value)
	{
		_paramPresentDict.put("password", true);
		password = value;
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("password"))
		{
			sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(password);
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Nodes are split at " ." so that a password holding dots stays whole.
		String[] nodes = str.split(",")[0].split(" \\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "password");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			setpassword(value);
		}
	}
}
