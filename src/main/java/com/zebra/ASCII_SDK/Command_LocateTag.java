package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Locates one tag by EPC (and optional extended pattern), or the tags of the select records.
 */
public class Command_LocateTag extends Command {

    public static final String commandName = "LocateTag";

    private byte[] epc;
    private byte[] epm;
    private boolean multienable;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_LOCATETAG;
    }

    public Command_LocateTag() {
        _paramPresentDict.put("epc", false);
        _paramPresentDict.put("epm", false);
        _paramPresentDict.put("multienable", false);
    }

    public byte[] getepc() {
        return epc;
    }

    public void setepc(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("epc", true);
            epc = value;
        }
    }

    public byte[] getepm() {
        return epm;
    }

    public void setepm(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("epm", true);
            epm = value;
        }
    }

    public boolean getMultiEnable() {
        return multienable;
    }

    public void setMultiEnable(boolean value) {
        _paramPresentDict.put("multienable", true);
        multienable = value;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("epc")) {
            sb.append(" " + ".epc".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(epc, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("epm")) {
            sb.append(" " + ".epm".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(epm, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("multienable") && multienable) {
            sb.append(" " + ".multienable".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "epc");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setepc((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "epm");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setepm((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "multienable")) {
            setMultiEnable(true);
        }
    }
}
