/*
 * Three kinds of firmware update event, each sent as text.
 */
package com.zebra.rfid.api3.common;

/**
 * What a firmware update event reports: progress in percent, a status message or the update status.
 */
public enum FIRMWARE_UPDATE_EVENT_TYPE {
    Progress,
    StatusMessage,
    UpdateStatus
}
