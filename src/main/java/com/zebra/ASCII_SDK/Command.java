/*
 * Root type of every command; ASCIIProcessor builds subclasses by name, writes them through
 * ToString and fills query echoes through FromString.
 */
package com.zebra.ASCII_SDK;

/**
 * A text command: ToString writes it as "name .param value ...", FromString reads the echo of a
 * CURRENT query back into its parameters.
 */
public abstract class Command implements IMsg {

    public abstract COMMAND_TYPE getCommandType();

    public abstract String ToString();

    public abstract void FromString(String str);
}
