/*
 * Adds the access settings to a command's text form. ToString appends Param_AccessConfig's text
 * after the base command's text, and FromString parses the same input line both as the command and
 * as its settings.
 */
package com.zebra.ASCII_SDK;

/**
 * A Gen2 access command (read, write, lock, kill, block erase, block permalock): it carries the
 * tag's access password and, after its parameters, the access settings.
 */
abstract class TagAccessCommand extends AccessCommand {

    public Param_AccessConfig AccessConfig;

    TagAccessCommand(String name) {
        super(name);
    }

    public void setPassword(long value) {
        // Stores into the "password" parameter, which WordRangeCommand registers for parsing with
        // Long::valueOf.
        _params.set("password", value);
    }

    public String ToString() {
        return AccessConfig == null ? super.ToString() : super.ToString() + AccessConfig.ToString();
    }

    public void FromString(String str) {
        super.FromString(str);
        // After FromString, AccessConfig is never null, so ToString on a parsed command always
        // appends the settings.
        if (AccessConfig == null) {
            AccessConfig = new Param_AccessConfig();
        }
        AccessConfig.FromString(str);
    }
}
