/*
 * Registers a single "mode" parameter whose enum is written through getEnumValue and read back
 * through getEnum.
 */
package com.zebra.ASCII_SDK;

/**
 * Saves the reader's configuration or restores its factory defaults:
 * "changeconfig .mode saveconfig".
 */
public class Command_ChangeConfig extends ParamCommand
{
    public static final String commandName = "changeconfig";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CHANGECONFIG;
    }

    public Command_ChangeConfig()
    {
        super(commandName);
        _params.param("mode", ENUM_CHANGE_CONFIG_MODE::getEnum, ENUM_CHANGE_CONFIG_MODE::getEnumValue);
    }

    /**
     * A null value is ignored.
     */
    public void setMode(ENUM_CHANGE_CONFIG_MODE value)
    {
        _params.set("mode", value);
    }
}
