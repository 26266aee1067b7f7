/*
 * Turns a tag report header into label positions. The header is split on commas once, and each of
 * eighteen labels is found as an exact element, independently of the others. Because a missing
 * label yields -1, every index must be checked before it is used as a list position. The
 * access-result labels sit among the tag fields in the same split, so one object serves inventory
 * reports and access results alike.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Header of the tag reports and access results of inventory, read, write, lock, kill, blockerase,
 * blockpermalock, execaccesssequence, the Gen2v2 commands, gettags and brandcheck. Labels (any
 * order, absent ones stay -1):
 * EPC: tag ID in hex; PC: hex; RSSI:, Phase:, Channel:, SeenCount:, FirstSeen:, LastSeen: decimal;
 * BrandId: true or false; G2V2Operation: the Gen2v2 command name; Response: the Gen2v2 reply data,
 * or NOT FOUND; Result: the Gen2v2 status.
 * One access result per operation: Operation: the operation's command name, MemBank: the memory
 * bank number, MemData: hex, Words: words written or erased, OpStatus: ok or the error text,
 * PermaLock: the permalock mask in hex. With several operations each of these holds one value per
 * operation, separated by ';'.
 */
class METADATA_TagData  extends MetaData
{

    /**
     * Each is the position of its label in the comma-split metadata, or -1 when absent.
     */
    public int EPC_index = -1;
    public int PC_index = -1;
    public int RSSI_index = -1;
    public int Phase_index = -1;
    public int Channel_index = -1;
    public int SeenCount_index = -1;
    public int FirstSeen_index = -1;
    public int LastSeen_index = -1;
    public int BrandId_index = -1;
    public int G2V2Operation_index = -1;
    public int Response_index = -1;
    public int Result_index = -1;
    public int Operation_index = -1;
    public int MemBank_index = -1;
    public int MemData_index = -1;
    public int Words_index = -1;
    public int OpStatus_index = -1;
    public int PermaLock_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.TAGDATA;
    }

    public static METADATA_TagData FromString(String str)
    {
        METADATA_TagData _Response = new METADATA_TagData();
        // A field is found only when its element equals the label exactly, so a header holding
        // "EPC:1234" as one element leaves EPC_index at -1. For "EPC:,PC:,RSSI:" the indexes are
        // 0, 1 and 2.
        List<String> metaDataFields = Arrays.asList(str.split(","));
        _Response.EPC_index = metaDataFields.indexOf("EPC:");
        _Response.PC_index = metaDataFields.indexOf("PC:");
        _Response.RSSI_index = metaDataFields.indexOf("RSSI:");
        _Response.Phase_index = metaDataFields.indexOf("Phase:");
        _Response.Channel_index = metaDataFields.indexOf("Channel:");
        _Response.SeenCount_index = metaDataFields.indexOf("SeenCount:");
        _Response.FirstSeen_index = metaDataFields.indexOf("FirstSeen:");
        _Response.LastSeen_index = metaDataFields.indexOf("LastSeen:");
        _Response.BrandId_index = metaDataFields.indexOf("BrandId:");
        // Exact matching keeps "G2V2Operation:" and "Operation:" apart, so each gets its own
        // position even though one label ends with the other.
        _Response.G2V2Operation_index = metaDataFields.indexOf("G2V2Operation:");
        // If a label repeats, indexOf keeps its first position; with "Response:,x,Response:"
        // Response_index is 0.
        _Response.Response_index = metaDataFields.indexOf("Response:");
        _Response.Result_index = metaDataFields.indexOf("Result:");
        _Response.Operation_index = metaDataFields.indexOf("Operation:");
        _Response.MemBank_index = metaDataFields.indexOf("MemBank:");
        _Response.MemData_index = metaDataFields.indexOf("MemData:");
        _Response.Words_index = metaDataFields.indexOf("Words:");
        _Response.OpStatus_index = metaDataFields.indexOf("OpStatus:");
        _Response.PermaLock_index = metaDataFields.indexOf("PermaLock:");
        return _Response;
    }
}
