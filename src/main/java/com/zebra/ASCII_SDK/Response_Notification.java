/*
 * Parses an unsolicited event line that comes with no header line.
 */
package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;

/**
 * An event the reader sends unasked: "Notification:&lt;Type&gt;,&lt;Label&gt;:&lt;value&gt;,...", for example
 * "Notification:BatteryEvent,Cause:User Request,Level:85% ,Charging:true".
 */
public class Response_Notification implements IMsg {
    public String NotificationType;
    /**
     * Label to value, both trimmed, in the order sent; a field without ':' is skipped.
     */
    public LinkedHashMap<String, String> Values = new LinkedHashMap<String, String>();

    public static Response_Notification FromString(String str) {
        Response_Notification _Response = new Response_Notification();
        String[] fields = str.split(",");
        // A first field with no ':' becomes the type whole, since indexOf gives -1 and substring
        // then starts at 0.
        _Response.NotificationType = fields[0].substring(fields[0].indexOf(':') + 1).trim();
        for (int i = 1; i < fields.length; i++) {
            int colon = fields[i].indexOf(':');
            // colon > 0 also skips a field that starts with ':'; a later colon stays in the value,
            // so "Time:12:30" gives "12:30", and a repeated label keeps its first position with
            // the last value.
            if (colon > 0) {
                _Response.Values.put(fields[i].substring(0, colon).trim(), fields[i].substring(colon + 1).trim());
            }
        }
        return _Response;
    }
}
