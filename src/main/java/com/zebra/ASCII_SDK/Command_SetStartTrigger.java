package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets when an operation starts, e.g. "setstarttrigger .ignorehandheldtrigger .norepeat
 * .startdelay 0" (at once) or "setstarttrigger .startonhandheldtrigger .repeat .triggertype 0
 * .startdelay 5000" (on trigger press). A CURRENT query is answered with the same text, which
 * FromString reads back.
 */
public class Command_SetStartTrigger extends Command
{
    public static final String commandName = "setstarttrigger";

    private ENUM_TRIGGER_ID triggerType;

    private long startDelay;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
    }

    public Command_SetStartTrigger()
    {
        _paramPresentDict.put("triggertype", false);
        _paramPresentDict.put("startdelay", false);
        _flags.put("startonhandheldtrigger", false);
        _flags.put("ignorehandheldtrigger", false);
        _flags.put("repeat", false);
        _flags.put("norepeat", false);
    }

    public boolean getStartOnHandHeldTrigger()
    {
        return _flags.get("startonhandheldtrigger");
    }

    public void setStartOnHandHeldTrigger(boolean value)
    {
        _flags.put("startonhandheldtrigger", value);
    }

    public boolean getIgnoreHandHeldTrigger()
    {
        return _flags.get("ignorehandheldtrigger");
    }

    public void setIgnoreHandHeldTrigger(boolean value)
    {
        _flags.put("ignorehandheldtrigger", value);
    }

    public boolean getRepeat()
    {
        return _flags.get("repeat");
    }

    public void setRepeat(boolean value)
    {
        _flags.put("repeat", value);
    }

    public boolean getNoRepeat()
    {
        return _flags.get("norepeat");
    }

    public void setNoRepeat(boolean value)
    {
        _flags.put("norepeat", value);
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

    /**
     * Milliseconds: the hand-held timeout or the period of a periodic start.
     */
    public long getStartDelay()
    {
        return startDelay;
    }

    public void setStartDelay(long value)
    {
        _paramPresentDict.put("startdelay", true);
        startDelay = value;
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
        if (_paramPresentDict.get("startdelay"))
        {
            sb.append(" .startdelay ");
            sb.append(startDelay);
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
        value = ASCIIUtil.GetNodeValue(nodes, "startdelay");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setStartDelay((Long)ASCIIUtil.ParseValueTypeFromString(value, "long", ""));
        }
    }
}
