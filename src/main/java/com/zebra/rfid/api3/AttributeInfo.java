/*
 * Plain holder that Config.getAttribute creates fresh and has the wrapper fill. Each field starts
 * at its Java default, so a field left unset reads as 0 or null.
 */
package com.zebra.rfid.api3;

/**
 * A reader attribute as read back: its number, type, property, length, offset and value.
 */
public class AttributeInfo {
    private int attNum;
    private String type;
    private String propertyVal;
    private int length;
    /**
     * Stored as given; nothing here checks that offset and length fit within value.
     */
    private int offset;
    private String value;

    public int getAttNum() { return attNum; }

    public void setAttNum(int attNum) { this.attNum = attNum; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getPropertyVal() { return propertyVal; }

    public void setPropertyVal(String propertyVal) { this.propertyVal = propertyVal; }

    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
