/*
 * Holds one GPI change. The port and the state are set together and read back as they are.
 */
package com.zebra.rfid.api3.common;

/**
 * A GPI event: the port and whether its input went high.
 */
public class GPIEventData {
    private short port;
    /**
     * true means the input went high.
     */
    private boolean eventState;

    public void SetGPIEventData(short port, boolean eventState) {
        this.port = port;
        this.eventState = eventState;
    }

    public short getGPIPort() {
        return port;
    }

    public boolean getGPIEventState() {
        return eventState;
    }
}
