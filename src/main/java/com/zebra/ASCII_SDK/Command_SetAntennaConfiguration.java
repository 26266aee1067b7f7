/*
 * Holds power, tari and link profile index on _params as Short, Integer and Short, each parsed
 * with the matching valueOf. Each getter passes zero of its own type as its fallback, so an unset
 * value reads the same as a real zero.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets the antenna's power level, tari and link profile:
 * "setantennaconfiguration .power 270 .tari 0 .linkprofileindex 1". A CURRENT query is answered
 * with the same text, which FromString reads back.
 */
public class Command_SetAntennaConfiguration extends ParamCommand
{
    public static final String commandName = "setantennaconfiguration";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
    }

    public Command_SetAntennaConfiguration()
    {
        super(commandName);
        // The boxed types here match what the setters store and what the getters read back. Tari
        // is an Integer while the other two are Short, which is why getTari passes plain 0 and the
        // others pass (short) 0.
        _params.param("power", Short::valueOf).param("tari", Integer::valueOf).param("linkprofileindex", Short::valueOf);
    }

    /**
     * The reader's power level (one of its MIN_POWER + n * POWER_STEPS values), not an index.
     */
    public short getPower()
    {
        return _params.get("power", (short) 0);
    }

    public void setPower(short value)
    {
        _params.set("power", value);
    }

    public int getTari()
    {
        return _params.get("tari", 0);
    }

    public void setTari(int value)
    {
        _params.set("tari", value);
    }

    public short getLinkProfileIndex()
    {
        return _params.get("linkprofileindex", (short) 0);
    }

    public void setLinkProfileIndex(short value)
    {
        _params.set("linkprofileindex", value);
    }
}
