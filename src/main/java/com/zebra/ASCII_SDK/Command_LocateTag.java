/*
 * Builds the LocateTag command from three entries on _params: the EPC and an extended pattern as
 * byte arrays, and a multi-enable flag. The setters store into _params and the getters read back,
 * passing null and false as their fallback values.
 */
package com.zebra.ASCII_SDK;

/**
 * Locates one tag by EPC (and optional extended pattern), or the tags of the select records.
 */
public class Command_LocateTag extends ParamCommand {

    public static final String commandName = "LocateTag";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_LOCATETAG;
    }

    public Command_LocateTag() {
        super(commandName);
        // Registers the names that the getters and setters below use, so a key renamed here must
        // be renamed there too.
        _params.hex("epc").hex("epm").flag("multienable");
    }

    public byte[] getepc() {
        return _params.get("epc", null);
    }

    public void setepc(byte[] value) {
        _params.set("epc", value);
    }

    public void setepm(byte[] value) {
        _params.set("epm", value);
    }

    public boolean getMultiEnable() {
        return _params.get("multienable", false);
    }

    public void setMultiEnable(boolean value) {
        _params.set("multienable", value);
    }
}
