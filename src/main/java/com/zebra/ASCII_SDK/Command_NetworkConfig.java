/*
 * Builds and parses the network command by hand rather than through _params. Each valued parameter
 * keeps its text in _paramValues and a presence mark in _paramPresentDict. set always writes both
 * together. ToString writes only the marked parameters, in PARAMS order, and then the status flag.
 * FromString reads the first comma-separated part of a reply back into the same two maps.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the reader's IP settings ("network .ipaddr 10.0.0.5 .netmask 255.255.255.0"; ipaddr
 * 0.0.0.0 turns DHCP on) or asks for them ("network .status").
 */
public class Command_NetworkConfig  extends Command
{
	public static final String commandName = "network";

	/**
	 * The valued parameters in the order they are written.
	 */
	private static final String[] PARAMS = {"ipaddr", "netmask", "gateway", "dns"};

	private Map<String, String> _paramValues = new HashMap<String, String>();

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_NETWORKCONFIG;
	}

	public Command_NetworkConfig()
	{
		// Seeds every key with false so that the Boolean lookups in ToString never return null;
		// unboxing a null from a missing key would throw NullPointerException.
		for (String param : PARAMS)
		{
			_paramPresentDict.put(param, false);
		}
		_paramPresentDict.put("status", false);
	}

	public void setipaddress(String value)
	{
		set("ipaddr", value);
	}

	public void setnetmask(String value)
	{
		set("netmask", value);
	}

	public void setgateway(String value)
	{
		set("gateway", value);
	}

	public void setdns(String value)
	{
		set("dns", value);
	}

	public void setstatus(boolean value)
	{
		_paramPresentDict.put("status", value);
	}

	private void set(String param, String value)
	{
		// This is the only way a valued parameter becomes present, and once marked it stays
		// marked, since nothing resets the mark to false.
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
		if (_paramPresentDict.get("status"))
		{
			sb.append(" " + ".status".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// Nodes are split at " ." so that addresses keep their dots. A missing or blank node keeps
		// the earlier value; the status flag is set exactly when its node is present.
		String[] nodes = str.split(",")[0].split(" \\.");
		for (String param : PARAMS)
		{
			String value = ASCIIUtil.GetNodeValue(nodes, param);
			if (!ASCIIUtil.isNullOrBlank(value))
			{
				set(param, value);
			}
		}
		// Unlike the values, status is overwritten on every parse, so a reply without the node
		// clears a flag set earlier.
		_paramPresentDict.put("status", ASCIIUtil.IsNodePresent(nodes, "status"));
	}
}
