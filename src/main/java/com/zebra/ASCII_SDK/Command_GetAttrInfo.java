/*
 * Registers one int parameter, attnum, parsed with Integer.valueOf; setattnum stores the attribute
 * number under that name.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for one reader attribute: "getattrinfo .attnum 1664".
 */
public class Command_GetAttrInfo extends ParamCommand
{
    public static final String commandName = "getattrinfo";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETATTRINFO;
    }

    public Command_GetAttrInfo()
    {
        super(commandName);
        _params.param("attnum", Integer::valueOf);
    }

    public void setattnum(int value)
    {
        _params.set("attnum", value);
    }
}
