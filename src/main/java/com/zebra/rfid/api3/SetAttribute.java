/*
 * Holds one attribute write: number, type, text value and offset, each behind an accessor that
 * stores what it is given with no check. Numbers start at 0 and the strings at null until set.
 */
package com.zebra.rfid.api3;

/**
 * A reader attribute to write: its number, type (e.g. "B"), value as text and offset.
 */
public class SetAttribute {
    private int attnum;
    private String atttype;
    private String attvalue;
    private int offset;

    public int getAttnum() { return attnum; }

    public void setAttnum(int attnum) { this.attnum = attnum; }

    public String getAtttype() { return atttype; }

    public void setAtttype(String atttype) { this.atttype = atttype; }

    public String getAttvalue() { return attvalue; }

    public void setAttvalue(String attvalue) { this.attvalue = attvalue; }

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }
}
