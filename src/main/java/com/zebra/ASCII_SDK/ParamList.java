/*
 * Keeps named parameters: param, hex and flag register each with its parser and optional writer,
 * set stores values, ToString renders them in registration order and FromString parses a reply
 * back into them. Only registered names are ever written or read, so registration must come first.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Parameters of a command or a parameter group, in written order. ToString writes each set
 * parameter as " .name value" and each flag set true as " .name". FromString sets each parameter
 * whose node has a value to what its parser makes of that value, and each flag whose node is
 * present to true; a missing or blank node keeps the earlier value.
 */
class ParamList {

    /**
     * The parser of each parameter, in written order; null for a flag.
     */
    private final Map<String, Function<String, Object>> _parsers = new LinkedHashMap<String, Function<String, Object>>();

    /**
     * How a value is written, for the parameters not written as their plain text.
     */
    private final Map<String, Function<Object, Object>> _writers = new HashMap<String, Function<Object, Object>>();

    /**
     * The value of each set parameter; a flag's is a Boolean.
     */
    private final Map<String, Object> _values = new HashMap<String, Object>();

    ParamList param(String name, Function<String, Object> parser) {
        // Registering a name again replaces its parser but keeps its first place in the written
        // order, because LinkedHashMap keeps insertion order on a re-put.
        _parsers.put(name, parser);
        return this;
    }

    @SuppressWarnings("unchecked")
    <T> ParamList param(String name, Function<String, T> parser, Function<T, Object> writer) {
        // The cast drops T so the writer fits the shared map; ToString applies it to whatever
        // value set or FromString stored under this name.
        _writers.put(name, (Function<Object, Object>) writer);
        // parser::apply adapts the typed parser to a Function returning Object.
        return param(name, parser::apply);
    }

    /**
     * A nibble-array parameter, written as hex text.
     */
    ParamList hex(String name) {
        return param(name, text -> (byte[]) ASCIIUtil.ParseArrayFromString(text, "byteArray", "HEX"),
                nibbles -> ASCIIUtil.ConvertArrayToString(nibbles, "byteArray", "HEX"));
    }

    ParamList flag(String name) {
        // A null parser is what marks a name as a flag in FromString.
        return param(name, null);
    }

    /**
     * A null value is ignored.
     */
    void set(String name, Object value) {
        // Because null is dropped, a value once set can be overwritten but never cleared.
        if (value != null) {
            _values.put(name, value);
        }
    }

    /**
     * The value set, or unset when there is none.
     */
    @SuppressWarnings("unchecked")
    <T> T get(String name, T unset) {
        // The cast is unchecked, so a T that differs from the stored type fails with
        // ClassCastException where the caller uses the result.
        return _values.containsKey(name) ? (T) _values.get(name) : unset;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        for (String name : _parsers.keySet()) {
            Object value = _values.get(name);
            // Flags are told apart by their Boolean value, not by a null parser, so a Boolean
            // stored under any name is written as a flag.
            if (value instanceof Boolean) {
                if ((Boolean) value) {
                    sb.append(" .").append(name);
                }
            } else if (value != null) {
                sb.append(" .").append(name).append(" ");
                // Without a writer the value goes through String.valueOf, so a Short 32 is written
                // as " .filter1maskstartpos 32".
                sb.append(_writers.containsKey(name) ? _writers.get(name).apply(value) : value);
            }
        }
        return sb.toString();
    }

    public void FromString(String str) {
        // "x .doselect .epclen 8,Status:OK" gives the nodes "x ", "doselect " and "epclen 8".
        String[] nodes = str.split(",")[0].split("\\.");
        for (Map.Entry<String, Function<String, Object>> param : _parsers.entrySet()) {
            String value = ASCIIUtil.GetNodeValue(nodes, param.getKey());
            if (param.getValue() == null) {
                // A flag turns on for any non-null node value, blank included, and is never turned
                // off here.
                if (value != null) {
                    set(param.getKey(), true);
                }
            } else if (!ASCIIUtil.isNullOrBlank(value)) {
                set(param.getKey(), param.getValue().apply(value));
            }
        }
    }
}
