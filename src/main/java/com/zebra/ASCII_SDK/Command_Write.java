package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes a nibble array to a memory bank at a word offset, word by word or as a block write.
 */
public class Command_Write extends Command {

    public static final String commandName = "Write";

    private ENUM_MEMORY_BANK bank;
    private short offset;
    private byte[] data;
    private long password;
    private boolean doblockwrite;
    private short criteriaindex;
    public Param_AccessConfig AccessConfig;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_WRITE;
    }

    public Command_Write() {
        _paramPresentDict.put("bank", false);
        _paramPresentDict.put("offset", false);
        _paramPresentDict.put("data", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("doblockwrite", false);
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

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("data", true);
            data = value;
        }
    }

    public long getPassword() {
        return password;
    }

    public void setPassword(long value) {
        _paramPresentDict.put("password", true);
        password = value;
    }

    public boolean getDoBlockWrite() {
        return doblockwrite;
    }

    public void setDoBlockWrite(boolean value) {
        _paramPresentDict.put("doblockwrite", true);
        doblockwrite = value;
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
        if (_paramPresentDict.get("data")) {
            sb.append(" " + ".data".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(data, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("password")) {
            sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }
        if (_paramPresentDict.get("doblockwrite") && doblockwrite) {
            sb.append(" " + ".doblockwrite".toLowerCase(Locale.ENGLISH));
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
        value = ASCIIUtil.GetNodeValue(nodes, "data");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setData((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "password");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setPassword((Long) ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "doblockwrite")) {
            setDoBlockWrite(true);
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
