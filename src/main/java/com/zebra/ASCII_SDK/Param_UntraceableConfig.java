/*
 * Registers ten flags and one numeric length in written order; each setter stores its value under
 * the matching lowercase name, and ParamList does the writing and reading.
 */
package com.zebra.ASCII_SDK;

/**
 * The hiding settings of an untraceable command, written as nodes appended to its text.
 */
public class Param_UntraceableConfig extends ParamList {

    public Param_UntraceableConfig() {
        // epclen sits between the EPC and TID flags in the written order; its text is parsed with
        // Integer.valueOf, so a non-number throws NumberFormatException.
        flag("assertu").flag("showepc").flag("hideepc")
                .param("epclen", Integer::valueOf)
                .flag("showtid").flag("hidesometid").flag("hidealltid")
                .flag("showuser").flag("hideuser")
                .flag("togglerange").flag("reducerange");
    }

    public void setassertu(boolean value) {
        set("assertu", value);
    }

    public void setshowepc(boolean value) {
        set("showepc", value);
    }

    public void sethideepc(boolean value) {
        set("hideepc", value);
    }

    /**
     * The int is boxed to Integer and written as decimal text, e.g. 8 as " .epclen 8".
     */
    public void setepcLen(int value) {
        set("epclen", value);
    }

    public void setshowtid(boolean value) {
        set("showtid", value);
    }

    public void sethidesometid(boolean value) {
        set("hidesometid", value);
    }

    public void sethidealltid(boolean value) {
        set("hidealltid", value);
    }

    public void setshowuser(boolean value) {
        set("showuser", value);
    }

    public void sethideuser(boolean value) {
        set("hideuser", value);
    }

    public void settogglerange(boolean value) {
        set("togglerange", value);
    }

    public void setreducerange(boolean value) {
        set("reducerange", value);
    }
}
