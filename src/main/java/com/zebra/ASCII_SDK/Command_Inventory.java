/*
 * Writes "inventory" followed by the text of an optional Param_AccessConfig, and reads an echo by
 * handing the whole line to that object.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Starts an inventory with the current triggers and report settings.
 */
public class Command_Inventory extends Command {

    public static final String commandName = "Inventory";

    public Param_AccessConfig AccessConfig;

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_INVENTORY;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        // Without an AccessConfig, the command is just the bare name. Nothing is inserted between
        // the name and AccessConfig's text.
        if (AccessConfig != null) {
            sb.append(AccessConfig.ToString());
        }
        return sb.toString();
    }

    public void FromString(String str) {
        // Created on the first read so that a new command can parse an echo; an existing one is
        // reused.
        if (AccessConfig == null) {
            AccessConfig = new Param_AccessConfig();
        }
        AccessConfig.FromString(str);
    }
}
