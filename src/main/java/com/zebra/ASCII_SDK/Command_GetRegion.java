package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Asks for the regulatory details of one region: "getregion .region EU".
 */
public class Command_GetRegion extends Command
{
    public static final String commandName = "getregion";

    private String region;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETREGION;
    }

    public Command_GetRegion()
    {
        _paramPresentDict.put("region", false);
    }

    /**
     * A null value is ignored.
     */
    public void setregion(String value)
    {
        if (value != null)
        {
            _paramPresentDict.put("region", true);
            region = value;
        }
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("region"))
        {
            sb.append(" .region ");
            sb.append(region);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "region");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setregion(value);
        }
    }
}
