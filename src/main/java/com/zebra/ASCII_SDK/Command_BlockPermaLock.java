package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Permalocks (or queries) the blocks given by a nibble-array mask from a block pointer.
 */
public class Command_BlockPermaLock extends Command {

    public static final String commandName = "BlockPermaLock";

    private ENUM_MEMORY_BANK bank;
    private short blockptr;
    private short blockrange;
    private byte[] blockmask;
    private boolean dolock;
    private long password;
    private short criteriaindex;
    public Param_AccessConfig AccessConfig;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK;
    }

    public Command_BlockPermaLock() {
        _paramPresentDict.put("bank", false);
        _paramPresentDict.put("blockptr", false);
        _paramPresentDict.put("blockrange", false);
        _paramPresentDict.put("blockmask", false);
        _paramPresentDict.put("dolock", false);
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

    public short getBlockPtr() {
        return blockptr;
    }

    public void setBlockPtr(short value) {
        _paramPresentDict.put("blockptr", true);
        blockptr = value;
    }

    public short getBlockRange() {
        return blockrange;
    }

    public void setBlockRange(short value) {
        _paramPresentDict.put("blockrange", true);
        blockrange = value;
    }

    public byte[] getBlockMask() {
        return blockmask;
    }

    public void setBlockMask(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("blockmask", true);
            blockmask = value;
        }
    }

    public boolean getDoLock() {
        return dolock;
    }

    public void setDoLock(boolean value) {
        _paramPresentDict.put("dolock", true);
        dolock = value;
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
        if (_paramPresentDict.get("blockptr")) {
            sb.append(" " + ".blockptr".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(blockptr);
        }
        if (_paramPresentDict.get("blockrange")) {
            sb.append(" " + ".blockrange".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(blockrange);
        }
        if (_paramPresentDict.get("blockmask")) {
            sb.append(" " + ".blockmask".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(blockmask, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("dolock") && dolock) {
            sb.append(" " + ".dolock".toLowerCase(Locale.ENGLISH));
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
        value = ASCIIUtil.GetNodeValue(nodes, "blockptr");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setBlockPtr((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "blockrange");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setBlockRange((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "blockmask");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setBlockMask((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "dolock")) {
            setDoLock(true);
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
