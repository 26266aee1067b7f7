package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets how the reader talks back: echo off and which notifications it sends, each as a flag, e.g.
 * "protocolconfig .echooff .incbatteryeventnotify .excoperendsummarynotify".
 */
public class Command_ProtocolConfig extends Command
{
    public static final String commandName = "protocolconfig";

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_PROTOCOLCONFIG;
    }

    public Command_ProtocolConfig()
    {
        _flags.put("echooff", false);
        _flags.put("incdatabaseeventnotify", false);
        _flags.put("excdatabaseeventnotify", false);
        _flags.put("incradioerroreventnotify", false);
        _flags.put("excradioerroreventnotify", false);
        _flags.put("inctriggereventnotify", false);
        _flags.put("exctriggereventnotify", false);
        _flags.put("inctemperatureeventnotify", false);
        _flags.put("exctemperatureeventnotify", false);
        _flags.put("incoperendsummarynotify", false);
        _flags.put("excoperendsummarynotify", false);
        _flags.put("incpowereventnotify", false);
        _flags.put("excpowereventnotify", false);
        _flags.put("incwpaeventnotify", false);
        _flags.put("excwpaeventnotify", false);
        _flags.put("incbatchmodeeventnotify", false);
        _flags.put("incstartoperationnotify", false);
        _flags.put("incstopoperationnotify", false);
        _flags.put("incbatteryeventnotify", false);
    }

    public void setEchoOff(boolean value)
    {
        _flags.put("echooff", value);
    }

    public void setIncDatabaseEventNotify(boolean value)
    {
        _flags.put("incdatabaseeventnotify", value);
    }

    public void setExcDatabaseEventNotify(boolean value)
    {
        _flags.put("excdatabaseeventnotify", value);
    }

    public void setIncRadioerrorEventNotify(boolean value)
    {
        _flags.put("incradioerroreventnotify", value);
    }

    public void setExcRadioerrorEventNotify(boolean value)
    {
        _flags.put("excradioerroreventnotify", value);
    }

    public void setInctriggereventnotify(boolean value)
    {
        _flags.put("inctriggereventnotify", value);
    }

    public void setExctriggereventnotify(boolean value)
    {
        _flags.put("exctriggereventnotify", value);
    }

    public void setIncTemperatureEventNotify(boolean value)
    {
        _flags.put("inctemperatureeventnotify", value);
    }

    public void setExcTemperatureEventNotify(boolean value)
    {
        _flags.put("exctemperatureeventnotify", value);
    }

    public void setIncOperEndSummaryNotify(boolean value)
    {
        _flags.put("incoperendsummarynotify", value);
    }

    public void setExcOperEndSummaryNotify(boolean value)
    {
        _flags.put("excoperendsummarynotify", value);
    }

    public void setIncPowerEventNotify(boolean value)
    {
        _flags.put("incpowereventnotify", value);
    }

    public void setExcPowerEventNotify(boolean value)
    {
        _flags.put("excpowereventnotify", value);
    }

    public void setIncWpaEventNotify(boolean value)
    {
        _flags.put("incwpaeventnotify", value);
    }

    public void setExcWpaEventNotify(boolean value)
    {
        _flags.put("excwpaeventnotify", value);
    }

    public void setIncBatchmodeEventNotify(boolean value)
    {
        _flags.put("incbatchmodeeventnotify", value);
    }

    public void setIncStartOperationNotify(boolean value)
    {
        _flags.put("incstartoperationnotify", value);
    }

    public void setIncStopOperationNotify(boolean value)
    {
        _flags.put("incstopoperationnotify", value);
    }

    public void setIncBatteryEventNotify(boolean value)
    {
        _flags.put("incbatteryeventnotify", value);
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
