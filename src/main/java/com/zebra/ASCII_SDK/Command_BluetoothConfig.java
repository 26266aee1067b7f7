/*
 * Holds one text value under the "mode" node; setmode stores it through TextCommand.setText.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets the Bluetooth mode: "btconfig .mode spp_server" or "btconfig .mode hid_server".
 */
public class Command_BluetoothConfig  extends TextCommand
{
	public static final String commandName = "btconfig";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_BLUETOOTHCONFIG;
	}

	public Command_BluetoothConfig()
	{
		// Splitting on every dot is enough here, as mode values hold no dots, unlike the passwords
		// and names in Connect and FriendlyName.
		super(commandName, "mode", "\\.");
	}

	public void setmode(String value)
	{
		setText(value);
	}
}
