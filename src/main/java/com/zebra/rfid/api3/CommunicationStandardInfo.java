/*
 * Filled by Config.getActiveRegionStandardInfo, and once per standard by getRegionStandardList;
 * the fields start null or false.
 */
package com.zebra.rfid.api3;

/**
 * A communication standard of a region: its name, whether hopping can be configured and its
 * channels (frequencies as text).
 */
public class CommunicationStandardInfo {
    public String m_sStandardName;
    public boolean m_bHoppingConfigurable;
    public String[] m_SupportedChannels;
}
