package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends a Gen2v2 Authenticate message to a tag.
 */
public class Command_authenticate extends Command {

    public static final String commandName = "authenticate";

    private String msgdata;
    private int msglen;
    private int csi;
    private int resplength;
    private boolean sentresp;
    private boolean storeresp;
    private boolean incresplen;
    private boolean excresplen;
    private short criteriaindex;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_AUTHENTICATE;
    }

    public Command_authenticate() {
        _paramPresentDict.put("msgdata", false);
        _paramPresentDict.put("msglen", false);
        _paramPresentDict.put("csi", false);
        _paramPresentDict.put("resplength", false);
        _paramPresentDict.put("sentresp", false);
        _paramPresentDict.put("storeresp", false);
        _paramPresentDict.put("incresplen", false);
        _paramPresentDict.put("excresplen", false);
        _paramPresentDict.put("criteriaindex", false);
    }

    public String getMsgData() {
        return msgdata;
    }

    public void setMsgData(String value) {
        if (value != null) {
            _paramPresentDict.put("msgdata", true);
            msgdata = value;
        }
    }

    public int getMsgLen() {
        return msglen;
    }

    public void setMsgLen(int value) {
        _paramPresentDict.put("msglen", true);
        msglen = value;
    }

    public int getcsi() {
        return csi;
    }

    public void setcsi(int value) {
        _paramPresentDict.put("csi", true);
        csi = value;
    }

    public int getRespLength() {
        return resplength;
    }

    public void setRespLength(int value) {
        _paramPresentDict.put("resplength", true);
        resplength = value;
    }

    public boolean getSentResp() {
        return sentresp;
    }

    public void setSentResp(boolean value) {
        _paramPresentDict.put("sentresp", true);
        sentresp = value;
    }

    public boolean getStoreResp() {
        return storeresp;
    }

    public void setStoreResp(boolean value) {
        _paramPresentDict.put("storeresp", true);
        storeresp = value;
    }

    public boolean getIncrespLen() {
        return incresplen;
    }

    public void setIncrespLen(boolean value) {
        _paramPresentDict.put("incresplen", true);
        incresplen = value;
    }

    public boolean getExcrespLen() {
        return excresplen;
    }

    public void setExcrespLen(boolean value) {
        _paramPresentDict.put("excresplen", true);
        excresplen = value;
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
        if (_paramPresentDict.get("msgdata")) {
            sb.append(" " + ".msgdata".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(msgdata);
        }
        if (_paramPresentDict.get("msglen")) {
            sb.append(" " + ".msglen".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(msglen);
        }
        if (_paramPresentDict.get("csi")) {
            sb.append(" " + ".csi".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(csi);
        }
        if (_paramPresentDict.get("resplength")) {
            sb.append(" " + ".resplength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(resplength);
        }
        if (_paramPresentDict.get("sentresp") && sentresp) {
            sb.append(" " + ".sentresp".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("storeresp") && storeresp) {
            sb.append(" " + ".storeresp".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("incresplen") && incresplen) {
            sb.append(" " + ".incresplen".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("excresplen") && excresplen) {
            sb.append(" " + ".excresplen".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("criteriaindex")) {
            sb.append(" " + ".criteriaindex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(criteriaindex);
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "msgdata");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setMsgData(value);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "msglen");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setMsgLen((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "csi");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setcsi((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "resplength");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setRespLength((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "sentresp")) {
            setSentResp(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "storeresp")) {
            setStoreResp(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "incresplen")) {
            setIncrespLen(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "excresplen")) {
            setExcrespLen(true);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "criteriaindex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setCriteriaIndex((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
    }
}
