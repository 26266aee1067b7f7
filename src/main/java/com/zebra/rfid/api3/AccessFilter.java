/*
 * Keeps two tag patterns and a number saying how they combine. Both patterns start as new
 * TagPatternBase objects, so neither is null unless a caller replaces the public field.
 */
package com.zebra.rfid.api3;

/**
 * Chooses the tags an access operation works on by up to two patterns. A pattern without tag
 * pattern bytes is unused.
 */
public class AccessFilter {
    public TagPatternBase TagPatternA = new TagPatternBase();
    public TagPatternBase TagPatternB = new TagPatternBase();
    /**
     * Starts at 0, so a new filter combines the patterns as A and B until the setter changes it.
     */
    private int accessFilterMatchPattern;

    /**
     * How the two patterns combine: 0 A and B, 1 not A and B, 2 neither A nor B, 3 A and not B,
     * 4 A alone.
     */
    public Integer getAccessFilterMatchPattern() {
        // Autoboxed from the int field, so the result is never null.
        return accessFilterMatchPattern;
    }

    public void setAccessFilterMatchPattern(int accessFilterMatchPattern) {
        this.accessFilterMatchPattern = accessFilterMatchPattern;
    }
}
