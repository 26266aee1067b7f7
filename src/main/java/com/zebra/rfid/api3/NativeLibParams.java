/*
 * Holds a single int handle, zero until it is set, for code that passes it through this getter and
 * setter.
 */
package com.zebra.rfid.api3;

/**
 * What a connected reader was given by its protocol: the handle of the tag data it allocated.
 */
class NativeLibParams {
    private int m_nTagDataHandle;

    int getTagDataHandle() {
        return m_nTagDataHandle;
    }

    void setTagDataHandle(int tagDataHandle) {
        m_nTagDataHandle = tagDataHandle;
    }
}
