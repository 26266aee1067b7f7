/*
 * Builds the Log command from three short parameters, option, choice and target. Each is
 * registered on _params with Short::valueOf as its parser and stored by its setter under the same
 * name.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets or reads a reader log: "log .option 1 .choice 2 .target 2".
 */
public class Command_Log  extends ParamCommand
{
	public static final String commandName = "Log";

	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_LOG;
	}

	public Command_Log()
	{
		super(commandName);
		// Only these three names are registered, and each setter stores under one of them spelled
		// exactly as here.
		_params.param("option", Short::valueOf).param("choice", Short::valueOf).param("target", Short::valueOf);
	}

	public void setOption(short value)
	{
		_params.set("option", value);
	}

	public void setChoice(short value)
	{
		_params.set("choice", value);
	}

	public void setTarget(short value)
	{
		_params.set("target", value);
	}
}
