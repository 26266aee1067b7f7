/*
 * Builds and parses setregulatory with state kept by hand. The region and the enabled channels are
 * strings with presence marks in _paramPresentDict, and the two hopping flags live in _flags.
 * ToString writes the region, then the flags, then the channels, each only when it is present or
 * true. FromString reads the same three back and turns every run of commas and spaces in the
 * channel list into a single space.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the region and, where the region allows it, hopping and the enabled channels:
 * "setregulatory .region EU .hoppingon .enabledchannels 865700,866300". A CURRENT query is
 * answered with the same text, which FromString reads back.
 */
public class Command_SetRegulatory extends Command
{
    public static final String commandName = "setregulatory";

    private String region;

    private String enabledchannels;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREGULATORY;
    }

    public Command_SetRegulatory()
    {
        // All four keys are seeded so that the Boolean lookups in ToString and gethoppingon never
        // unbox a null.
        _paramPresentDict.put("region", false);
        _paramPresentDict.put("enabledchannels", false);
        _flags.put("hoppingon", false);
        _flags.put("hoppingoff", false);
    }

    public String getregion()
    {
        return region;
    }

    /**
     * A null value is ignored, as it is for the channels.
     */
    public void setregion(String value)
    {
        // Once the region is marked present the mark is never cleared, so a region cannot be
        // removed from the text after it is set.
        if (value != null)
        {
            _paramPresentDict.put("region", true);
            region = value;
        }
    }

    public boolean gethoppingon()
    {
        return _flags.get("hoppingon");
    }

    public void sethoppingon(boolean value)
    {
        _flags.put("hoppingon", value);
    }

    public void sethoppingoff(boolean value)
    {
        _flags.put("hoppingoff", value);
    }

    /**
     * The channels as set; after FromString they are separated by single spaces.
     */
    public String getenabledchannels()
    {
        return enabledchannels;
    }

    /**
     * The channels separated by commas (or spaces), e.g. "865700,866300".
     */
    public void setenabledchannels(String value)
    {
        if (value != null)
        {
            _paramPresentDict.put("enabledchannels", true);
            enabledchannels = value;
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
        // The ordered map reaches AppendFlags in insertion order, so hoppingon is always written
        // before hoppingoff.
        ASCIIUtil.AppendFlags(sb, _flags);
        if (_paramPresentDict.get("enabledchannels"))
        {
            sb.append(" .enabledchannels ");
            sb.append(enabledchannels);
        }
        return sb.toString();
    }

    /**
     * Reads the whole text, since the channel list itself holds commas.
     */
    public void FromString(String str)
    {
        String[] nodes = str.split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "region");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setregion(value);
        }
        // The hopping flags are read from the same dot-split nodes as the region and the channels.
        ASCIIUtil.ParseFlagsFromNodes(nodes, _flags);
        value = ASCIIUtil.GetNodeValue(nodes, "enabledchannels");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            // Example: "865700,866300" becomes "865700 866300", so a value read back differs in
            // form from one given to setenabledchannels.
            setenabledchannels(value.replaceAll("[, ]+", " "));
        }
    }
}
