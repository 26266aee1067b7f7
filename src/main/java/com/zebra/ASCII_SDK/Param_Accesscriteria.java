package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One access criteria record: up to two tag patterns and whether each must match.
 */
public class Param_Accesscriteria {

    private ENUM_MEMORY_BANK filter1maskbank;
    private short filter1maskstartpos;
    private short filter1matchlength;
    private byte[] filter1data;
    private byte[] filter1mask;
    private boolean filter1domatch;
    private boolean filter1nomatch;
    private ENUM_MEMORY_BANK filter2maskbank;
    private short filter2maskstartpos;
    private short filter2matchlength;
    private byte[] filter2data;
    private byte[] filter2mask;
    private boolean filter2domatch;
    private boolean filter2nomatch;

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public Param_Accesscriteria() {
        _paramPresentDict.put("filter1maskbank", false);
        _paramPresentDict.put("filter1maskstartpos", false);
        _paramPresentDict.put("filter1matchlength", false);
        _paramPresentDict.put("filter1data", false);
        _paramPresentDict.put("filter1mask", false);
        _paramPresentDict.put("filter1domatch", false);
        _paramPresentDict.put("filter1nomatch", false);
        _paramPresentDict.put("filter2maskbank", false);
        _paramPresentDict.put("filter2maskstartpos", false);
        _paramPresentDict.put("filter2matchlength", false);
        _paramPresentDict.put("filter2data", false);
        _paramPresentDict.put("filter2mask", false);
        _paramPresentDict.put("filter2domatch", false);
        _paramPresentDict.put("filter2nomatch", false);
    }

    public ENUM_MEMORY_BANK getfilter1maskbank() {
        return filter1maskbank;
    }

    public void setfilter1maskbank(ENUM_MEMORY_BANK value) {
        if (value != null) {
            _paramPresentDict.put("filter1maskbank", true);
            filter1maskbank = value;
        }
    }

    public short getfilter1maskstartpos() {
        return filter1maskstartpos;
    }

    public void setfilter1maskstartpos(short value) {
        _paramPresentDict.put("filter1maskstartpos", true);
        filter1maskstartpos = value;
    }

    public short getfilter1matchlength() {
        return filter1matchlength;
    }

    public void setfilter1matchlength(short value) {
        _paramPresentDict.put("filter1matchlength", true);
        filter1matchlength = value;
    }

    public byte[] getfilter1data() {
        return filter1data;
    }

