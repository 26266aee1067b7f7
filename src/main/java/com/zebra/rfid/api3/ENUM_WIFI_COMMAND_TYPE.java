/*
 * Plain constants with no stored text, so every operation needs its own entry in
 * Command_Wpaconfig.wifi_cmdmap to be sent or matched.
 */
package com.zebra.rfid.api3;

/**
 * A Wi-Fi (wpaconfig) operation; Command_Wpaconfig.wifi_cmdmap gives the name each is written and
 * answered under.
 */
public enum ENUM_WIFI_COMMAND_TYPE {
    WIFI_SETCONFIG,
    WIFI_ADDBSS,
    WIFI_DELETEBSS,
    WIFI_SAVEBSS,
    WIFI_lISTBSS,
    WIFI_CONNECT,
    WIFI_DISCONNECT,
    WIFI_SCAN,
    WIFI_GETSTATUS,
    WIFI_GET_CERTIFICATES,
    WIFI_PREFERRED,
    WIFI_ENABLE,
    WIFI_DISABLE
}
