package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns the reader's unique tag report on or off: "setuniquereport .enable" or
 * "setuniquereport .disable". A CURRENT query is answered with the same text.
 */
public class Command_setuniquereport extends Command
{
    public static final String commandName = "setuniquereport";

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETUNIQUEREPORT;
    }

    public Command_setuniquereport()
    {
        _flags.put("enable", false);
        _flags.put("disable", false);
    }

    public boolean getenable()
    {
        return _flags.get("enable");
    }

    public void setenable(boolean value)
    {
        _flags.put("enable", value);
    }

    public boolean getdisable()
    {
        return _flags.get("disable");
    }

    public void setdisable(boolean value)
    {
        _flags.put("disable", value);
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        for (Map.Entry<String, Boolean> flag : _flags.entrySet())
        {
            if (flag.getValue())
                sb.append(" .").append(flag.getKey());
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        for (String name : _flags.keySet())
        {
            _flags.put(name, ASCIIUtil.IsNodePresent(nodes, name));
        }
    }
}
