package com.zebra.rfid.api3;

import java.util.ArrayList;

class GenericUtil {
    /**
     * Splits the data into its elemental tokens.
     *
     * @param dataToSplit		string to split
     * @param delimiter		string to split at
     */
    public static String[] split(String dataToSplit, String delimiter) {
        // Empty tokens are dropped, so "a,,b," split on "," gives ["a","b"] and an empty input
        // gives an empty array. The delimiter must be non-empty.
        int beginIndex = 0;

        ArrayList stringArrayList = new ArrayList();
        while (true) {
            final int nextIndexOfDelim = dataToSplit.indexOf(delimiter, beginIndex);
            if (nextIndexOfDelim == -1) //indexOf will return -1 if there were no more delimiters found.
            {
                final String endString = dataToSplit.substring(beginIndex);
                if (endString.length() > 0) //if empty string, don't add it to the list
                {
                    stringArrayList.add(endString);
                }
                break;
            }
            final String string = dataToSplit.substring(beginIndex, nextIndexOfDelim);
            // The whole delimiter is skipped, so matches never overlap. For example, "aaa" split
            // on "aa" gives ["a"].
            beginIndex = nextIndexOfDelim + delimiter.length();
            if (string.length() > 0) //if empty string, don't add it to the list
            {
                stringArrayList.add(string);
            }
        }
        String[] splitData = new String[stringArrayList.size()];
        for (int i = 0; i < splitData.length; i++) {
            splitData[i] = (String) stringArrayList.get(i);
        }

        return splitData;
    }
}
