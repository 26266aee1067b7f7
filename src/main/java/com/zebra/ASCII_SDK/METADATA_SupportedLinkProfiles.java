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
        List<String> metaDataFeilds = Arrays.asList(str.split(","));
        _Response.ModeIndex_index = metaDataFeilds.indexOf("ModeIndex:");
        _Response.BDR_index = metaDataFeilds.indexOf("BDR:");
        _Response.M_index = metaDataFeilds.indexOf("M:");
        _Response.FLM_index = metaDataFeilds.indexOf("FLM:");
        _Response.PIE_index = metaDataFeilds.indexOf("PIE:");
        _Response.MinTari_index = metaDataFeilds.indexOf("MinTari:");
        _Response.MaxTari_index = metaDataFeilds.indexOf("MaxTari:");
        _Response.StepTari_index = metaDataFeilds.indexOf("StepTari:");
        _Response.SpectralMaskIndicator_index = metaDataFeilds.indexOf("SpectralMaskIndicator:");
        _Response.EPCHAGTCConformance_index = metaDataFeilds.indexOf("EPCHAGTCConformance:");
        _Response.DivideRatio_index = metaDataFeilds.indexOf("DivideRatio:");
        return _Response;
    }
}
