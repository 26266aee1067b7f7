package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the antenna's power level, tari and link profile:
 * "setantennaconfiguration .power 270 .tari 0 .linkprofileindex 1". A CURRENT query is answered
 * with the same text, which FromString reads back.
 */
public class Command_SetAntennaConfiguration extends Command
{
    public static final String commandName = "setantennaconfiguration";

    private short power;

    private int tari;

    private short linkProfileIndex;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
    }

    public Command_SetAntennaConfiguration()
    {
        _paramPresentDict.put("power", false);
        _paramPresentDict.put("tari", false);
        _paramPresentDict.put("linkprofileindex", false);
    }

    /**
     * The reader's power level (one of its MIN_POWER + n * POWER_STEPS values), not an index.
     */
    public short getPower()
    {
        return power;
    }

    public void setPower(short value)
    {
        _paramPresentDict.put("power", true);
        power = value;
    }

    public int getTari()
    {
        return tari;
    }

    public void setTari(int value)
    {
        _paramPresentDict.put("tari", true);
        tari = value;
    }

    public short getLinkProfileIndex()
    {
        return linkProfileIndex;
    }

    public void setLinkProfileIndex(short value)
    {
        _paramPresentDict.put("linkprofileindex", true);
        linkProfileIndex = value;
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("power"))
        {
            sb.append(" .power ");
            sb.append(power);
        }
        if (_paramPresentDict.get("tari"))
        {
            sb.append(" .tari ");
            sb.append(tari);
        }
        if (_paramPresentDict.get("linkprofileindex"))
        {
            sb.append(" .linkprofileindex ");
            sb.append(linkProfileIndex);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "power");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setPower((Short)ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "tari");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setTari((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "linkprofileindex");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setLinkProfileIndex((Short)ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
    }
}
