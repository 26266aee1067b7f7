/*
 * Base for tag-access commands; setCriteriaIndex fills the "criteriaindex" parameter that
 * subclasses such as ExecAccessSequence register.
 */
package com.zebra.ASCII_SDK;

/**
 * A tag-access command: among its parameters the index of the access criteria record that picks
 * the tags.
 */
abstract class AccessCommand extends ParamCommand {

    AccessCommand(String name) {
        super(name);
    }

    public void setCriteriaIndex(short value) {
        _params.set("criteriaindex", value);
    }
}
