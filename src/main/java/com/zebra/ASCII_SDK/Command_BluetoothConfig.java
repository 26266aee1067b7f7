package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the Bluetooth mode: "btconfig .mode spp_server" or "btconfig .mode hid_server".
 */
public class Command_BluetoothConfig  extends Command
{
	public static final String commandName = "btconfig";

	private String mode;

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_BLUETOOTHCONFIG;
	}

	public Command_BluetoothConfig()
	{
		_paramPresentDict.put("mode", false);
	}

	public void setmode(String value)
	{
		_paramPresentDict.put("mode", true);
		mode = value;
	}

	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("mode"))
		{
			sb.append(" " + ".mode".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(mode);
		}
		return sb.toString();
	}

	public void FromString(String str)
	{
		// A missing or blank node keeps the earlier value.
		String[] nodes = str.split(",")[0].split("\\.");
		String value = ASCIIUtil.GetNodeValue(nodes, "mode");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			setmode(value);
		}
	}
}
