/*
 * Stand-in for the scanner SDK and its scanners (the real SDK is not available here): its
 * operational modes, the ways a scanner can be reached and its status codes.
 */
package com.zebra.scannercontrol;

import java.util.EnumSet;

public class DCSSDKDefs {
    /** A way a scanner can be reached. */
    public enum DCSSDK_CONN_TYPES {
        BLUETOOTH,
        BLUETOOTH_LE,
        USB
    }

    /** An operational mode and the kinds of scanners it finds. */
    public enum DCSSDK_MODE {
        DCSSDK_OPMODE_DISABLED(EnumSet.noneOf(DCSSDK_CONN_TYPES.class)),
        DCSSDK_OPMODE_BT_NORMAL(EnumSet.of(DCSSDK_CONN_TYPES.BLUETOOTH, DCSSDK_CONN_TYPES.BLUETOOTH_LE)),
        DCSSDK_OPMODE_BT_LE(EnumSet.of(DCSSDK_CONN_TYPES.BLUETOOTH_LE)),
        DCSSDK_OPMODE_SNAPI(EnumSet.of(DCSSDK_CONN_TYPES.USB)),
        DCSSDK_OPMODE_USB_CDC(EnumSet.of(DCSSDK_CONN_TYPES.USB));

        final EnumSet<DCSSDK_CONN_TYPES> connTypes;

        DCSSDK_MODE(EnumSet<DCSSDK_CONN_TYPES> connTypes) {
            this.connTypes = connTypes;
        }
    }

    public enum DCSSDK_RESULT {
        DCSSDK_RESULT_SUCCESS,
        DCSSDK_RESULT_FAILURE,
        DCSSDK_RESULT_SCANNER_NOT_AVAILABLE,
        DCSSDK_RESULT_SCANNER_NOT_ACTIVE,
        DCSSDK_RESULT_INVALID_PARAMS,
        DCSSDK_RESULT_RESPONSE_TIMEOUT,
        DCSSDK_RESULT_OPCODE_NOT_SUPPORTED,
        DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE,
        DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS,
        DCSSDK_RESULT_FIRMWARE_UPDATE_ABORTED,
        DCSSDK_RESULT_SCALE_NOT_PRESENT,
        DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOW_BATTERY_LEVEL,
        DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_COMMANDS_ARE_OUT_OF_SYNC,
        DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_HAS_OVERLAPPING_ADDRESS,
        DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOAD_COUNT_ERROR
    }
}
