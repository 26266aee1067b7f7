package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Access settings shared by the inventory and tag-access commands.
 */
public class Param_AccessConfig {

    private boolean doselect;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public Param_AccessConfig() {
        _paramPresentDict.put("doselect", false);
    }

    public boolean getDoSelect() {
        return doselect;
    }

    public void setDoSelect(boolean value) {
        _paramPresentDict.put("doselect", true);
        doselect = value;
    }

    /**
     * The set parameters as " .name value" nodes, to be appended to the owning command's text.
     */
    public String ToString() {
        StringBuilder sb = new StringBuilder();
        if (_paramPresentDict.get("doselect") && doselect) {
            sb.append(" " + ".doselect".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     * Reads the parameters back from a command's text or from one part of it.
     */
    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        if (ASCIIUtil.IsNodePresent(nodes, "doselect")) {
            setDoSelect(true);
        }
    }
}
