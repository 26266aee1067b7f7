/*
 * Config.saveConfig passes the chosen constant, with the reader handle, to API3Wrapper.SaveConfig.
 */
package com.zebra.rfid.api3;

/**
 * What SaveConfig does with the reader's settings: keep the current ones or go back to the
 * factory ones.
 */
public enum CONFIG_MODE {
    SAVE_CONFIG,
    FACTORY_RESET
}
