/*
 * Keeps one region's data in public fields that the getters return directly; getSupportedChannels
 * returns the array itself, so a caller's changes to it show here. Standard name, index and user
 * NVM are read through the fields.
 */
package com.zebra.rfid.api3;

/**
 * A regulatory region a reader supports: its code, name, standard, index, user NVM value, whether
 * hopping can be configured and its channels (frequencies as text).
 */
public class RegionInfo {
    public String m_sRegionCode;
    public String m_sName;
    public String standardName;
    public int m_index;
    public int m_userNVM;
    public boolean m_bHoppingConfigurable;
    public String[] m_SupportedChannels;

    public String getRegionCode() { return m_sRegionCode; }

    public String getName() { return m_sName; }

    public boolean isHoppingConfigurable() { return m_bHoppingConfigurable; }

    public String[] getSupportedChannels() { return m_SupportedChannels; }
}
