/*
 * Reads the first line of a reply, which needs no header, into the command name and status text.
 */
package com.zebra.ASCII_SDK;

/**
 * The status line of a reply, "Command:&lt;name&gt;,Status:&lt;text&gt;", which may go on with the labels
 * of the data lines that follow it.
 */
public class Response_Status implements IMsg {
    public String command;
    public String Status;

    /**
     * Takes the text after the first ':' of the first two fields, trimmed; a missing Status is "".
     */
    public static Response_Status FromString(String str) {
        Response_Status _Response = new Response_Status();
        String[] fields = str.split(",");
        _Response.command = fields[0].substring(fields[0].indexOf(':') + 1).trim();
        // split drops trailing empty strings, so "Command:getregion," has one field and gives
        // Status ""; fields after the second are ignored.
        _Response.Status = fields.length > 1 ? fields[1].substring(fields[1].indexOf(':') + 1).trim() : "";
        return _Response;
    }
}
