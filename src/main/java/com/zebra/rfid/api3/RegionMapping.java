/*
 * Builds a fixed lookup from 22 region names to a code and a name joined by one comma, filled once
 * by the static initializer when the class loads. Keys must match exactly, case and spacing
 * included, and HashMap.get returns null for any other name. For example, "Hong Kong" maps to
 * "HKG,Hong Kong", and splitting at its only comma gives HKG and Hong Kong.
 */
package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Maps the region names the management channel receives to "code,name": the reader's region code
 * (ISO 3166-1 alpha-3, or EU for the European Union) and the region's name.
 */
public class RegionMapping {
    public static final HashMap<String, String> regionMap = new HashMap<String, String>();

    static {
        regionMap.put("United States", "USA,United States");
        regionMap.put("Canada", "CAN,Canada");
        regionMap.put("Mexico", "MEX,Mexico");
        regionMap.put("Brazil", "BRA,Brazil");
        regionMap.put("Argentina", "ARG,Argentina");
        // EU is the only two-letter code; every other value starts with three letters.
        regionMap.put("European Union", "EU,European Union");
        regionMap.put("United Kingdom", "GBR,United Kingdom");
        regionMap.put("Switzerland", "CHE,Switzerland");
        regionMap.put("Norway", "NOR,Norway");
        regionMap.put("Turkey", "TUR,Turkey");
        regionMap.put("Russia", "RUS,Russia");
        regionMap.put("India", "IND,India");
        regionMap.put("China", "CHN,China");
        regionMap.put("Japan", "JPN,Japan");
        regionMap.put("South Korea", "KOR,South Korea");
        regionMap.put("Taiwan", "TWN,Taiwan");
        regionMap.put("Hong Kong", "HKG,Hong Kong");
        regionMap.put("Singapore", "SGP,Singapore");
        regionMap.put("Australia", "AUS,Australia");
        regionMap.put("New Zealand", "NZL,New Zealand");
        regionMap.put("South Africa", "ZAF,South Africa");
        regionMap.put("Israel", "ISR,Israel");
    }
}
