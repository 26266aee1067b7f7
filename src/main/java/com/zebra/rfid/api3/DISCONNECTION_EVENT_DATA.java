/*
 * Bundles a disconnection's cause and reader name for event handlers; the cause is a public field,
 * while the name goes through accessors.
 */
package com.zebra.rfid.api3;

/**
 * A disconnection: what caused it and the reader it concerns.
 */
public class DISCONNECTION_EVENT_DATA {
    public DISCONNECTION_EVENT_TYPE eventInfo;
    private String readername;

    public String getreadername() {
        return readername;
    }

    public void setreadername(String readername) {
        this.readername = readername;
    }
}
