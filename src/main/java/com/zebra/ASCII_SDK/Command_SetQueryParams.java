/*
 * Holds the query parameters on _params: population as an Integer, and select, session and target
 * as enums. Each enum is registered with getEnum, which turns the number in a reply into the enum,
 * and getEnumValue, which writes it back. The text therefore carries numbers while callers work
 * with enums.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets the singulation parameters of the inventory query, each enum as its number:
 * "setqueryparams .population 100 .queryselect 0 .querysession 1 .querytarget 0". A CURRENT
 * query is answered with the same text, which FromString reads back.
 */
public class Command_SetQueryParams extends ParamCommand
{
    public static final String commandName = "setqueryparams";

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
    }

    public Command_SetQueryParams()
    {
        super(commandName);
        // The getters fall back to 0 or null, so a reply with no querysession node leaves
        // getQuerySession returning null rather than a default session.
        _params.param("population", Integer::valueOf)
                .param("queryselect", ENUM_SL_FLAG::getEnum, ENUM_SL_FLAG::getEnumValue)
                .param("querysession", ENUM_SESSION::getEnum, ENUM_SESSION::getEnumValue)
                .param("querytarget", ENUM_STATE::getEnum, ENUM_STATE::getEnumValue);
    }

    public int getPopulation()
    {
        return _params.get("population", 0);
    }

    public void setPopulation(int value)
    {
        _params.set("population", value);
    }

    public ENUM_SL_FLAG getQuerySelect()
    {
        return _params.get("queryselect", null);
    }

    /**
     * A null value is ignored, as it is for the session and the target.
     */
    public void setQuerySelect(ENUM_SL_FLAG value)
    {
        _params.set("queryselect", value);
    }

    public ENUM_SESSION getQuerySession()
    {
        return _params.get("querysession", null);
    }

    public void setQuerySession(ENUM_SESSION value)
    {
        _params.set("querysession", value);
    }

    public ENUM_STATE getQueryTarget()
    {
        return _params.get("querytarget", null);
    }

    public void setQueryTarget(ENUM_STATE value)
    {
        _params.set("querytarget", value);
    }
}
