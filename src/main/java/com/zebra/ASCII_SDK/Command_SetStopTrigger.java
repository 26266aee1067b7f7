/*
 * Holds the stop trigger as ten flags, handed to TriggerCommand, plus four Long limits on _params.
 * There is one enable/disable pair per condition: hand-held trigger, tag count, timeout, inventory
 * count and access count. Each setter writes only its own flag, so enabling a condition does not
 * clear its disable flag, and switching a condition means setting both flags of its pair. Getters
 * exist only for the enable side and read _flags directly. The limits read 0 when absent.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets when an operation stops: on the hand-held trigger, after a number of tags, inventory rounds
 * or accesses, or after a timeout in milliseconds, each condition an enable/disable flag pair,
 * e.g. "setstoptrigger .ignorehandheldtrigger .disablestopontagcount .enablestopontimeout
 * .disablestoponinventorycount .disablestoponaccesscount .stoptagcount 0 .stoptimeout 5000
 * .stopinventorycount 0 .stopaccesscount 0". A CURRENT query is answered with the same text,
 * which FromString reads back.
 */
public class Command_SetStopTrigger extends TriggerCommand
{
    public static final String commandName = "setstoptrigger";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
    }

    public Command_SetStopTrigger()
    {
        // For each condition the enable name is listed first and the disable name second. The
        // setters below write these exact strings.
        super(commandName,
                "stoponhandheldtrigger", "ignorehandheldtrigger",
                "enablestopontagcount", "disablestopontagcount",
                "enablestopontimeout", "disablestopontimeout",
                "enablestoponinventorycount", "disablestoponinventorycount",
                "enablestoponaccesscount", "disablestoponaccesscount");
        // All four limits are Long, matching the long setters and the 0L fallbacks of the getters.
        _params.param("stoptagcount", Long::valueOf)
                .param("stoptimeout", Long::valueOf)
                .param("stopinventorycount", Long::valueOf)
                .param("stopaccesscount", Long::valueOf);
    }

    public boolean getStopOnHandHeldTrigger()
    {
        return _flags.get("stoponhandheldtrigger");
    }

    public void setStopOnHandHeldTrigger(boolean value)
    {
        _flags.put("stoponhandheldtrigger", value);
    }

    /**
     * The lower-case "tagcount" in this method name and its setter differs from the neighbouring
     * method names, and callers must use it as written.
     */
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

    /**
     * This getter and its setter start with a lower-case "enable", unlike the other enable
     * methods.
     */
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

    public long getStopTagCount()
    {
        return _params.get("stoptagcount", 0L);
    }

    public void setStopTagCount(long value)
    {
        _params.set("stoptagcount", value);
    }

    public long getStopTimeout()
    {
        return _params.get("stoptimeout", 0L);
    }

    public void setStopTimeout(long value)
    {
        _params.set("stoptimeout", value);
    }

    public long getStopInventoryCount()
    {
        return _params.get("stopinventorycount", 0L);
    }

    public void setStopInventoryCount(long value)
    {
        _params.set("stopinventorycount", value);
    }

    public long getStopAccessCount()
    {
        return _params.get("stopaccesscount", 0L);
    }

    public void setStopAccessCount(long value)
    {
        _params.set("stopaccesscount", value);
    }
}
