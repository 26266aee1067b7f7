package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The hiding settings of an untraceable command.
 */
public class Param_UntraceableConfig {

    private boolean assertu;
    private boolean showepc;
    private boolean hideepc;
    private int epclen;
    private boolean showtid;
    private boolean hidesometid;
    private boolean hidealltid;
    private boolean showuser;
    private boolean hideuser;
    private boolean togglerange;
    private boolean reducerange;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public Param_UntraceableConfig() {
        _paramPresentDict.put("assertu", false);
        _paramPresentDict.put("showepc", false);
        _paramPresentDict.put("hideepc", false);
        _paramPresentDict.put("epclen", false);
        _paramPresentDict.put("showtid", false);
        _paramPresentDict.put("hidesometid", false);
        _paramPresentDict.put("hidealltid", false);
        _paramPresentDict.put("showuser", false);
        _paramPresentDict.put("hideuser", false);
        _paramPresentDict.put("togglerange", false);
        _paramPresentDict.put("reducerange", false);
    }

    public boolean getassertu() {
        return assertu;
    }

    public void setassertu(boolean value) {
        _paramPresentDict.put("assertu", true);
        assertu = value;
    }

    public boolean getshowepc() {
        return showepc;
    }

    public void setshowepc(boolean value) {
        _paramPresentDict.put("showepc", true);
        showepc = value;
    }

    public boolean gethideepc() {
        return hideepc;
    }

    public void sethideepc(boolean value) {
        _paramPresentDict.put("hideepc", true);
        hideepc = value;
    }

    public int getepcLen() {
        return epclen;
    }

    public void setepcLen(int value) {
        _paramPresentDict.put("epclen", true);
        epclen = value;
    }

    public boolean getshowtid() {
        return showtid;
    }

    public void setshowtid(boolean value) {
        _paramPresentDict.put("showtid", true);
        showtid = value;
    }

    public boolean gethidesometid() {
        return hidesometid;
    }

    public void sethidesometid(boolean value) {
        _paramPresentDict.put("hidesometid", true);
        hidesometid = value;
    }

    public boolean gethidealltid() {
        return hidealltid;
    }

    public void sethidealltid(boolean value) {
        _paramPresentDict.put("hidealltid", true);
        hidealltid = value;
    }

    public boolean getshowuser() {
        return showuser;
    }

    public void setshowuser(boolean value) {
        _paramPresentDict.put("showuser", true);
        showuser = value;
    }

    public boolean gethideuser() {
        return hideuser;
    }

    public void sethideuser(boolean value) {
        _paramPresentDict.put("hideuser", true);
        hideuser = value;
    }

    public boolean gettogglerange() {
        return togglerange;
    }

    public void settogglerange(boolean value) {
        _paramPresentDict.put("togglerange", true);
        togglerange = value;
    }

    public boolean getreducerange() {
        return reducerange;
    }

    public void setreducerange(boolean value) {
        _paramPresentDict.put("reducerange", true);
        reducerange = value;
    }

    /**
     * The set parameters as " .name value" nodes, to be appended to the owning command's text.
     */
    public String ToString() {
        StringBuilder sb = new StringBuilder();
        if (_paramPresentDict.get("assertu") && assertu) {
            sb.append(" " + ".assertu".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("showepc") && showepc) {
            sb.append(" " + ".showepc".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("hideepc") && hideepc) {
            sb.append(" " + ".hideepc".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("epclen")) {
            sb.append(" " + ".epclen".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(epclen);
        }
        if (_paramPresentDict.get("showtid") && showtid) {
            sb.append(" " + ".showtid".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("hidesometid") && hidesometid) {
            sb.append(" " + ".hidesometid".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("hidealltid") && hidealltid) {
            sb.append(" " + ".hidealltid".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("showuser") && showuser) {
            sb.append(" " + ".showuser".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("hideuser") && hideuser) {
            sb.append(" " + ".hideuser".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("togglerange") && togglerange) {
            sb.append(" " + ".togglerange".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("reducerange") && reducerange) {
            sb.append(" " + ".reducerange".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     * Reads the parameters back from a command's text or from one part of it.
     */
    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        if (ASCIIUtil.IsNodePresent(nodes, "assertu")) {
            setassertu(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "showepc")) {
            setshowepc(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "hideepc")) {
            sethideepc(true);
        }
        String value = ASCIIUtil.GetNodeValue(nodes, "epclen");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setepcLen((Integer) ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "showtid")) {
            setshowtid(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "hidesometid")) {
            sethidesometid(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "hidealltid")) {
            sethidealltid(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "showuser")) {
            setshowuser(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "hideuser")) {
            sethideuser(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "togglerange")) {
            settogglerange(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "reducerange")) {
            setreducerange(true);
        }
    }
}
