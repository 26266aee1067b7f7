/*
 * Inherits setCriteriaIndex from AccessCommand, which fills the criteriaindex registered here;
 * doselect is registered as a flag that setDoSelect switches.
 */
package com.zebra.ASCII_SDK;

/**
 * Runs the queued access sequence.
 */
public class Command_ExecAccessSequence extends AccessCommand {

    public static final String commandName = "ExecAccessSequence";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_EXECACCESSSEQUENCE;
    }

    public Command_ExecAccessSequence() {
        super(commandName);
        _params.param("criteriaindex", Short::valueOf)
                .flag("doselect");
    }

    public void setDoSelect(boolean value) {
        _params.set("doselect", value);
    }
}
