package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the lock state of the passwords and memory banks.
 */
public class Command_Lock extends Command {

    public static final String commandName = "Lock";

    private ENUM_ACCESS_PERMISSIONS killpwd;
    private ENUM_ACCESS_PERMISSIONS accesspwd;
    private ENUM_ACCESS_PERMISSIONS epcmem;
    private ENUM_ACCESS_PERMISSIONS tidmem;
    private ENUM_ACCESS_PERMISSIONS usermem;
    private long password;
    private short criteriaindex;
    public Param_AccessConfig AccessConfig;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_LOCK;
    }

    public Command_Lock() {
        _paramPresentDict.put("killpwd", false);
        _paramPresentDict.put("accesspwd", false);
        _paramPresentDict.put("epcmem", false);
        _paramPresentDict.put("tidmem", false);
        _paramPresentDict.put("usermem", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("criteriaindex", false);
    }

    public ENUM_ACCESS_PERMISSIONS getKillPwd() {
        return killpwd;
    }

    public void setKillPwd(ENUM_ACCESS_PERMISSIONS value) {
        if (value != null) {
            _paramPresentDict.put("killpwd", true);
            killpwd = value;
        }
    }

    public ENUM_ACCESS_PERMISSIONS getAccessPwd() {
        return accesspwd;
    }

    public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value) {
        if (value != null) {
            _paramPresentDict.put("accesspwd", true);
            accesspwd = value;
        }
    }

    public ENUM_ACCESS_PERMISSIONS getEpcMem() {
        return epcmem;
    }

    public void setEpcMem(ENUM_ACCESS_PERMISSIONS value) {
        if (value != null) {
            _paramPresentDict.put("epcmem", true);
            epcmem = value;
        }
    }

    public ENUM_ACCESS_PERMISSIONS getTidMem() {
        return tidmem;
    }

    public void setTidMem(ENUM_ACCESS_PERMISSIONS value) {
        if (value != null) {
            _paramPresentDict.put("tidmem", true);
            tidmem = value;
        }
    }

    public ENUM_ACCESS_PERMISSIONS getUserMem() {
        return usermem;
    }

    public void setUserMem(ENUM_ACCESS_PERMISSIONS value) {
        if (value != null) {
            _paramPresentDict.put("usermem", true);
            usermem = value;
        }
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
        if (_paramPresentDict.get("killpwd")) {
            sb.append(" " + ".killpwd".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(killpwd.getEnumValue());
        }
        if (_paramPresentDict.get("accesspwd")) {
            sb.append(" " + ".accesspwd".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(accesspwd.getEnumValue());
        }
        if (_paramPresentDict.get("epcmem")) {
            sb.append(" " + ".epcmem".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(epcmem.getEnumValue());
        }
        if (_paramPresentDict.get("tidmem")) {
            sb.append(" " + ".tidmem".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(tidmem.getEnumValue());
        }
        if (_paramPresentDict.get("usermem")) {
            sb.append(" " + ".usermem".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(usermem.getEnumValue());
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
        String value = ASCIIUtil.GetNodeValue(nodes, "killpwd");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setKillPwd(ENUM_ACCESS_PERMISSIONS.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "accesspwd");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setAccessPwd(ENUM_ACCESS_PERMISSIONS.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "epcmem");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setEpcMem(ENUM_ACCESS_PERMISSIONS.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "tidmem");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setTidMem(ENUM_ACCESS_PERMISSIONS.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "usermem");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setUserMem(ENUM_ACCESS_PERMISSIONS.getEnum(value));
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
