/*
 * Two field-less constants; DR_8 has ordinal 0 and DR_64_3 ordinal 1.
 */
package com.zebra.ASCII_SDK;

/**
 * The divide ratio of a link profile (8 or 64/3); a reply names it by its constant.
 */
public enum ENUM_DEVIDE_RATIO {
    DR_8, DR_64_3
}
