/*
 * Static, stateless helpers used to pull named nodes out of command text and to turn text into
 * typed values and enum constants. They also convert between hex text, bytes and nibble arrays,
 * and fetch data fields by header index.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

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
        // A node's name is matched ignoring case, and only up to its first space: "State 2"
        // matches "state" but "statex 2" does not. If a name repeats, the first node wins.
        for (String node : nodes) {
            String trimmed = node.trim();
            int space = trimmed.indexOf(' ');
            String nodeName = space < 0 ? trimmed : trimmed.substring(0, space);
            if (nodeName.equalsIgnoreCase(name)) {
                // A flag node such as "dolock" has no space and yields "", which IsNodePresent
                // still counts as present.
                return space < 0 ? "" : trimmed.substring(space + 1).trim();
            }
        }
        return null;
    }

    public static boolean IsNodePresent(String[] nodes, String name) {
        // Also true for flags, since their value is "" rather than null.
        return GetNodeValue(nodes, name) != null;
    }

    /**
     * Appends " .name" for each flag that is on, in the map's order.
     */
    static void AppendFlags(StringBuilder sb, Map<String, Boolean> flags) {
        for (Map.Entry<String, Boolean> flag : flags.entrySet()) {
            // A flag that is off is left out entirely; nothing writes an explicit false.
            if (flag.getValue()) {
                sb.append(" .").append(flag.getKey());
            }
        }
    }

    /**
     * Turns each flag on exactly when a node of its name is present.
     */
    static void ParseFlagsFromNodes(String[] nodes, Map<String, Boolean> flags) {
        // A put on an existing key does not change the map's structure, so updating the map while
        // iterating over keySet is allowed. A flag that no node names is reset to false, even if
        // it was on before.
        for (String name : flags.keySet()) {
            flags.put(name, IsNodePresent(nodes, name));
        }
    }

    public static boolean isNullOrBlank(String value) {
        // Text made only of whitespace counts as blank.
        return value == null || value.trim().isEmpty();
    }

    /**
     * Parses a value of the named type ("int", "long", "short", "bool" or "string"); format is
     * unused for these types.
     */
    public static Object ParseValueTypeFromString(String value, String type, String format) {
        String text = value.trim();
        // The type name is lower-cased before matching, so "Int" works too. Any other type,
        // including "string", returns the trimmed text.
        switch (type.toLowerCase(Locale.ENGLISH)) {
            case "int":
                // The number types throw NumberFormatException on text that isn't a number in
                // range, e.g. "70000" for short.
                return Integer.parseInt(text);
            case "long":
                return Long.parseLong(text);
            case "short":
                return Short.parseShort(text);
            case "bool":
                // Only "true", in any case, gives true; anything else, such as "yes" or "1", gives
                // false.
                return Boolean.parseBoolean(text);
            default:
                return text;
        }
    }

    /**
     * The first of constants whose written value, as text, equals value trimmed (ignoring case);
     * null when none does.
     */
    public static <E> E ParseEnumFromString(String value, E[] constants, Function<E, Object> written) {
        for (E constant : constants) {
            // String.valueOf lets numeric written values match their digits, e.g. a constant
            // written as 2 matches " 2 ".
            if (String.valueOf(written.apply(constant)).equalsIgnoreCase(value.trim())) {
                return constant;
            }
        }
        return null;
    }

    /**
     * Hex text to a nibble array, one element per hex digit ("3A" gives {3, 10}); the type is
     * "byteArray" and the format "HEX".
     */
    public static Object ParseArrayFromString(String value, String type, String format) {
        String hex = value.trim();
        // One element per character: "A5F" gives {10, 5, 15}, so an odd digit count is kept as it
        // is.
        byte[] nibbles = new byte[hex.length()];
        for (int i = 0; i < hex.length(); i++) {
            nibbles[i] = (byte) Character.digit(hex.charAt(i), 16);
        }
        return nibbles;
    }

    /**
     * Splits each byte into its two nibbles, high one first.
     */
    public static byte[] ConvertArrayToNibbleArray(byte[] bytes) {
        byte[] nibbles = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Shifting right sign-extends, so the mask is needed: (byte)0xF0 is -16, -16 >> 4 is
            // -1, and -1 & 0x0F is 15.
            nibbles[2 * i] = (byte) ((bytes[i] >> 4) & 0x0F);
            nibbles[2 * i + 1] = (byte) (bytes[i] & 0x0F);
        }
        return nibbles;
    }

    /**
     * A nibble array back to its hex text, one upper-case digit per element.
     */
    public static Object ConvertArrayToString(byte[] nibbles, String type, String format) {
        StringBuilder sb = new StringBuilder();
        for (byte nibble : nibbles) {
            // Only the low four bits of each element count, so 26 (0x1A) is written as "A".
            sb.append(Character.toUpperCase(Character.forDigit(nibble & 0x0F, 16)));
        }
        return sb.toString();
    }

    /**
     * The data field at a header index, trimmed; null when the index is -1, past the last field,
     * or the field is blank.
     */
    public static String GetField(String[] fields, int index) {
        // -1 stands for a field the header does not name. A missing trailing field and a blank one
        // both give null as well.
        if (-1 == index || index >= fields.length || isNullOrBlank(fields[index])) {
            return null;
        }
        return fields[index].trim();
    }
}
