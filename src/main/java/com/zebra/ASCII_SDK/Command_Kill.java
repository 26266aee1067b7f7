/*
 * Registers a long password and a short criteriaindex on top of TagAccessCommand; values are
 * stored by those names.
 */
package com.zebra.ASCII_SDK;

/**
 * Kills a tag with its kill password.
 */
public class Command_Kill extends TagAccessCommand {

    public static final String commandName = "Kill";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_KILL;
    }

    public Command_Kill() {
        super(commandName);
        _params.param("password", Long::valueOf)
                .param("criteriaindex", Short::valueOf);
    }
}
