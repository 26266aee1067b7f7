package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Switches the Wi-Fi radio: "wificonfig .on" or "wificonfig .off".
 */
public class Command_WifiConfig  extends Command
{
	public static final String commandName = "wificonfig";

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_WIFICONFIG;
	}

	public Command_WifiConfig()
	{
		_paramPresentDict.put("on", false);
		_paramPresentDict.put("off", false);
	}

	public void setwifion()
	{
		_paramPresentDict.put("on", true);
		_paramPresentDict.put("off", false);
	}

	public void setwifioff()
	{
		_paramPresentDict.put("off", true);
		_paramPresentDict.put("on", false);
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("on"))
		{
			sb.append(" " + ".on".toLowerCase(Locale.ENGLISH));
		}
		if (_paramPresentDict.get("off"))
		{
			sb.append(" " + ".off".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// A flag is set exactly when its node is present.
		String[] nodes = str.split(",")[0].split("\\.");
		_paramPresentDict.put("on", ASCIIUtil.IsNodePresent(nodes, "on"));
		_paramPresentDict.put("off", ASCIIUtil.IsNodePresent(nodes, "off"));
	}
}
