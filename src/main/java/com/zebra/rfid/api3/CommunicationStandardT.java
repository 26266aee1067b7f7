/*
 * Declares integer codes for radio regulatory standards, from 0 for unspecified up to 9, and a
 * wrapper type that pairs a display name with one of those codes; equals(int) compares the wrapper
 * against a raw code, and toString returns the name.
 */
package com.zebra.rfid.api3;

public class CommunicationStandardT {

    /**
     * Unspecified
     */
    public static final int UNSPECIFIED = 0;

    /**
     * FCC part 15
     */
    public static final int US_FCC_PART_15 = 1;

    /**
     * ETSI 302.208
     */
    public static final int ETSI_302_208 = 2;

    /**
     * ETSI 300.220
     */
    public static final int ETSI_300_220 = 3;

    /**
     * Australia LIPD 1W
     */
    public static final int AUSTRALIA_LIPD_1W = 4;

    /**
     * Australia LIPD 4W
     */
    public static final int AUSTRALIA_LIPD_4W = 5;

    /**
     * Japan ARIB STD T89
     */
    public static final int JAPAN_ARIB_STD_T89 = 6;

    /**
     * Hongkong OFTA 1049
     */
    public static final int HONGKONG_OFTA_1049 = 7;

    /**
     * Taiwan DGT LP0002
     */
    public static final int TAIWAN_DGT_LP0002= 8;

    /**
     * KoreaMICArticle52
     */
    public static final int KOREA_MIC_ARTICLE_5_2 = 9;

    /**
     * Holds the numeric code, which matches one of the constants above; getValue and equals(int)
     * both read it.
     */
    public final int ordinal;
    private final String name;

    /**
     * The constructor is private, so instances can only be created inside this class.
     */
    private CommunicationStandardT(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int getValue() {
        return this.ordinal;
    }

    /**
     * This overloads rather than overrides Object.equals, so equals(Object) still compares by
     * identity; only a plain int argument is matched against ordinal.
     */
    public boolean equals(int e) {
        return e == this.ordinal;
    }

    public String toString() {
        return this.name;
    }

}
