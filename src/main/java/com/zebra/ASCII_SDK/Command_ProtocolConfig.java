/*
 * Builds the protocolconfig command from boolean flags only, with no valued parameters. The
 * constructor hands the full list of flag names to ParamCommand, and each setter stores one of
 * them in _flags under its name. No setter touches any other flag, so both flags of an inc/exc
 * pair for the same event can be true at once. The names come in inc/exc pairs for database, radio
 * error, trigger, temperature, operation-end summary, power and WPA events. Batch mode, start
 * operation, stop operation and battery have only an inc flag.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets how the reader talks back: echo off and which notifications it sends, each as a flag, e.g.
 * "protocolconfig .echooff .incbatteryeventnotify .excoperendsummarynotify".
 */
public class Command_ProtocolConfig extends ParamCommand
{
    public static final String commandName = "protocolconfig";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_PROTOCOLCONFIG;
    }

    public Command_ProtocolConfig()
    {
        // Each setter below writes one of these names spelled exactly as listed, so a new flag
        // needs an entry here and a setter that uses the same string.
        super(commandName,
                "echooff",
                "incdatabaseeventnotify", "excdatabaseeventnotify",
                "incradioerroreventnotify", "excradioerroreventnotify",
                "inctriggereventnotify", "exctriggereventnotify",
                "inctemperatureeventnotify", "exctemperatureeventnotify",
                "incoperendsummarynotify", "excoperendsummarynotify",
                "incpowereventnotify", "excpowereventnotify",
                "incwpaeventnotify", "excwpaeventnotify",
                "incbatchmodeeventnotify",
                "incstartoperationnotify",
                "incstopoperationnotify",
                "incbatteryeventnotify");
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

    /**
     * These two method names keep the lower-case spelling setInctriggereventnotify and
     * setExctriggereventnotify, unlike their neighbours, and callers must use them as written.
     */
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

    /**
     * Battery events have no exc counterpart in this command, so the only way to turn this flag
     * off is to store false here.
     */
    public void setIncBatteryEventNotify(boolean value)
    {
        _flags.put("incbatteryeventnotify", value);
    }
}
