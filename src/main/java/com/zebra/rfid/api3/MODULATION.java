/*
 * Four encodings: FM0 first, then Miller by rising cycle count.
 */
package com.zebra.rfid.api3;

/**
 * The tag-to-reader encoding of an RF mode: FM0 or Miller with 2, 4 or 8 subcarrier cycles.
 */
public enum MODULATION {
    MV_FM0,
    MV_2,
    MV_4,
    MV_8
}
