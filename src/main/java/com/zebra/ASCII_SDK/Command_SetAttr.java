/*
 * Builds setattr from four parameters: the attribute number and offset as integers, and the type
 * and value kept as raw text. The setters store straight into _params under the same names.
 */
package com.zebra.ASCII_SDK;

/**
 * Writes one reader attribute: "setattr .attnum 2269 .atttype B .offset 0 .attvalue 11".
 */
public class Command_SetAttr extends ParamCommand
{
    public static final String commandName = "setattr";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETATTR;
    }

    public Command_SetAttr()
    {
        super(commandName);
        // The identity lambdas keep atttype and attvalue as strings, so a value such as 11 is not
        // turned into a number when it is read back.
        _params.param("attnum", Integer::valueOf)
                .param("atttype", value -> value)
                .param("offset", Integer::valueOf)
                .param("attvalue", value -> value);
    }

    public void setattnum(int value)
    {
        _params.set("attnum", value);
    }

    /**
     * A null value is ignored, as it is for the value.
     */
    public void setatttype(String value)
    {
        _params.set("atttype", value);
    }

    public void setoffset(int value)
    {
        _params.set("offset", value);
    }

    public void setattvalue(String value)
    {
        _params.set("attvalue", value);
    }
}
