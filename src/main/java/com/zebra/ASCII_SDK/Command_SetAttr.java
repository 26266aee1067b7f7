package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes one reader attribute: "setattr .attnum 2269 .atttype B .offset 0 .attvalue 11".
 */
public class Command_SetAttr extends Command
{
    public static final String commandName = "setattr";

    private int attnum;

    private String atttype;

    private int offset;

    private String attvalue;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETATTR;
    }

    public Command_SetAttr()
    {
        _paramPresentDict.put("attnum", false);
        _paramPresentDict.put("atttype", false);
        _paramPresentDict.put("offset", false);
        _paramPresentDict.put("attvalue", false);
    }

    public void setattnum(int value)
    {
        _paramPresentDict.put("attnum", true);
        attnum = value;
    }

    /**
     * A null value is ignored, as it is for the value.
     */
    public void setatttype(String value)
    {
        if (value != null)
        {
            _paramPresentDict.put("atttype", true);
            atttype = value;
        }
    }

    public void setoffset(int value)
    {
        _paramPresentDict.put("offset", true);
        offset = value;
    }

    public void setattvalue(String value)
    {
        if (value != null)
        {
            _paramPresentDict.put("attvalue", true);
            attvalue = value;
        }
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
        if (_paramPresentDict.get("atttype"))
        {
            sb.append(" .atttype ");
            sb.append(atttype);
        }
        if (_paramPresentDict.get("offset"))
        {
            sb.append(" .offset ");
            sb.append(offset);
        }
        if (_paramPresentDict.get("attvalue"))
        {
            sb.append(" .attvalue ");
            sb.append(attvalue);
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
        value = ASCIIUtil.GetNodeValue(nodes, "atttype");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setatttype(value);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "offset");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setoffset((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "attvalue");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setattvalue(value);
        }
    }
}
