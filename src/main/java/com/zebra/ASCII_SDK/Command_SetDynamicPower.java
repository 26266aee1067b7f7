/*
 * Models dynamic power as two opposing flags, enable and disable. Both setters go through
 * setSwitch with the chosen flag first and its opposite second, and getStatus turns the pair back
 * into a number.
 */
package com.zebra.ASCII_SDK;

/**
 * Turns dynamic power optimization on or off: "setdynamicpower .enable" or
 * "setdynamicpower .disable". A CURRENT query is answered with the same text.
 */
public class Command_SetDynamicPower extends ParamCommand
{
    public static final String commandName = "setdynamicpower";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
    }

    public Command_SetDynamicPower()
    {
        super(commandName, "enable", "disable");
    }

    public void setEnable()
    {
        setSwitch("enable", "disable");
    }

    public void setDisable()
    {
        setSwitch("disable", "enable");
    }

    /**
     * 1 when enabled, 0 when disabled, -1 when neither is set.
     */
    public int getStatus()
    {
        // enable is checked first, so if both flags are true the status is 1.
        if (_flags.get("enable"))
            return 1;
        return _flags.get("disable") ? 0 : -1;
    }
}
