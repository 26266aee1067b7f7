/*
 * Models the setuniquereport command through two named flags instead of parameters; each getter
 * and setter reads or writes the inherited _flags map by flag name.
 */
package com.zebra.ASCII_SDK;

/**
 * Turns the reader's unique tag report on or off: "setuniquereport .enable" or
 * "setuniquereport .disable". A CURRENT query is answered with the same text.
 */
public class Command_setuniquereport extends ParamCommand
{
    public static final String commandName = "setuniquereport";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETUNIQUEREPORT;
    }

    public Command_setuniquereport()
    {
        // These two names are the flags given to ParamCommand. The getters unbox the map's
        // Boolean, so a name with no entry in _flags would throw a NullPointerException.
        super(commandName, "enable", "disable");
    }

    public boolean getenable()
    {
        return _flags.get("enable");
    }

    public void setenable(boolean value)
    {
        _flags.put("enable", value);
    }

    public boolean getdisable()
    {
        return _flags.get("disable");
    }

    public void setdisable(boolean value)
    {
        _flags.put("disable", value);
    }
}
