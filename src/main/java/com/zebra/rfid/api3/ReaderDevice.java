/*
 * Ties a discovered reader's name, protocol and transport to one lazily made RFIDReader.
 */
package com.zebra.rfid.api3;

/**
 * A reader that Readers found, by name, with the RFIDReader that connects to it.
 */
public class ReaderDevice {
    private final String m_sName;
    private final String m_sProtocol;
    /**
     * Package-visible so Readers can match devices by transport as well as by name.
     */
    final String m_sTransport;
    private RFIDReader m_RFIDReader;

    ReaderDevice(String name, String protocol, String transport) {
        m_sName = name;
        m_sProtocol = protocol;
        m_sTransport = transport;
    }

    public String getName() {
        return m_sName;
    }

    /**
     * The same RFIDReader on every call, created on the first one.
     */
    public synchronized RFIDReader getRFIDReader() {
        // Synchronized so concurrent first calls still create just one RFIDReader for this device.
        if (m_RFIDReader == null)
            m_RFIDReader = new RFIDReader(m_sName, 0, 0, m_sProtocol, m_sTransport);
        return m_RFIDReader;
    }
}
