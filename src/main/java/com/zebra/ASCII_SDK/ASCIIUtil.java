package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Helpers for reading command text. A command's text split on '.' gives nodes such as
 * "state 2": the parameter name, a space, then its value.
 */
public class ASCIIUtil {

    /**
     * Value of the first node named name (ignoring case), trimmed; "" for a flag with no value, null
     * when no node has that name.
     */
    public static String GetNodeValue(String[] nodes, String name) {
        for (String node : nodes) {
            String trimmed = node.trim();
            int space = trimmed.indexOf(' ');
            String nodeName = space < 0 ? trimmed : trimmed.substring(0, space);
            if (nodeName.equalsIgnoreCase(name)) {
                return space < 0 ? "" : trimmed.substring(space + 1).trim();
            }
        }
        return null;
    }

    public static boolean IsNodePresent(String[] nodes, String name) {
        return GetNodeValue(nodes, name) != null;
    }

    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Parses a value of the named type ("int", "long", "short", "bool" or "string"); format is
     * unused for these types.
     */
    public static Object ParseValueTypeFromString(String value, String type, String format) {
        String text = value.trim();
        switch (type.toLowerCase(Locale.ENGLISH)) {
            case "int":
                return Integer.parseInt(text);
            case "long":
                return Long.parseLong(text);
            case "short":
                return Short.parseShort(text);
            case "bool":
                return Boolean.parseBoolean(text);
            default:
                return text;
        }
    }
}
