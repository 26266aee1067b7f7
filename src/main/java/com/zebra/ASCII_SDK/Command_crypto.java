/*
 * Builds the crypto command. The constructor declares password, key, profile, protection mode,
 * offset, bc, challenge and the custom-data flags, and the setters store values under those keys.
 */
package com.zebra.ASCII_SDK;

/**
 * Runs a tag crypto operation with the given key and profile.
 */
public class Command_crypto extends AccessCommand {

    public static final String commandName = "crypto";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_CRYPTO;
    }

    public Command_crypto() {
        super(commandName);
        // Password parses as long, so values above Integer.MAX_VALUE still fit. Challenge, like
        // authenticate's msgdata, stays unparsed text, and inccustom and exccustom are flags.
        _params.param("password", Long::valueOf)
                .param("keyid", Integer::valueOf)
                .param("profile", Integer::valueOf)
                .param("protmode", Integer::valueOf)
                .param("offset", Integer::valueOf)
                .param("bc", Integer::valueOf)
                .param("challenge", value -> value)
                .flag("inccustom")
                .flag("exccustom")
                .param("criteriaindex", Short::valueOf);
    }

    public void setPassword(long value) {
        _params.set("password", value);
    }

    public void setKeyId(int value) {
        _params.set("keyid", value);
    }

    public void setProfile(int value) {
        _params.set("profile", value);
    }

    public void setProtMode(int value) {
        _params.set("protmode", value);
    }

    public void setOffset(int value) {
        _params.set("offset", value);
    }

    public void setbc(int value) {
        _params.set("bc", value);
    }

    /**
     * The challenge string is stored as given; nothing here checks its length or that it is hex.
     */
    public void setChallenge(String value) {
        _params.set("challenge", value);
    }

    public void setIncCustom(boolean value) {
        _params.set("inccustom", value);
    }

    public void setExcCustom(boolean value) {
        _params.set("exccustom", value);
    }
}
