package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets when an operation stops: on the hand-held trigger, after a number of tags, inventory rounds
 * or accesses, or after a timeout in milliseconds, each condition an enable/disable flag pair,
 * e.g. "setstoptrigger .ignorehandheldtrigger .disablestopontagcount .enablestopontimeout
 * .disablestoponinventorycount .disablestoponaccesscount .stoptagcount 0 .stoptimeout 5000
 * .stopinventorycount 0 .stopaccesscount 0". A CURRENT query is answered with the same text,
 * which FromString reads back.
 */
public class Command_SetStopTrigger extends Command
{
    public static final String commandName = "setstoptrigger";

    private ENUM_TRIGGER_ID triggerType;

    private long stopTagCount;

    private long stopTimeout;

    private long stopInventoryCount;

    private long stopAccessCount;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
    }

    public Command_SetStopTrigger()
    {
        _paramPresentDict.put("triggertype", false);
        _paramPresentDict.put("stoptagcount", false);
        _paramPresentDict.put("stoptimeout", false);
        _paramPresentDict.put("stopinventorycount", false);
        _paramPresentDict.put("stopaccesscount", false);
        _flags.put("stoponhandheldtrigger", false);
        _flags.put("ignorehandheldtrigger", false);
        _flags.put("enablestopontagcount", false);
        _flags.put("disablestopontagcount", false);
        _flags.put("enablestopontimeout", false);
        _flags.put("disablestopontimeout", false);
        _flags.put("enablestoponinventorycount", false);
        _flags.put("disablestoponinventorycount", false);
        _flags.put("enablestoponaccesscount", false);
        _flags.put("disablestoponaccesscount", false);
    }

    public boolean getStopOnHandHeldTrigger()
    {
        return _flags.get("stoponhandheldtrigger");
    }

    public void setStopOnHandHeldTrigger(boolean value)
    {
        _flags.put("stoponhandheldtrigger", value);
    }

    public boolean getIgnoreHandHeldTrigger()
    {
        return _flags.get("ignorehandheldtrigger");
    }

    public void setIgnoreHandHeldTrigger(boolean value)
    {
        _flags.put("ignorehandheldtrigger", value);
    }

    public boolean getEnableStopOntagcount()
    {
        return _flags.get("enablestopontagcount");
    }

    public void setEnableStopOntagcount(boolean value)
    {
        _flags.put("enablestopontagcount", value);
    }

    public void setDisableStopOntagcount(boolean value)
    {
        _flags.put("disablestopontagcount", value);
    }

    public boolean getEnableStopOnTimeout()
    {
        return _flags.get("enablestopontimeout");
    }

    public void setEnableStopOnTimeout(boolean value)
    {
        _flags.put("enablestopontimeout", value);
    }

    public void setDisableStopOnTimeout(boolean value)
    {
        _flags.put("disablestopontimeout", value);
    }

    public boolean getEnableStopOnInventoryCount()
    {
        return _flags.get("enablestoponinventorycount");
    }

    public void setEnableStopOnInventoryCount(boolean value)
    {
        _flags.put("enablestoponinventorycount", value);
    }

    public void setDisableStoponInventoryCount(boolean value)
    {
        _flags.put("disablestoponinventorycount", value);
    }

    public boolean getenableStopOnAccessCount()
    {
        return _flags.get("enablestoponaccesscount");
    }

    public void setenableStopOnAccessCount(boolean value)
    {
        _flags.put("enablestoponaccesscount", value);
    }

    public void setDisableStopOnAccessCount(boolean value)
    {
        _flags.put("disablestoponaccesscount", value);
    }

    public ENUM_TRIGGER_ID getTriggerType()
    {
        return triggerType;
    }

    /**
     * A null value is ignored.
     */
    public void setTriggerType(ENUM_TRIGGER_ID value)
    {
        if (value != null)
        {
            _paramPresentDict.put("triggertype", true);
            triggerType = value;
        }
    }

    public long getStopTagCount()
    {
        return stopTagCount;
    }

    public void setStopTagCount(long value)
    {
        _paramPresentDict.put("stoptagcount", true);
        stopTagCount = value;
    }

    public long getStopTimeout()
    {
        return stopTimeout;
    }

    public void setStopTimeout(long value)
    {
        _paramPresentDict.put("stoptimeout", true);
        stopTimeout = value;
    }

    public long getStopInventoryCount()
    {
        return stopInventoryCount;
    }

    public void setStopInventoryCount(long value)
    {
        _paramPresentDict.put("stopinventorycount", true);
        stopInventoryCount = value;
    }

    public long getStopAccessCount()
    {
        return stopAccessCount;
    }

    public void setStopAccessCount(long value)
    {
        _paramPresentDict.put("stopaccesscount", true);
        stopAccessCount = value;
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
        if (_paramPresentDict.get("triggertype"))
        {
            sb.append(" .triggertype ");
            sb.append(triggerType.getEnumValue());
        }
        if (_paramPresentDict.get("stoptagcount"))
        {
            sb.append(" .stoptagcount ");
            sb.append(stopTagCount);
        }
        if (_paramPresentDict.get("stoptimeout"))
        {
            sb.append(" .stoptimeout ");
            sb.append(stopTimeout);
        }
        if (_paramPresentDict.get("stopinventorycount"))
        {
            sb.append(" .stopinventorycount ");
            sb.append(stopInventoryCount);
        }
        if (_paramPresentDict.get("stopaccesscount"))
        {
            sb.append(" .stopaccesscount ");
            sb.append(stopAccessCount);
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
        String value = ASCIIUtil.GetNodeValue(nodes, "triggertype");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setTriggerType(ENUM_TRIGGER_ID.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "stoptagcount");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setStopTagCount((Long)ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "stoptimeout");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setStopTimeout((Long)ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "stopinventorycount");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setStopInventoryCount((Long)ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "stopaccesscount");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setStopAccessCount((Long)ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
    }
}
