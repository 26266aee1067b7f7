package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs the queued access sequence.
 */
public class Command_ExecAccessSequence extends Command {

    public static final String commandName = "ExecAccessSequence";

    private short criteriaindex;
    private boolean doselect;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_EXECACCESSSEQUENCE;
    }

    public Command_ExecAccessSequence() {
        _paramPresentDict.put("criteriaindex", false);
        _paramPresentDict.put("doselect", false);
    }

    public short getCriteriaIndex() {
        return criteriaindex;
    }

    public void setCriteriaIndex(short value) {
        _paramPresentDict.put("criteriaindex", true);
        criteriaindex = value;
    }

    public boolean getDoSelect() {
        return doselect;
    }

    public void setDoSelect(boolean value) {
        _paramPresentDict.put("doselect", true);
        doselect = value;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("criteriaindex")) {
            sb.append(" " + ".criteriaindex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(criteriaindex);
        }
        if (_paramPresentDict.get("doselect") && doselect) {
            sb.append(" " + ".doselect".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "criteriaindex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setCriteriaIndex((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "doselect")) {
            setDoSelect(true);
        }
    }
}
