package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Asks for one reader attribute: "getattrinfo .attnum 1664".
 */
public class Command_GetAttrInfo extends Command
{
    public static final String commandName = "getattrinfo";

    private int attnum;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETATTRINFO;
    }

    public Command_GetAttrInfo()
    {
        _paramPresentDict.put("attnum", false);
    }

    public void setattnum(int value)
    {
        _paramPresentDict.put("attnum", true);
        attnum = value;
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("attnum"))
        {
            sb.append(" .attnum ");
            sb.append(attnum);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "attnum");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setattnum((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
    }
}
