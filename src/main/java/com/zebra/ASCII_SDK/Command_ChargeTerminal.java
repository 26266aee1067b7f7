package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Switches the charge terminal: "chargeterminal .enable" or "chargeterminal .disable".
 */
public class Command_ChargeTerminal  extends Command
{
	public static final String commandName = "chargeterminal";

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CHARGETERMINAL;
	}

	public Command_ChargeTerminal()
	{
		_paramPresentDict.put("enable", false);
		_paramPresentDict.put("disable", false);
	}

	public void setEnable()
	{
		_paramPresentDict.put("enable", true);
		_paramPresentDict.put("disable", false);
	}

	public void setDisable()
	{
		_paramPresentDict.put("disable", true);
		_paramPresentDict.put("enable", false);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("enable"))
		{
			sb.append(" " + ".enable".toLowerCase(Locale.ENGLISH));
		}
		if (_paramPresentDict.get("disable"))
		{
			sb.append(" " + ".disable".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// A flag is set exactly when its node is present.
		String[] nodes = str.split(",")[0].split("\\.");
		_paramPresentDict.put("enable", ASCIIUtil.IsNodePresent(nodes, "enable"));
		_paramPresentDict.put("disable", ASCIIUtil.IsNodePresent(nodes, "disable"));
	}
}
