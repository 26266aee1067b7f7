/*
 * Groups the parameters of four Gen2v2 tag operations into one object, with one nested holder per
 * operation. Each holder is a plain bean whose get/set pairs store and return values unchanged,
 * with no range or consistency checks. The outer object creates one holder of each kind up front,
 * so a caller fills the holder for the operation it runs and leaves the others at their defaults:
 * zero, false or null.
 */
package com.zebra.rfid.api3;

/**
 * Parameters of the Gen2v2 operations: authenticate, read buffer, untraceable and crypto.
 */
public class Gen2v2Params {
    /**
     * All four holders are created with this object, so callers can set fields without creating
     * them first; the fields are public and not final, so a caller can replace a holder.
     */
    public AuthenticateParams m_authenticateParams = new AuthenticateParams();
    public ReadBufferParams m_readBufferParams = new ReadBufferParams();
    public UntraceableParams m_untraceableParams = new UntraceableParams();
    public CryptoParams m_cryptoParams = new CryptoParams();

    /**
     * Authenticate parameters: a hex message with its bit length, a crypto suite value, a response
     * length and four flags, all zero, false or null until set.
     */
    public static class AuthenticateParams {
        private String msgData;
        /**
         * Kept separately from msgData; nothing here checks that they agree, e.g. the hex text
         * "ABCD" is 16 bits, and setting 12 is stored as given.
         */
        private int msgLen;
        private int cs;
        private int respLen;
        /**
         * Four independent booleans, all false by default; no setter clears another, so any
         * combination can be stored, including setting increspLen and excrespLen together.
         */
        private boolean sentResp;
        private boolean storeResp;
        private boolean increspLen;
        private boolean excrespLen;

        /**
         * The message as hex text.
         */
        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }

        /**
         * Message length in bits.
         */
        public int getMsgLen() {
            return msgLen;
        }

        public void setMsgLen(int msgLen) {
            this.msgLen = msgLen;
        }

        /**
         * The crypto suite indicator.
         */
        public int getCS() {
            return cs;
        }

        public void setCS(int cs) {
            this.cs = cs;
        }

        public int getRespLen() {
            return respLen;
        }

        public void setRespLen(int respLen) {
            this.respLen = respLen;
        }

        public boolean getSentResp() {
            return sentResp;
        }

        public void setSentResp(boolean sentResp) {
            this.sentResp = sentResp;
        }

        public boolean getStoreResp() {
            return storeResp;
        }

        public void setStoreResp(boolean storeResp) {
            this.storeResp = storeResp;
        }

        public boolean getIncrespLen() {
            return increspLen;
        }

        public void setIncrespLen(boolean increspLen) {
            this.increspLen = increspLen;
        }

        public boolean getExcrespLen() {
            return excrespLen;
        }

        public void setExcrespLen(boolean excrespLen) {
            this.excrespLen = excrespLen;
        }
    }

    /**
     * Read-buffer parameters: an access password, a word pointer and a bit count.
     */
    public static class ReadBufferParams {
        /**
         * Held in a long, so an unsigned 32-bit password such as 0xFFFFFFFFL keeps its positive
         * value 4294967295 instead of becoming -1 as an int would.
         */
        private long password;
        /**
         * wordPtr and bitCount are stored as given; nothing checks them against each other or
         * against any buffer size.
         */
        private int wordPtr;
        private int bitCount;

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public int getWordPtr() {
            return wordPtr;
        }

        public void setWordPtr(int wordPtr) {
            this.wordPtr = wordPtr;
        }

        public int getBitCount() {
            return bitCount;
        }

        public void setBitCount(int bitCount) {
            this.bitCount = bitCount;
        }
    }

    /**
     * Untraceable parameters: a password, an assert flag, EPC show and hide flags with a length, a
     * TID choice, user-memory show and hide flags, and a range.
     */
    public static class UntraceableParams {
        /**
         * Uses the same long password form as ReadBufferParams.
         */
        private long password;
        private boolean assertu;
        /**
         * showEpc and hideEpc are separate booleans, so both can be true at once; this holder does
         * not resolve the pair.
         */
        private boolean showEpc;
        private boolean hideEpc;
        private int epcLen;
        /**
         * tid and range are enum references that stay null until set, unlike the primitive fields,
         * which default to 0 or false.
         */
        private UNTRACEABLE_TID tid;
        /**
         * showUser and hideUser are independent in the same way as the EPC pair.
         */
        private boolean showUser;
        private boolean hideUser;
        private UNTRACEABLE_RANGE range;

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public boolean getAssertu() {
            return assertu;
        }

        public void setAssertu(boolean assertu) {
            this.assertu = assertu;
        }

        public boolean getShowEpc() {
            return showEpc;
        }

        public void setShowEpc(boolean showEpc) {
            this.showEpc = showEpc;
        }

        public boolean getHideEpc() {
            return hideEpc;
        }

        public void setHideEpc(boolean hideEpc) {
            this.hideEpc = hideEpc;
        }

        /**
         * The EPC length (in words) the tag shows.
         */
        public int getEpcLen() {
            return epcLen;
        }

        /**
         * Stored without a range check.
         */
        public void setEpcLen(int epcLen) {
            this.epcLen = epcLen;
        }

        public UNTRACEABLE_TID getTid() {
            return tid;
        }

        public void setTid(UNTRACEABLE_TID tid) {
            this.tid = tid;
        }

        public boolean getShowUser() {
            return showUser;
        }

        public void setShowUser(boolean showUser) {
            this.showUser = showUser;
        }

        public boolean getHideUser() {
            return hideUser;
        }

        public void setHideUser(boolean hideUser) {
            this.hideUser = hideUser;
        }

        public UNTRACEABLE_RANGE getRange() {
            return range;
        }

        public void setRange(UNTRACEABLE_RANGE range) {
            this.range = range;
        }
    }

    /**
     * Crypto parameters: a password, key ID, profile, protection mode, offset, block count, hex
     * challenge and two custom flags.
     */
    public static class CryptoParams {
        private long password;
        private int keyId;
        /**
         * profile and protMode are raw ints; nothing here maps them to named values.
         */
        private int profile;
        private int protMode;
        /**
         * offset and blockCount are stored unchecked.
         */
        private int offset;
        private int blockCount;
        /**
         * Hex text with no length field of its own, unlike the authenticate message; null until
         * set.
         */
        private String challenge;
        /**
         * incCustom and excCustom are independent, so both can be true at once.
         */
        private boolean incCustom;
        private boolean excCustom;

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public int getProfile() {
            return profile;
        }

        public void setProfile(int profile) {
            this.profile = profile;
        }

        public int getProtMode() {
            return protMode;
        }

        public void setProtMode(int protMode) {
            this.protMode = protMode;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getBlockCount() {
            return blockCount;
        }

        public void setBlockCount(int blockCount) {
            this.blockCount = blockCount;
        }

        /**
         * The challenge as hex text.
         */
        public String getChallenge() {
            return challenge;
        }

        public void setChallenge(String challenge) {
            this.challenge = challenge;
        }

        public boolean getIncCustom() {
            return incCustom;
        }

        public void setIncCustom(boolean incCustom) {
            this.incCustom = incCustom;
        }

        public boolean getExcCustom() {
            return excCustom;
        }

        public void setExcCustom(boolean excCustom) {
            this.excCustom = excCustom;
        }
    }
}
