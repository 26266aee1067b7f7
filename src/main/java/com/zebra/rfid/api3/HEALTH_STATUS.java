package com.zebra.rfid.api3;

/**
 * The health of a reader service.
 */
public enum HEALTH_STATUS {
}
