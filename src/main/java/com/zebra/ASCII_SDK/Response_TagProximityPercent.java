/*
 * Reads a locate reply line into its proximity percentage and EPC, using the column indexes of
 * METADATA_TagProximityPercent. Both values stay strings, so nothing here checks the 0 to 100
 * range.
 */
package com.zebra.ASCII_SDK;

/**
 * The relative distance, 0 to 100, of a tag being located, and the tag's EPC when the reply has it. A field stays null when its column is absent or blank.
 */
public class Response_TagProximityPercent extends ResponseMsg {
    public String Proximitypercent;
    public String EPCId;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }
    public static Response_TagProximityPercent FromString(String str, MetaData mData) {
        METADATA_TagProximityPercent metaData = (METADATA_TagProximityPercent) mData;
        Response_TagProximityPercent _Response = new Response_TagProximityPercent();
        // The -1 limit keeps a blank trailing column, so a blank last EPC still has a slot.
        String[] tagFields = str.split(",", -1);
        _Response.Proximitypercent = ASCIIUtil.GetField(tagFields, metaData.ProximityPercent_index);
        _Response.EPCId = ASCIIUtil.GetField(tagFields, metaData.EPC_index);
        return _Response;
    }
}
