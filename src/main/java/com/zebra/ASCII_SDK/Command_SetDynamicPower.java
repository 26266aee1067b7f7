package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns dynamic power optimization on or off: "setdynamicpower .enable" or
 * "setdynamicpower .disable". A CURRENT query is answered with the same text.
 */
public class Command_SetDynamicPower extends Command
{
    public static final String commandName = "setdynamicpower";

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
    }

    public Command_SetDynamicPower()
    {
        _flags.put("enable", false);
        _flags.put("disable", false);
    }

    public void setEnable()
    {
        _flags.put("enable", true);
        _flags.put("disable", false);
    }

    public void setDisable()
    {
        _flags.put("disable", true);
        _flags.put("enable", false);
    }

    /**
     * 1 when enabled, 0 when disabled, -1 when neither is set.
     */
    public int getStatus()
    {
        if (_flags.get("enable"))
            return 1;
        return _flags.get("disable") ? 0 : -1;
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
