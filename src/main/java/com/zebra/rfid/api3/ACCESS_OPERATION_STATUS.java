/*
 * Names the outcomes of an access operation and turns a reply's status text into one of them.
 */
package com.zebra.rfid.api3;

/**
 * The outcome of a tag access operation on one tag.
 */
public enum ACCESS_OPERATION_STATUS {
    ACCESS_SUCCESS,
    ACCESS_TAG_MEMORY_OVERRUN_ERROR,
    ACCESS_TAG_MEMORY_LOCKED_ERROR,
    ACCESS_INSUFFICIENT_POWER,
    ACCESS_READER_NON_SPECIFIC_ERROR,
    ACCESS_NO_RESPONSE_FROM_TAG,
    ACCESS_ZERO_KILL_PASSWORD_ERROR,
    TAG_ACCESS_REGULATORY_TIMEOUT_ERROR,
    ACCESS_CAUSE_UNKNOWN_ERROR;

    /**
     * The status a tag report gives as text: "OK" is success; otherwise the constant's name with
     * spaces for underscores, with or without its leading "access" (for example "tag memory locked
     * error"), ignoring case. Any other text is ACCESS_CAUSE_UNKNOWN_ERROR.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(String status) {
        // For example, "tag memory locked error" becomes TAG_MEMORY_LOCKED_ERROR. That fails the
        // plain name test, then matches ACCESS_TAG_MEMORY_LOCKED_ERROR once the prefix is added.
        String name = status.trim().toUpperCase().replace(' ', '_');
        if (name.equals("OK")) {
            return ACCESS_SUCCESS;
        }
        for (ACCESS_OPERATION_STATUS value : values()) {
            if (value.name().equals(name) || value.name().equals("ACCESS_" + name)) {
                return value;
            }
        }
        // Empty or all-space status text also ends here.
        return ACCESS_CAUSE_UNKNOWN_ERROR;
    }
}
