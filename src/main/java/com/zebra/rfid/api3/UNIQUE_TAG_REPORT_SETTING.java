/*
 * Choice between one report per tag per inventory or every read.
 */
package com.zebra.rfid.api3;

/**
 * Whether the reader reports each tag only once per inventory.
 */
public enum UNIQUE_TAG_REPORT_SETTING {
    ENABLE,
    DISABLE
}
