/*
 * A value-less enum whose constants name kinds of event by name alone.
 */
package com.zebra.rfid.api3;

/**
 * Events the NGE inventory worker queues for NGEApi.
 */
public enum NGE_EVENT_TYPE {
    GPI_EVENT,
    INVENTORY_START_EVENT,
    INVENTORY_SMART_RESUME_EVENT
}
