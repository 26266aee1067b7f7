/*
 * Holds a reader's regulatory settings in private fields behind getters and setters that store
 * values unchecked, while the transmit power bounds are public fields read and written directly.
 * Accessor names such as isHoppingon, setIsHoppingOn and getEnabledchannels differ in case from
 * their fields.
 */
package com.zebra.rfid.api3;

/**
 * The regulatory settings of a reader: region, standard, hopping, enabled channels, whether
 * channels can be chosen and the transmit power range.
 */
public class RegulatoryConfig {
    private String region;
    private String standardName;
    private boolean hoppingOn;
    private boolean channelSelectable;
    private String[] enabledChannels;
    /**
     * Both bounds start at 0; nothing here keeps the minimum at or below the maximum.
     */
    public int maxTransmitPowerLevelValue;
    public int minTransmitPowerLevelValue;

    public String getRegion() { return region; }

    public void setRegion(String region) { this.region = region; }

    public String getStandardName() { return standardName; }

    public void setStandardName(String standardName) { this.standardName = standardName; }

    public boolean isHoppingon() { return hoppingOn; }

    public void setIsHoppingOn(boolean hoppingOn) { this.hoppingOn = hoppingOn; }

    public boolean isChannelSelectable() { return channelSelectable; }

    public void setChannelSelectable(boolean channelSelectable) { this.channelSelectable = channelSelectable; }

    public String[] getEnabledchannels() { return enabledChannels; }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show through
     * getEnabledchannels.
     */
    public void setEnabledChannels(String[] enabledChannels) { this.enabledChannels = enabledChannels; }
}