    public void setfilter1data(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("filter1data", true);
            filter1data = value;
        }
    }

    public byte[] getfilter1mask() {
        return filter1mask;
    }

    public void setfilter1mask(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("filter1mask", true);
            filter1mask = value;
        }
    }

    public boolean getfilter1domatch() {
        return filter1domatch;
    }

    public void setfilter1domatch(boolean value) {
        _paramPresentDict.put("filter1domatch", true);
        filter1domatch = value;
    }

    public boolean getfilter1nomatch() {
        return filter1nomatch;
    }

    public void setfilter1nomatch(boolean value) {
        _paramPresentDict.put("filter1nomatch", true);
        filter1nomatch = value;
    }

    public ENUM_MEMORY_BANK getfilter2maskbank() {
        return filter2maskbank;
    }

    public void setfilter2maskbank(ENUM_MEMORY_BANK value) {
        if (value != null) {
            _paramPresentDict.put("filter2maskbank", true);
            filter2maskbank = value;
        }
    }

    public short getfilter2maskstartpos() {
        return filter2maskstartpos;
    }

    public void setfilter2maskstartpos(short value) {
        _paramPresentDict.put("filter2maskstartpos", true);
        filter2maskstartpos = value;
    }

    public short getfilter2matchlength() {
        return filter2matchlength;
    }

    public void setfilter2matchlength(short value) {
        _paramPresentDict.put("filter2matchlength", true);
        filter2matchlength = value;
    }

    public byte[] getfilter2data() {
        return filter2data;
    }

    public void setfilter2data(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("filter2data", true);
            filter2data = value;
        }
    }

    public byte[] getfilter2mask() {
        return filter2mask;
    }

    public void setfilter2mask(byte[] value) {
        if (value != null) {
            _paramPresentDict.put("filter2mask", true);
            filter2mask = value;
        }
    }

    public boolean getfilter2domatch() {
        return filter2domatch;
    }

    public void setfilter2domatch(boolean value) {
        _paramPresentDict.put("filter2domatch", true);
        filter2domatch = value;
    }

    public boolean getfilter2nomatch() {
        return filter2nomatch;
    }

    public void setfilter2nomatch(boolean value) {
        _paramPresentDict.put("filter2nomatch", true);
        filter2nomatch = value;
    }

    /**
     * The set parameters as " .name value" nodes, to be appended to the owning command's text.
     */
    public String ToString() {
        StringBuilder sb = new StringBuilder();
        if (_paramPresentDict.get("filter1maskbank")) {
            sb.append(" " + ".filter1maskbank".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter1maskbank.getEnumValue());
        }
        if (_paramPresentDict.get("filter1maskstartpos")) {
            sb.append(" " + ".filter1maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter1maskstartpos);
        }
        if (_paramPresentDict.get("filter1matchlength")) {
            sb.append(" " + ".filter1matchlength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter1matchlength);
        }
        if (_paramPresentDict.get("filter1data")) {
            sb.append(" " + ".filter1data".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(filter1data, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("filter1mask")) {
            sb.append(" " + ".filter1mask".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(filter1mask, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("filter1domatch") && filter1domatch) {
            sb.append(" " + ".filter1domatch".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("filter1nomatch") && filter1nomatch) {
            sb.append(" " + ".filter1nomatch".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("filter2maskbank")) {
            sb.append(" " + ".filter2maskbank".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter2maskbank.getEnumValue());
        }
        if (_paramPresentDict.get("filter2maskstartpos")) {
            sb.append(" " + ".filter2maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter2maskstartpos);
        }
        if (_paramPresentDict.get("filter2matchlength")) {
            sb.append(" " + ".filter2matchlength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(filter2matchlength);
        }
        if (_paramPresentDict.get("filter2data")) {
            sb.append(" " + ".filter2data".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(filter2data, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("filter2mask")) {
            sb.append(" " + ".filter2mask".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((String) ASCIIUtil.ConvertArrayToString(filter2mask, "byteArray", "HEX"));
        }
        if (_paramPresentDict.get("filter2domatch") && filter2domatch) {
            sb.append(" " + ".filter2domatch".toLowerCase(Locale.ENGLISH));
        }
        if (_paramPresentDict.get("filter2nomatch") && filter2nomatch) {
            sb.append(" " + ".filter2nomatch".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     * Reads the parameters back from a command's text or from one part of it.
     */
    public void FromString(String str) {
        String[] nodes = str.split(",")[0].split("\\.");
        String value = ASCIIUtil.GetNodeValue(nodes, "filter1maskbank");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter1maskbank(ENUM_MEMORY_BANK.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter1maskstartpos");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter1maskstartpos((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter1matchlength");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter1matchlength((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter1data");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter1mask");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter1mask((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "filter1domatch")) {
            setfilter1domatch(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "filter1nomatch")) {
            setfilter1nomatch(true);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter2maskbank");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter2maskbank(ENUM_MEMORY_BANK.getEnum(value));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter2maskstartpos");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter2maskstartpos((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter2matchlength");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter2matchlength((Short) ASCIIUtil.ParseValueTypeFromString(value, "short", ""));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter2data");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter2data((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        value = ASCIIUtil.GetNodeValue(nodes, "filter2mask");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            setfilter2mask((byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX"));
        }
        if (ASCIIUtil.IsNodePresent(nodes, "filter2domatch")) {
            setfilter2domatch(true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "filter2nomatch")) {
            setfilter2nomatch(true);
        }
    }
}
