package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Starts a brand ID check for tags of the given EPC length.
 */
public class Command_BrandCheck extends Command {

    public static final String commandName = "BrandCheck";

    private int brandid;
    private short epclength;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BRANDCHECK;
    }

    public Command_BrandCheck() {
        _paramPresentDict.put("brandid", false);
        _paramPresentDict.put("epclength", false);
    }

    public int getbrandid() {
        return brandid;
    }

    public void setbrandid(int value) {
        _paramPresentDict.put("brandid", true);
        brandid = value;
    }

    public short getepclength() {
        return epclength;
    }

    public void setepclength(short value) {
        _paramPresentDict.put("epclength", true);
        epclength = value;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("brandid")) {
            sb.append(" " + ".brandid".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(brandid);
        }
        if (_paramPresentDict.get("epclength")) {
            sb.append(" " + ".epclength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(epclength);
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "brandid");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setbrandid((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "epclength");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setepclength((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
    }
}
