/*
 * Three levels of TID hiding for an untraceable tag.
 */
package com.zebra.rfid.api3;

/**
 * How much of its TID an untraceable tag shows.
 */
public enum UNTRACEABLE_TID {
    SHOW_TID,
    HIDE_SOME_TID,
    HIDE_ALL_TID
}
