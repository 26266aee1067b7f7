package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads words of a memory bank; offset and length are in words.
 */
public class Command_Read extends Command {

    public static final String commandName = "Read";

    private ENUM_MEMORY_BANK bank;
    private short offset;
    private short length;
    private long password;
    private short criteriaindex;
    public Param_AccessConfig AccessConfig;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READ;
    }

    public Command_Read() {
        _paramPresentDict.put("bank", false);
        _paramPresentDict.put("offset", false);
        _paramPresentDict.put("length", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("criteriaindex", false);
    }

    public ENUM_MEMORY_BANK getBank() {
        return bank;
    }

    public void setBank(ENUM_MEMORY_BANK value) {
        if (value != null) {
            _paramPresentDict.put("bank", true);
            bank = value;
        }
    }

    public short getOffset() {
        return offset;
    }

    public void setOffset(short value) {
        _paramPresentDict.put("offset", true);
        offset = value;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short value) {
        _paramPresentDict.put("length", true);
        length = value;
    }

    public long getPassword() {
        return password;
    }

    public void setPassword(long value) {
        _paramPresentDict.put("password", true);
        password = value;
    }

    public short getCriteriaIndex() {
        return criteriaindex;
    }

    public void setCriteriaIndex(short value) {
        _paramPresentDict.put("criteriaindex", true);
        criteriaindex = value;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("bank")) {
            sb.append(" " + ".bank".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(bank.getEnumValue());
        }
        if (_paramPresentDict.get("offset")) {
            sb.append(" " + ".offset".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(offset);
        }
        if (_paramPresentDict.get("length")) {
            sb.append(" " + ".length".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(length);
        }
        if (_paramPresentDict.get("password")) {
            sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }
        if (_paramPresentDict.get("criteriaindex")) {
            sb.append(" " + ".criteriaindex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(criteriaindex);
        }
        if (AccessConfig != null) {
            sb.append(AccessConfig.ToString());
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "bank");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setBank(ENUM_MEMORY_BANK.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "offset");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setOffset((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "length");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setLength((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "password");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setPassword((Long) ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "criteriaindex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setCriteriaIndex((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        if (AccessConfig == null) {
            AccessConfig = new Param_AccessConfig();
        }
        AccessConfig.FromString(str);
    }
}
