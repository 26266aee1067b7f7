/*
 * Plain holder whose public fields the reader's answers fill; nothing here checks that the
 * selected channels or indexes agree with the supported list.
 */
package com.zebra.rfid.api3;

/**
 * The region a reader runs in: country, region and standard names, hopping, the supported and
 * selected channels (frequencies as text) and the 1-based indexes of the selected ones.
 */
public class ActiveRegionInfo {
    public String m_Country;
    public String m_sRregionName;
    public String m_sStandardName;
    public boolean m_bIsHoppingOn;
    public String[] m_SupportedChannels;
    public String[] m_SelectedChannels;
    /**
     * The name stands as spelled; the field starts null until it is filled.
     */
    public int[] m_ChanneIndexList;
}
