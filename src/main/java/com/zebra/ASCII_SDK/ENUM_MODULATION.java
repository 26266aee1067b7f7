/*
 * Four field-less constants, MV_FM0 first at ordinal 0, then MV_2, MV_4 and MV_8.
 */
package com.zebra.ASCII_SDK;

/**
 * The tag-to-reader modulation of a link profile; a reply names it by its constant.
 */
public enum ENUM_MODULATION {
    MV_FM0, MV_2, MV_4, MV_8
}
