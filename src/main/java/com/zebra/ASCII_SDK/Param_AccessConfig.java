/*
 * Registers the single doselect flag; setting it false stores false, which ToString leaves out.
 */
package com.zebra.ASCII_SDK;

/**
 * Access settings shared by the inventory and tag-access commands, written as nodes appended to
 * the owning command's text.
 */
public class Param_AccessConfig extends ParamList {

    public Param_AccessConfig() {
        flag("doselect");
    }

    public void setDoSelect(boolean value) {
        set("doselect", value);
    }
}
