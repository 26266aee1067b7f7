package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the singulation parameters of the inventory query, each enum as its number:
 * "setqueryparams .population 100 .queryselect 0 .querysession 1 .querytarget 0". A CURRENT
 * query is answered with the same text, which FromString reads back.
 */
public class Command_SetQueryParams extends Command
{
    public static final String commandName = "setqueryparams";

    private int population;

    private ENUM_SL_FLAG querySelect;

    private ENUM_SESSION querySession;

    private ENUM_STATE queryTarget;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
    }

    public Command_SetQueryParams()
    {
        _paramPresentDict.put("population", false);
        _paramPresentDict.put("queryselect", false);
        _paramPresentDict.put("querysession", false);
        _paramPresentDict.put("querytarget", false);
    }

    public int getPopulation()
    {
        return population;
    }

    public void setPopulation(int value)
    {
        _paramPresentDict.put("population", true);
        population = value;
    }

    public ENUM_SL_FLAG getQuerySelect()
    {
        return querySelect;
    }

    /**
     * A null value is ignored, as it is for the session and the target.
     */
    public void setQuerySelect(ENUM_SL_FLAG value)
    {
        if (value != null)
        {
            _paramPresentDict.put("queryselect", true);
            querySelect = value;
        }
    }

    public ENUM_SESSION getQuerySession()
    {
        return querySession;
    }

    public void setQuerySession(ENUM_SESSION value)
    {
        if (value != null)
        {
            _paramPresentDict.put("querysession", true);
            querySession = value;
        }
    }

    public ENUM_STATE getQueryTarget()
    {
        return queryTarget;
    }

    public void setQueryTarget(ENUM_STATE value)
    {
        if (value != null)
        {
            _paramPresentDict.put("querytarget", true);
            queryTarget = value;
        }
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("population"))
        {
            sb.append(" .population ");
            sb.append(population);
        }
        if (_paramPresentDict.get("queryselect"))
        {
            sb.append(" .queryselect ");
            sb.append(querySelect.getEnumValue());
        }
        if (_paramPresentDict.get("querysession"))
        {
            sb.append(" .querysession ");
            sb.append(querySession.getEnumValue());
        }
        if (_paramPresentDict.get("querytarget"))
        {
            sb.append(" .querytarget ");
            sb.append(queryTarget.getEnumValue());
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "population");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setPopulation((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "queryselect");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setQuerySelect(ENUM_SL_FLAG.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "querysession");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setQuerySession(ENUM_SESSION.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "querytarget");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            setQueryTarget(ENUM_STATE.getEnum(value));
        }
    }
}
