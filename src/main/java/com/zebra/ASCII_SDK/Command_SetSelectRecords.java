/*
 * Builds and parses setselectrecords. The group id is kept with a presence mark and written first.
 * The records follow, each written as " .selectrecord" plus the record's own text. FromString
 * reads the group id, then cuts the dot-split nodes into runs between selectrecord nodes and gives
 * each run to a new Param_SelectRecord.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replaces the reader's select records (of one group when a group id is given): each record is a
 * " .selectrecord" node followed by the record's own nodes, e.g. "setselectrecords .groupid 0
 * .selectrecord .maskbank epc .maskstartpos 32 .matchpattern 3034 .matchlength 16 .target 0
 * .action 4". Null slots are not written, so a command with no record clears the records. A
 * CURRENT query is answered with the same text, which FromString reads back.
 */
public class Command_SetSelectRecords extends Command
{
    public static final String commandName = "setselectrecords";

    /**
     * The records to send; null slots are skipped. FromString sets it only when the text holds a
     * record.
     */
    public Param_SelectRecord[] SelectRecord;

    private short groupID;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
    }

    public Command_SetSelectRecords()
    {
        // Seeded so that the lookup in ToString never unboxes a null. The group id is written only
        // after setGroupID has been called.
        _paramPresentDict.put("groupid", false);
    }

    public void setGroupID(short value)
    {
        _paramPresentDict.put("groupid", true);
        groupID = value;
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (_paramPresentDict.get("groupid"))
        {
            sb.append(" .groupid ");
            sb.append(groupID);
        }
        if (SelectRecord != null)
        {
            for (Param_SelectRecord record : SelectRecord)
            {
                if (record != null)
                {
                    sb.append(" .selectrecord");
                    sb.append(record.ToString());
                }
            }
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "groupid");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            // ParseValueTypeFromString returns an Object, which is cast to Short here and unboxed
            // by setGroupID.
            setGroupID((Short)ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        // Each record takes the nodes from its "selectrecord" node up to the next one.
        ArrayList<Param_SelectRecord> records = new ArrayList<Param_SelectRecord>();
        int start = -1;
        // The loop runs one step past the end so that i == nodes.length closes the last record.
        // Example: for nodes [name, groupid 0, selectrecord, maskbank epc, action 4, selectrecord,
        // target 0], i = 2 sets start to 3. Then i = 5 makes a record of nodes 3 to 4, and i = 7
        // makes a record of node 6.
        for (int i = 0; i <= nodes.length; i++)
        {
            if (i < nodes.length && !nodes[i].trim().equalsIgnoreCase("selectrecord"))
                continue;
            // start stays -1 until the first selectrecord node, so nodes before it, such as
            // groupid, never become part of a record.
            if (start >= 0)
            {
                Param_SelectRecord record = new Param_SelectRecord();
                record.FromString(Arrays.copyOfRange(nodes, start, i));
                records.add(record);
            }
            start = i + 1;
        }
        // With no record in the text, the existing array is kept.
        if (!records.isEmpty())
        {
            SelectRecord = records.toArray(new Param_SelectRecord[records.size()]);
        }
    }
}
