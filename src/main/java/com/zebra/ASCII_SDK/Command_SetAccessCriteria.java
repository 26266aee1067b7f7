/*
 * Writes and reads the access criteria records as text. ToString numbers each slot by its array
 * position plus one. FromString rebuilds the array from the " .criteria " separators, so the order
 * of the parts decides which slot a record fills, not the numbers written in the text.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Sets the access criteria records that a tag-access command picks with its criteria index. Each
 * slot of AccessFilterRecord is written as " .criteria n" (n counts from 1) followed by the nodes
 * of its record; a null slot has no nodes after its number.
 */
public class Command_SetAccessCriteria extends Command {

    public static final String commandName = "SetAccessCriteria";

    public Param_Accesscriteria[] AccessFilterRecord;

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETACCESSCRITERIA;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (AccessFilterRecord != null) {
            for (int i = 0; i < AccessFilterRecord.length; i++) {
                sb.append(" " + ".criteria".toLowerCase(Locale.ENGLISH) + " ");
                // The number is written even for a null slot, so every position up to the array's
                // length appears in the text.
                sb.append(i + 1);
                if (AccessFilterRecord[i] != null) {
                    sb.append(AccessFilterRecord[i].ToString());
                }
            }
        }
        return sb.toString();
    }

    public void FromString(String str) {
        // Part 0 is the command name; part i is "i" and the nodes of record i.
        String[] parts = str.split(",")[0].split(" \\.criteria ");
        // Example: "setaccesscriteria .criteria 1 .a 5 .criteria 2" splits into three parts, which
        // gives an array of two: slot 0 is parsed and slot 1 stays null because "2" holds no dot.
        // Text without any criteria leaves the existing array as it was.
        if (parts.length > 1) {
            AccessFilterRecord = new Param_Accesscriteria[parts.length - 1];
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].contains(".")) {
                    AccessFilterRecord[i - 1] = new Param_Accesscriteria();
                    AccessFilterRecord[i - 1].FromString(parts[i]);
                }
            }
        }
    }
}
