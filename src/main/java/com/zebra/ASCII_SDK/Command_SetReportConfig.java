/*
 * Wraps a Param_ReportConfig. ToString appends the wrapped object's text after the command name.
 * FromString splits the first comma-separated part of a reply at every dot and hands the nodes to
 * that object.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Sets which fields the reader adds to each tag report, e.g. "setreportconfig .inctagseencount
 * .excfirstseentime .exclastseentime .excpc .excphase .incrssi .excchannelindex". A CURRENT query
 * is answered with the same text, which FromString reads back.
 */
public class Command_SetReportConfig extends Command
{
    public static final String commandName = "setreportconfig";

    /**
     * The report fields; null writes none. FromString creates it when it is null.
     */
    public Param_ReportConfig ReportConfig;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREPORTCONFIG;
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (ReportConfig != null)
        {
            sb.append(ReportConfig.ToString());
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        // An existing ReportConfig is reused rather than replaced, so parsing updates the object
        // callers already hold.
        if (ReportConfig == null)
        {
            ReportConfig = new Param_ReportConfig();
        }
        ReportConfig.FromString(nodes);
    }
}
