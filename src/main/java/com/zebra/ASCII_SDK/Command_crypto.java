package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs a tag crypto operation with the given key and profile.
 */
public class Command_crypto extends Command {

    public static final String commandName = "crypto";

    private long password;
    private int keyid;
    private int profile;
    private int protmode;
    private int offset;
    private int bc;
    private String challenge;
    private boolean inccustom;
    private boolean exccustom;
    private short criteriaindex;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_CRYPTO;
    }

    public Command_crypto() {
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("keyid", false);
        _paramPresentDict.put("profile", false);
        _paramPresentDict.put("protmode", false);
        _paramPresentDict.put("offset", false);
        _paramPresentDict.put("bc", false);
        _paramPresentDict.put("challenge", false);
        _paramPresentDict.put("inccustom", false);
        _paramPresentDict.put("exccustom", false);
        _paramPresentDict.put("criteriaindex", false);
    }

    public long getPassword() {
        return password;
    }

    public void setPassword(long value) {
        _paramPresentDict.put("password", true);
        password = value;
    }

    public int getKeyId() {
        return keyid;
    }

    public void setKeyId(int value) {
        _paramPresentDict.put("keyid", true);
        keyid = value;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int value) {
        _paramPresentDict.put("profile", true);
        profile = value;
    }

    public int getProtMode() {
        return protmode;
    }

    public void setProtMode(int value) {
        _paramPresentDict.put("protmode", true);
        protmode = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        _paramPresentDict.put("offset", true);
        offset = value;
    }

    public int getbc() {
        return bc;
    }

    public void setbc(int value) {
        _paramPresentDict.put("bc", true);
        bc = value;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String value) {
        if (value != null) {
            _paramPresentDict.put("challenge", true);
            challenge = value;
        }
    }

    public boolean getIncCustom() {
        return inccustom;
    }

    public void setIncCustom(boolean value) {
        _paramPresentDict.put("inccustom", true);
        inccustom = value;
    }

    public boolean getExcCustom() {
        return exccustom;
    }

    public void setExcCustom(boolean value) {
        _paramPresentDict.put("exccustom", true);
        exccustom = value;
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
        if (_paramPresentDict.get("keyid")) {
            sb.append(" " + ".keyid".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(keyid);
        }
        if (_paramPresentDict.get("profile")) {
            sb.append(" " + ".profile".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(profile);
        }
        if (_paramPresentDict.get("protmode")) {
            sb.append(" " + ".protmode".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(protmode);
        }
        if (_paramPresentDict.get("offset")) {
            sb.append(" " + ".offset".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(offset);
        }
        if (_paramPresentDict.get("bc")) {
            sb.append(" " + ".bc".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(bc);
        }
        if (_paramPresentDict.get("challenge")) {
            sb.append(" " + ".challenge".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(challenge);
        }
        if (_paramPresentDict.get("inccustom") && inccustom) {
            sb.append(" " + ".inccustom".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("exccustom") && exccustom) {
            sb.append(" " + ".exccustom".toLowerCase(Locale.ENGLISH));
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
        value = ASCIIUtil.GetNodeValue(nodes, "keyid");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setKeyId((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "profile");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setProfile((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "protmode");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setProtMode((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "offset");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setOffset((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "bc");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setbc((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "challenge");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setChallenge(value);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "inccustom")) {
            setIncCustom(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "exccustom")) {
            setExcCustom(true);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "criteriaindex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setCriteriaIndex((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
    }
}
