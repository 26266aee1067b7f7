/*
 * Holds the start trigger as four flags, handed to TriggerCommand, and a startdelay value
 * registered on _params as a Long. The getters read the flags from _flags and read the delay with
 * 0 as its fallback. The flags form two pairs: start on the hand-held trigger or ignore it, and
 * repeat or no repeat. Each setter writes only its own flag.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets when an operation starts, e.g. "setstarttrigger .ignorehandheldtrigger .norepeat
 * .startdelay 0" (at once) or "setstarttrigger .startonhandheldtrigger .repeat .triggertype 0
 * .startdelay 5000" (on trigger press). A CURRENT query is answered with the same text, which
 * FromString reads back.
 */
public class Command_SetStartTrigger extends TriggerCommand
{
    public static final String commandName = "setstarttrigger";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
    }

    public Command_SetStartTrigger()
    {
        super(commandName, "startonhandheldtrigger", "ignorehandheldtrigger", "repeat", "norepeat");
        // Registered as Long, which matches the long that setStartDelay stores and the 0L that
        // getStartDelay passes.
        _params.param("startdelay", Long::valueOf);
    }

    public boolean getStartOnHandHeldTrigger()
    {
        return _flags.get("startonhandheldtrigger");
    }

    public void setStartOnHandHeldTrigger(boolean value)
    {
        _flags.put("startonhandheldtrigger", value);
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

    /**
     * Milliseconds: the hand-held timeout or the period of a periodic start.
     */
    public long getStartDelay()
    {
        return _params.get("startdelay", 0L);
    }

    public void setStartDelay(long value)
    {
        _params.set("startdelay", value);
    }
}
