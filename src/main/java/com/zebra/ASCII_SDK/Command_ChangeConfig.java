package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Saves the reader's configuration or restores its factory defaults:
 * "changeconfig .mode saveconfig".
 */
public class Command_ChangeConfig extends Command
{
    public static final String commandName = "changeconfig";

    private ENUM_CHANGE_CONFIG_MODE mode;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CHANGECONFIG;
    }

    public Command_ChangeConfig()
    {
        _paramPresentDict.put("mode", false);
    }

    /**
     * A null value is ignored.
     */
    public void setMode(ENUM_CHANGE_CONFIG_MODE value)
    {
        if (value != null)
        {
            _paramPresentDict.put("mode", true);
            mode = value;
        }
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("mode"))
        {
            sb.append(" .mode ");
            sb.append(mode.getEnumValue());
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "mode");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setMode(ENUM_CHANGE_CONFIG_MODE.getEnum(value));
        }
    }
}
