/*
 * DR_8 stands for ratio 8, and DR_64_3 for 64 over 3, about 21.33.
 */
package com.zebra.rfid.api3;

/**
 * The divide ratio of an RF mode (8 or 64/3).
 */
public enum DIVIDE_RATIO {
    DR_8,
    DR_64_3
}
