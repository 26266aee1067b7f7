/*
 * Registers the same seven parameters for filter1 and then filter2, so ToString writes filter1's
 * set values before filter2's; each setter stores under the prefixed name registered here.
 */
package com.zebra.ASCII_SDK;

/**
 * One access criteria record: up to two tag patterns and whether each must match.
 */
public class Param_Accesscriteria extends ParamList {

    public Param_Accesscriteria() {
        for (String filter : new String[] {"filter1", "filter2"}) {
            // maskbank is read with ENUM_MEMORY_BANK.getEnum and written back with getEnumValue;
            // start and length text is parsed with Short.valueOf, so text outside the short range
            // throws NumberFormatException. domatch and nomatch are separate flags, so both can be
            // true and both are written.
            param(filter + "maskbank", ENUM_MEMORY_BANK::getEnum, ENUM_MEMORY_BANK::getEnumValue)
                    .param(filter + "maskstartpos", Short::valueOf)
                    .param(filter + "matchlength", Short::valueOf)
                    .hex(filter + "data")
                    .hex(filter + "mask")
                    .flag(filter + "domatch")
                    .flag(filter + "nomatch");
        }
    }

    public void setfilter1maskbank(ENUM_MEMORY_BANK value) {
        set("filter1maskbank", value);
    }

    /**
     * The short is boxed to a Short, which ToString writes as decimal text, e.g. 32 as "
     * .filter1maskstartpos 32".
     */
    public void setfilter1maskstartpos(short value) {
        set("filter1maskstartpos", value);
    }

    public void setfilter1matchlength(short value) {
        set("filter1matchlength", value);
    }

    public void setfilter1data(byte[] value) {
        set("filter1data", value);
    }

    public void setfilter1mask(byte[] value) {
        set("filter1mask", value);
    }

    public void setfilter1domatch(boolean value) {
        set("filter1domatch", value);
    }

    public void setfilter1nomatch(boolean value) {
        set("filter1nomatch", value);
    }

    public void setfilter2maskbank(ENUM_MEMORY_BANK value) {
        set("filter2maskbank", value);
    }

    public void setfilter2maskstartpos(short value) {
        set("filter2maskstartpos", value);
    }

    public void setfilter2matchlength(short value) {
        set("filter2matchlength", value);
    }

    public void setfilter2data(byte[] value) {
        set("filter2data", value);
    }

    public void setfilter2mask(byte[] value) {
        set("filter2mask", value);
    }

    public void setfilter2domatch(boolean value) {
        set("filter2domatch", value);
    }

    public void setfilter2nomatch(boolean value) {
        set("filter2nomatch", value);
    }
}
