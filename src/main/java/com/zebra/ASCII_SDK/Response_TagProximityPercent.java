package com.zebra.ASCII_SDK;

/**
 * The relative distance, 0 to 100, of the tag being located. A field stays null when its column is absent or blank.
 */
public class Response_TagProximityPercent extends ResponseMsg {
    public String Proximitypercent;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }
    public static Response_TagProximityPercent FromString(String str, MetaData mData) {
        METADATA_TagProximityPercent metaData = (METADATA_TagProximityPercent) mData;
        Response_TagProximityPercent _Response = new Response_TagProximityPercent();
        String[] tagFields = str.split(",", -1);
        _Response.Proximitypercent = ASCIIUtil.GetField(tagFields, metaData.ProximityPercent_index);
        return _Response;
    }
}
