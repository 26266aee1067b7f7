/*
 * Maps each link-profile label to its position in a comma-separated reply header. The header is
 * split once and each label gets its own indexOf, so labels may come in any order and missing ones
 * stay -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : SupportedLinkProfiles
class METADATA_SupportedLinkProfiles  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int ModeIndex_index = -1;
    public int BDR_index = -1;
    public int M_index = -1;
    public int FLM_index = -1;
    public int PIE_index = -1;
    public int MinTari_index = -1;
    public int MaxTari_index = -1;
    public int StepTari_index = -1;
    public int SpectralMaskIndicator_index = -1;
    public int EPCHAGTCConformance_index = -1;
    public int DivideRatio_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
    }

    public static METADATA_SupportedLinkProfiles FromString(String str)
    {
        METADATA_SupportedLinkProfiles _Response = new METADATA_SupportedLinkProfiles();
        // String.split drops trailing empty strings, so a header ending in ",," yields no elements
        // for them. A leading comma instead gives an empty first element and shifts every index by
        // one.
        List<String> metaDataFields = Arrays.asList(str.split(","));
        _Response.ModeIndex_index = metaDataFields.indexOf("ModeIndex:");
        _Response.BDR_index = metaDataFields.indexOf("BDR:");
        // Matching whole elements keeps short labels apart: "M:" matches only that exact element,
        // never "MinTari:" or "MaxTari:".
        _Response.M_index = metaDataFields.indexOf("M:");
        _Response.FLM_index = metaDataFields.indexOf("FLM:");
        _Response.PIE_index = metaDataFields.indexOf("PIE:");
        _Response.MinTari_index = metaDataFields.indexOf("MinTari:");
        _Response.MaxTari_index = metaDataFields.indexOf("MaxTari:");
        _Response.StepTari_index = metaDataFields.indexOf("StepTari:");
        _Response.SpectralMaskIndicator_index = metaDataFields.indexOf("SpectralMaskIndicator:");
        _Response.EPCHAGTCConformance_index = metaDataFields.indexOf("EPCHAGTCConformance:");
        _Response.DivideRatio_index = metaDataFields.indexOf("DivideRatio:");
        return _Response;
    }
}
