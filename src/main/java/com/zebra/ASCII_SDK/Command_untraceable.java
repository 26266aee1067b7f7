/*
 * Builds the untraceable command from two parts: password and criteria index in the shared
 * parameter set, plus a public UntraceableConfig whose own text is appended on output and parsed
 * from the same input string.
 */
package com.zebra.ASCII_SDK;

/**
 * Sends a Gen2v2 Untraceable command with the given hiding settings.
 */
public class Command_untraceable extends AccessCommand {

    public static final String commandName = "untraceable";

    public Param_UntraceableConfig UntraceableConfig;

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_UNTRACEABLE;
    }

    public Command_untraceable() {
        super(commandName);
        _params.param("password", Long::valueOf)
                .param("criteriaindex", Short::valueOf);
    }

    public void setPassword(long value) {
        _params.set("password", value);
    }

    public String ToString() {
        return UntraceableConfig == null ? super.ToString() : super.ToString() + UntraceableConfig.ToString();
    }

    public void FromString(String str) {
        // Base parameters are parsed before the config, and the config is created only when null,
        // so repeated FromString calls reuse one config object.
        super.FromString(str);
        if (UntraceableConfig == null) {
            UntraceableConfig = new Param_UntraceableConfig();
        }
        UntraceableConfig.FromString(str);
    }
}
