/*
 * Registers one text parameter, region. Its parser returns the text unchanged, so a region code
 * such as "EU" is stored exactly as read.
 */
package com.zebra.ASCII_SDK;

/**
 * Asks for the regulatory details of one region: "getregion .region EU".
 */
public class Command_GetRegion extends ParamCommand
{
    public static final String commandName = "getregion";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETREGION;
    }

    public Command_GetRegion()
    {
        super(commandName);
        _params.param("region", value -> value);
    }

    /**
     * A null value is ignored.
     */
    public void setregion(String value)
    {
        _params.set("region", value);
    }
}
