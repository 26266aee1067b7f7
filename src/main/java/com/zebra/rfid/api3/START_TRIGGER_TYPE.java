/*
 * Four start trigger kinds; StartTrigger stores one with its handheld and periodic details.
 */
package com.zebra.rfid.api3;

/**
 * When an inventory or access operation starts.
 */
public enum START_TRIGGER_TYPE {
    START_TRIGGER_TYPE_IMMEDIATE,
    START_TRIGGER_TYPE_PERIODIC,
    START_TRIGGER_TYPE_HANDHELD,
    START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY
}
