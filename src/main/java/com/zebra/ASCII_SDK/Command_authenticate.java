/*
 * Builds the authenticate command. The constructor declares the message, the lengths, csi and the
 * response options, and each setter stores its value under the matching declared key.
 */
package com.zebra.ASCII_SDK;

/**
 * Sends a Gen2v2 Authenticate message to a tag.
 */
public class Command_authenticate extends AccessCommand {

    public static final String commandName = "authenticate";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_AUTHENTICATE;
    }

    public Command_authenticate() {
        super(commandName);
        // Message data is kept as the given string with no parsing, while the lengths and csi
        // parse as int. The four response options are flags set through boolean setters rather
        // than valued parameters.
        _params.param("msgdata", value -> value)
                .param("msglen", Integer::valueOf)
                .param("csi", Integer::valueOf)
                .param("resplength", Integer::valueOf)
                .flag("sentresp")
                .flag("storeresp")
                .flag("incresplen")
                .flag("excresplen")
                .param("criteriaindex", Short::valueOf);
    }

    public void setMsgData(String value) {
        _params.set("msgdata", value);
    }

    public void setMsgLen(int value) {
        _params.set("msglen", value);
    }

    public void setcsi(int value) {
        _params.set("csi", value);
    }

    public void setRespLength(int value) {
        _params.set("resplength", value);
    }

    public void setSentResp(boolean value) {
        _params.set("sentresp", value);
    }

    public void setStoreResp(boolean value) {
        _params.set("storeresp", value);
    }

    public void setIncrespLen(boolean value) {
        _params.set("incresplen", value);
    }

    public void setExcrespLen(boolean value) {
        _params.set("excresplen", value);
    }
}
