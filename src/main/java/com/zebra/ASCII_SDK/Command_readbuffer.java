/*
 * Builds the readbuffer command, declaring its password, word pointer, bit count and criteria
 * index and storing the first three through setters.
 */
package com.zebra.ASCII_SDK;

/**
 * Reads a tag's Gen2v2 response buffer.
 */
public class Command_readbuffer extends AccessCommand {

    public static final String commandName = "readbuffer";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READBUFFER;
    }

    public Command_readbuffer() {
        super(commandName);
        // Password parses as long, word pointer and bit count as int, and criteria index as short.
        _params.param("password", Long::valueOf)
                .param("wordptr", Integer::valueOf)
                .param("bitcount", Integer::valueOf)
                .param("criteriaindex", Short::valueOf);
    }

    public void setPassword(long value) {
        _params.set("password", value);
    }

    public void setwordptr(int value) {
        _params.set("wordptr", value);
    }

    public void setbitcount(int value) {
        _params.set("bitcount", value);
    }
}
