/*
 * Holds how tag data is stored and reported. By default all fields are reported, up to 4096 tags
 * are kept and tags are not discarded on inventory stop. The values are only stored here.
 */
package com.zebra.rfid.api3;

/**
 * Which fields the reader reports with each tag, and how many tags the host keeps.
 */
public class TagStorageSettings {
    /**
     * The default of ALL_TAG_FIELDS means a new instance asks for every field; the setter replaces
     * the array by reference.
     */
    private TAG_FIELD[] tagFields = {TAG_FIELD.ALL_TAG_FIELDS};
    /**
     * No range check is made, so zero or a negative count is stored as given.
     */
    private int maxTagCount = 4096;
    private boolean discardTagsOnInventoryStop;

    public TAG_FIELD[] getTagFields() {
        return tagFields;
    }

    public void setTagFields(TAG_FIELD[] tagFields) {
        this.tagFields = tagFields;
    }

    public int getMaxTagCount() {
        return maxTagCount;
    }

    public void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }

    /**
     * Setter without a get prefix and without a matching getter; the flag defaults to false.
     */
    public void discardTagsOnInventoryStop(boolean discardTagsOnInventoryStop) {
        this.discardTagsOnInventoryStop = discardTagsOnInventoryStop;
    }
}
