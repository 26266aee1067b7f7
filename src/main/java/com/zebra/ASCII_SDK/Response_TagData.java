/*
 * Turns one comma-separated tag report line into a Response_TagData. FromString casts the metadata
 * to METADATA_TagData to learn each column's index, and copies the plain columns into string
 * fields. The access columns each hold a ';'-separated list, and the helper values splits them
 * into entries. Position i of every list then becomes the fields of the i-th TagAccessOperation,
 * one per entry of the Operation column.
 */
package com.zebra.ASCII_SDK;

/**
 * One tag report or access result (labels in METADATA_TagData). A field stays null when its column
 * is absent or blank; tagAcessOprations stays null when the line carries no access result.
 */
public class Response_TagData extends ResponseMsg {
    public String EPCId;
    public String PC;
    public String RSSI;
    public String Phase;
    public String ChannelIndex;
    public String TagSeenCount;
    public String Firstseentime;
    public String Lastseentime;
    public String BrandIdStatus;
    public String g2v2Accessoperation;
    public String response;
    public String result;
    /**
     * Holds one entry per value of the Operation column, in the same order.
     */
    public TagAccessOperation[] tagAcessOprations;

    /**
     * The result of one access operation on the tag.
     */
    public static class TagAccessOperation {
        public String opration;
        /**
         * Stays null when the bank list has no value at this position; otherwise it holds the
         * value parsed as an int.
         */
        public Integer memoryBank;
        public String memoryBankData;
        /**
         * Stays 0 when the words list has no value at this position.
         */
        public int wordsOperationSucceeded;
        public String operationStatus;
        public String BlockPermaLocakResult;
    }

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGDATA;
    }

    public static Response_TagData FromString(String str, MetaData mData) {
        // If mData is any other MetaData subtype, this cast throws ClassCastException.
        METADATA_TagData metaData = (METADATA_TagData) mData;
        Response_TagData _Response = new Response_TagData();
        // Splitting with limit -1 keeps empty trailing columns in the array.
        String[] tagFields = str.split(",", -1);
        _Response.EPCId = ASCIIUtil.GetField(tagFields, metaData.EPC_index);
        _Response.PC = ASCIIUtil.GetField(tagFields, metaData.PC_index);
        _Response.RSSI = ASCIIUtil.GetField(tagFields, metaData.RSSI_index);
        _Response.Phase = ASCIIUtil.GetField(tagFields, metaData.Phase_index);
        _Response.ChannelIndex = ASCIIUtil.GetField(tagFields, metaData.Channel_index);
        _Response.TagSeenCount = ASCIIUtil.GetField(tagFields, metaData.SeenCount_index);
        _Response.Firstseentime = ASCIIUtil.GetField(tagFields, metaData.FirstSeen_index);
        _Response.Lastseentime = ASCIIUtil.GetField(tagFields, metaData.LastSeen_index);
        _Response.BrandIdStatus = ASCIIUtil.GetField(tagFields, metaData.BrandId_index);
        _Response.g2v2Accessoperation = ASCIIUtil.GetField(tagFields, metaData.G2V2Operation_index);
        _Response.response = ASCIIUtil.GetField(tagFields, metaData.Response_index);
        _Response.result = ASCIIUtil.GetField(tagFields, metaData.Result_index);

        // One operation per ';'-separated value of the Operation column; the other access columns
        // give the value at the same position.
        String operations = ASCIIUtil.GetField(tagFields, metaData.Operation_index);
        if (operations != null) {
            // The -1 limit keeps empty entries so positions stay aligned: "read;;lock" gives three
            // operations, the middle one empty, and the third still pairs with the third bank and
            // data values.
            String[] names = operations.split(";", -1);
            // A column with no value becomes an empty array rather than null, so the lookups below
            // index an array that has no entries.
            String[] banks = values(tagFields, metaData.MemBank_index);
            String[] data = values(tagFields, metaData.MemData_index);
            String[] words = values(tagFields, metaData.Words_index);
            String[] status = values(tagFields, metaData.OpStatus_index);
            String[] permaLock = values(tagFields, metaData.PermaLock_index);
            _Response.tagAcessOprations = new TagAccessOperation[names.length];
            // Only the Operation column sets the count; values in the other lists past
            // names.length are never read.
            for (int i = 0; i < names.length; i++) {
                TagAccessOperation op = new TagAccessOperation();
                op.opration = ASCIIUtil.GetField(names, i);
                String bank = ASCIIUtil.GetField(banks, i);
                if (bank != null) {
                    op.memoryBank = (Integer) ASCIIUtil.ParseValueTypeFromString(bank, "int", "");
                }
                op.memoryBankData = ASCIIUtil.GetField(data, i);
                String count = ASCIIUtil.GetField(words, i);
                if (count != null) {
                    op.wordsOperationSucceeded = (Integer) ASCIIUtil.ParseValueTypeFromString(count, "int", "");
                }
                op.operationStatus = ASCIIUtil.GetField(status, i);
                op.BlockPermaLocakResult = ASCIIUtil.GetField(permaLock, i);
                _Response.tagAcessOprations[i] = op;
            }
        }
        return _Response;
    }

    /**
     * Splits one access column on ';' and keeps empty entries; a column with no value gives an
     * empty array, never null.
     */
    private static String[] values(String[] tagFields, int index) {
        String val = ASCIIUtil.GetField(tagFields, index);
        return val == null ? new String[0] : val.split(";", -1);
    }
}
