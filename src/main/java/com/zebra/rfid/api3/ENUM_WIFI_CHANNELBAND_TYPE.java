/*
 * Every non-empty mix of the three bands has its own constant, so one constant names a whole
 * selection.
 */
package com.zebra.rfid.api3;

/**
 * The Wi-Fi channel bands to allow. Declared in bit order: ordinal() + 1 has bit 1 for 2.4 GHz,
 * bit 2 for 5 GHz non-DFS and bit 4 for 5 GHz DFS channels.
 */
public enum ENUM_WIFI_CHANNELBAND_TYPE {
    /**
     * Inserting or reordering constants would shift the bit value of every later one.
     */
    WIFI_WPA2_4GZ,
    WIFI_WPA5GZ_NODFS,
    /**
     * Ordinal 2 plus 1 gives 3, setting bits 1 and 2: 2.4 GHz plus non-DFS 5 GHz.
     */
    WIFI_WPA2_4GZ_5GZ_NODFS,
    WIFI_WPA5GZ_DFS,
    WIFI_WPA2_4GZ_5GZ_DFS,
    WIFI_WPA5GZ_DFS_NODFS,
    WIFI_WPA2_4GZ_5GZ_DFS_NODFS
}
