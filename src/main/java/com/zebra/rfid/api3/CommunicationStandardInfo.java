package com.zebra.rfid.api3;

/**
 * A communication standard of a region: its name, its code (one of CommunicationStandardT),
 * whether hopping can be configured and its channels (frequencies as text).
 */
public class CommunicationStandardInfo {
    public String m_sStandardName;
    public int m_nCommunicationStandard;
    public boolean m_bHoppingConfigurable;
    public String[] m_SupportedChannels;
}
