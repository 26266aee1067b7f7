/*
 * Holds fourteen report flags, an include and an exclude per field, and turns them into or out of
 * command text through ASCIIUtil. ToString and FromString both walk the same map, so the
 * constructor's order is the written order. Include and exclude are stored apart, so setting one
 * never clears its partner and both can be written together.
 */
package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which fields the reader adds to each tag report. Every field has an include and an exclude
 * flag, written as " .incpc" or " .excpc" when set.
 */
public class Param_ReportConfig
{
    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public Param_ReportConfig()
    {
        // Every key is put here, so the getters never find a missing key and their unboxing never
        // meets null.
        _flags.put("inctagseencount", false);
        _flags.put("exctagseencount", false);
        _flags.put("incfirstseentime", false);
        _flags.put("excfirstseentime", false);
        _flags.put("inclastseentime", false);
        _flags.put("exclastseentime", false);
        _flags.put("incpc", false);
        _flags.put("excpc", false);
        _flags.put("incphase", false);
        _flags.put("excphase", false);
        _flags.put("incrssi", false);
        _flags.put("excrssi", false);
        _flags.put("incchannelindex", false);
        _flags.put("excchannelindex", false);
    }

    public boolean getIncTagSeenCount()
    {
        // Returns the value from the setter or from the last FromString, whichever ran later.
        return _flags.get("inctagseencount");
    }

    public void setIncTagSeenCount(boolean value)
    {
        _flags.put("inctagseencount", value);
    }

    public void setExcTagSeenCount(boolean value)
    {
        _flags.put("exctagseencount", value);
    }

    public boolean getIncFirstSeenTime()
    {
        return _flags.get("incfirstseentime");
    }

    public void setIncFirstSeenTime(boolean value)
    {
        _flags.put("incfirstseentime", value);
    }

    public void setExcFirstSeenTime(boolean value)
    {
        _flags.put("excfirstseentime", value);
    }

    public boolean getIncLastSeenTime()
    {
        return _flags.get("inclastseentime");
    }

    public void setIncLastSeenTime(boolean value)
    {
        _flags.put("inclastseentime", value);
    }

    public void setExcLastseenTime(boolean value)
    {
        _flags.put("exclastseentime", value);
    }

    public boolean getIncPC()
    {
        return _flags.get("incpc");
    }

    public void setIncPC(boolean value)
    {
        // Overwrites only incpc; excpc keeps its value, so setting both true writes " .incpc
        // .excpc".
        _flags.put("incpc", value);
    }

    public void setExcPC(boolean value)
    {
        _flags.put("excpc", value);
    }

    public boolean getIncPhase()
    {
        return _flags.get("incphase");
    }

    public void setIncPhase(boolean value)
    {
        _flags.put("incphase", value);
    }

    public void setExcPhase(boolean value)
    {
        _flags.put("excphase", value);
    }

    public boolean getIncRSSI()
    {
        return _flags.get("incrssi");
    }

    public void setIncRSSI(boolean value)
    {
        _flags.put("incrssi", value);
    }

    public void setExcRSSI(boolean value)
    {
        _flags.put("excrssi", value);
    }

    public boolean getIncChannelIndex()
    {
        return _flags.get("incchannelindex");
    }

    public void setIncChannelIndex(boolean value)
    {
        _flags.put("incchannelindex", value);
    }

    public void setExcChannelIndex(boolean value)
    {
        _flags.put("excchannelindex", value);
    }

    /**
     * The set flags, each as " .name", to follow the command name.
     */
    public String ToString()
    {
        // An all-false map gives "", so a command with no report options gets nothing appended.
        StringBuilder sb = new StringBuilder();
        ASCIIUtil.AppendFlags(sb, _flags);
        return sb.toString();
    }

    /**
     * Sets every flag from whether its node is among nodes.
     */
    public void FromString(String[] nodes)
    {
        // A flag set earlier but missing from nodes ends false; nodes are taken as given, so the
        // caller decides which part of the reply they come from.
        ASCIIUtil.ParseFlagsFromNodes(nodes, _flags);
    }
}
