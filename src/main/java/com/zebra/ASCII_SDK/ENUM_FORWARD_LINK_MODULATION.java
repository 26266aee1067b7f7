/*
 * Three field-less constants: PR_ASK at ordinal 0, SSB_ASK at 1 and DSB_ASK at 2.
 */
package com.zebra.ASCII_SDK;

/**
 * The reader-to-tag modulation of a link profile; a reply names it by its constant.
 */
public enum ENUM_FORWARD_LINK_MODULATION {
    PR_ASK, SSB_ASK, DSB_ASK
}
