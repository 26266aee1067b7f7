/*
 * Builds a command's text from its name, its switch map and a ParamList, and reads both back from
 * a reply's echo; switches and parameters are kept apart but are parsed from the same first comma
 * field.
 */
package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A command written as its name, its switches, then its other parameters. A switch is written as
 * " .name" when on; the echo of a CURRENT query read back turns each switch on exactly when its
 * node is present.
 */
abstract class ParamCommand extends Command {

    private final String name;

    /**
     * The switches in written order.
     */
    final Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    final ParamList _params = new ParamList();

    /**
     * Every switch starts off; a name given twice keeps one entry at its first position.
     */
    ParamCommand(String name, String... flags) {
        this.name = name;
        for (String flag : flags) {
            _flags.put(flag, false);
        }
    }

    /**
     * Turns the first switch on and the second off.
     */
    void setSwitch(String on, String off) {
        // If on and off are the same name the switch ends off; a name not given to the constructor
        // is added at the end of the written order.
        _flags.put(on, true);
        _flags.put(off, false);
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        // Locale.ENGLISH keeps the lowercasing independent of the default locale, where Turkish,
        // for example, maps "I" differently.
        sb.append(name.toLowerCase(Locale.ENGLISH));
        ASCIIUtil.AppendFlags(sb, _flags);
        return sb + _params.ToString();
    }

    public void FromString(String str) {
        // Both readers get the same reply; each looks only at the text before the first comma.
        ASCIIUtil.ParseFlagsFromNodes(str.split(",")[0].split("\\."), _flags);
        _params.FromString(str);
    }
}
