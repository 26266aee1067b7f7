package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a tag's Gen2v2 response buffer.
 */
public class Command_readbuffer extends Command {

    public static final String commandName = "readbuffer";

    private long password;
    private int wordptr;
    private int bitcount;
    private short criteriaindex;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READBUFFER;
    }

    public Command_readbuffer() {
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("wordptr", false);
        _paramPresentDict.put("bitcount", false);
        _paramPresentDict.put("criteriaindex", false);
    }

    public long getPassword() {
        return password;
    }

    public void setPassword(long value) {
        _paramPresentDict.put("password", true);
        password = value;
    }

    public int getwordptr() {
        return wordptr;
    }

    public void setwordptr(int value) {
        _paramPresentDict.put("wordptr", true);
        wordptr = value;
    }

    public int getbitcount() {
        return bitcount;
    }

    public void setbitcount(int value) {
        _paramPresentDict.put("bitcount", true);
        bitcount = value;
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
        if (_paramPresentDict.get("password")) {
            sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }
        if (_paramPresentDict.get("wordptr")) {
            sb.append(" " + ".wordptr".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(wordptr);
        }
        if (_paramPresentDict.get("bitcount")) {
            sb.append(" " + ".bitcount".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(bitcount);
        }
        if (_paramPresentDict.get("criteriaindex")) {
            sb.append(" " + ".criteriaindex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(criteriaindex);
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "password");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setPassword((Long) ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "wordptr");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setwordptr((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "bitcount");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setbitcount((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "criteriaindex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setCriteriaIndex((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
    }
}
