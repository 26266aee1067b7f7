/*
 * The only cause listed is a disconnection started by the reader.
 */
package com.zebra.rfid.api3.common;

/**
 * What caused a disconnection.
 */
public enum DISCONNECTION_EVENT_TYPE {
    READER_INITIATED_DISCONNECTION
}
