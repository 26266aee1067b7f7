/*
 * Parses one link profile line through the column positions from its
 * METADATA_SupportedLinkProfiles header: numeric columns go through the parseInt helper, enum
 * columns through each enum's valueOf and the conformance column through a "bool" parse.
 */
package com.zebra.ASCII_SDK;

/**
 * One RF link profile. The enum columns hold the constant's name (e.g. MV_FM0, DR_64_3, PR_ASK,
 * SMI_MI); a number stays 0, a flag false and an enum null when its column is absent or blank.
 */
public class Response_SupportedLinkProfiles extends ResponseMsg {
    public int RFModeIndex;
    public int BDR;
    public ENUM_MODULATION M;
    public ENUM_FORWARD_LINK_MODULATION FLM;
    public int PIE;
    public int MinTari;
    public int MaxTari;
    public int StepTari;
    public ENUM_SPECTRAL_MASK_INDICATOR SpectralMaskIndicator;
    public boolean EPCHAGTCConformance;
    public ENUM_DEVIDE_RATIO DivideRatio;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
    }
    public static Response_SupportedLinkProfiles FromString(String str, MetaData mData) {
        METADATA_SupportedLinkProfiles metaData = (METADATA_SupportedLinkProfiles) mData;
        Response_SupportedLinkProfiles _Response = new Response_SupportedLinkProfiles();
        // The -1 limit keeps trailing blank columns, so every header index up to the last column
        // has an element.
        String[] tagFields = str.split(",", -1);
        // RFModeIndex is filled from the header's ModeIndex_index column.
        _Response.RFModeIndex = parseInt(tagFields, metaData.ModeIndex_index);
        _Response.BDR = parseInt(tagFields, metaData.BDR_index);
        _Response.PIE = parseInt(tagFields, metaData.PIE_index);
        _Response.MinTari = parseInt(tagFields, metaData.MinTari_index);
        _Response.MaxTari = parseInt(tagFields, metaData.MaxTari_index);
        _Response.StepTari = parseInt(tagFields, metaData.StepTari_index);
        String val = ASCIIUtil.GetField(tagFields, metaData.M_index);
        if (val != null) {
            // valueOf needs the exact, case-sensitive constant name, such as MV_FM0, and throws
            // IllegalArgumentException for any other text.
            _Response.M = ENUM_MODULATION.valueOf(val);
        }
        val = ASCIIUtil.GetField(tagFields, metaData.FLM_index);
        if (val != null) {
            _Response.FLM = ENUM_FORWARD_LINK_MODULATION.valueOf(val);
        }
        val = ASCIIUtil.GetField(tagFields, metaData.SpectralMaskIndicator_index);
        if (val != null) {
            _Response.SpectralMaskIndicator = ENUM_SPECTRAL_MASK_INDICATOR.valueOf(val);
        }
        val = ASCIIUtil.GetField(tagFields, metaData.DivideRatio_index);
        if (val != null) {
            _Response.DivideRatio = ENUM_DEVIDE_RATIO.valueOf(val);
        }
        val = ASCIIUtil.GetField(tagFields, metaData.EPCHAGTCConformance_index);
        if (val != null) {
            _Response.EPCHAGTCConformance = (Boolean) ASCIIUtil.ParseValueTypeFromString(val, "bool", "");
        }
        return _Response;
    }
    /**
     * Returns 0 when GetField gives null for an absent or blank column; otherwise the "int" parse
     * result is unboxed, so "640" gives 640.
     */
    private static int parseInt(String[] tagFields, int index) {
        String val = ASCIIUtil.GetField(tagFields, index);
        return val == null ? 0 : (Integer) ASCIIUtil.ParseValueTypeFromString(val, "int", "");
    }
}
