/*
 * Registers two parameters: brandid, parsed as an int, and epclength, parsed as a short; each
 * setter stores its value by that name.
 */
package com.zebra.ASCII_SDK;

/**
 * Starts a brand ID check for tags of the given EPC length.
 */
public class Command_BrandCheck extends ParamCommand {

    public static final String commandName = "BrandCheck";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BRANDCHECK;
    }

    public Command_BrandCheck() {
        super(commandName);
        _params.param("brandid", Integer::valueOf).param("epclength", Short::valueOf);
    }

    public void setbrandid(int value) {
        _params.set("brandid", value);
    }

    public void setepclength(short value) {
        _params.set("epclength", value);
    }
}
