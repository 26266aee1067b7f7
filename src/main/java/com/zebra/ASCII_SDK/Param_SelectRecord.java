/*
 * Holds one select record as plain fields plus two truncate flags, writes them as nodes in a fixed
 * order and reads them back by node name. ToString always writes the two shorts, so an unset start
 * position or length goes out as 0, while the bank, pattern, target and action are left out while
 * null. FromString parses each present node on its own, then sets each flag from whether its node
 * is present.
 */
package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One select record (pre-filter): the pattern to match in a memory bank and what matching tags
 * get. Written as " .maskbank epc .maskstartpos 32 .matchpattern 3034 .matchlength 16 .target 0
 * .action 4" plus " .notruncate" or " .dotruncate" when set; the pattern is a nibble array written
 * as hex.
 */
public class Param_SelectRecord
{
    private ENUM_MEMORY_BANK maskBank;

    private short maskStartPos;

    private byte[] matchPattern;

    private short matchLength;

    private ENUM_TARGET target;

    private ENUM_ACTION action;

    /**
     * Flags in written order. A flag is written as " .name" when true and is read back true when
     * its node is present.
     */
    private Map<String, Boolean> _flags = new LinkedHashMap<String, Boolean>();

    public Param_SelectRecord()
    {
        // Both keys are put here so getDoTruncate never unboxes null; the two flags are
        // independent and both are written when both are true.
        _flags.put("notruncate", false);
        _flags.put("dotruncate", false);
    }

    public ENUM_MEMORY_BANK getMaskBank()
    {
        return maskBank;
    }

    public void setMaskBank(ENUM_MEMORY_BANK value)
    {
        maskBank = value;
    }

    /**
     * The bit in the bank where matching starts.
     */
    public short getMaskStartPos()
    {
        return maskStartPos;
    }

    public void setMaskStartPos(short value)
    {
        maskStartPos = value;
    }

    /**
     * The pattern as a nibble array, one element per hex digit.
     */
    public byte[] getMatchPattern()
    {
        // Returns the stored array itself, not a copy, so changes to it show in the next ToString.
        return matchPattern;
    }

    public void setMatchPattern(byte[] value)
    {
        // Keeps the array passed in without copying it.
        matchPattern = value;
    }

    /**
     * The number of pattern bits to match.
     */
    public short getMatchLength()
    {
        // The pattern "3034" is four nibbles of four bits, so matching all of it needs 16, as in
        // the class example.
        return matchLength;
    }

    public void setMatchLength(short value)
    {
        matchLength = value;
    }

    public ENUM_TARGET getTarget()
    {
        return target;
    }

    public void setTarget(ENUM_TARGET value)
    {
        target = value;
    }

    public ENUM_ACTION getAction()
    {
        return action;
    }

    public void setAction(ENUM_ACTION value)
    {
        action = value;
    }

    public void setNoTruncate(boolean value)
    {
        _flags.put("notruncate", value);
    }

    public boolean getDoTruncate()
    {
        return _flags.get("dotruncate");
    }

    public void setDoTruncate(boolean value)
    {
        _flags.put("dotruncate", value);
    }

    /**
     * The record's nodes, each as " .name value"; unset objects are left out.
     */
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        if (maskBank != null)
        {
            // The bank is written as its getEnumValue text, which FromString reads back with
            // ENUM_MEMORY_BANK.getEnum.
            sb.append(" .maskbank ").append(maskBank.getEnumValue());
        }
        sb.append(" .maskstartpos ").append(maskStartPos);
        if (matchPattern != null)
        {
            sb.append(" .matchpattern ").append(ASCIIUtil.ConvertArrayToString(matchPattern, "byteArray", "HEX"));
        }
        sb.append(" .matchlength ").append(matchLength);
        if (target != null)
        {
            sb.append(" .target ").append(target.getEnumValue());
        }
        if (action != null)
        {
            sb.append(" .action ").append(action.getEnumValue());
        }
        // The flags come last, after the action, in the constructor's order.
        ASCIIUtil.AppendFlags(sb, _flags);
        return sb.toString();
    }

    /**
     * Reads the record from its own nodes; a missing or blank node keeps the earlier value.
     */
    public void FromString(String[] nodes)
    {
        String value = ASCIIUtil.GetNodeValue(nodes, "maskbank");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            maskBank = ENUM_MEMORY_BANK.getEnum(value);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "maskstartpos");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            // The parse result is cast to Short and unboxed; a result of another type throws
            // ClassCastException.
            maskStartPos = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short", "");
        }
        value = ASCIIUtil.GetNodeValue(nodes, "matchpattern");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            matchPattern = (byte[])ASCIIUtil.ParseArrayFromString(value, "byteArray", "HEX");
        }
        value = ASCIIUtil.GetNodeValue(nodes, "matchlength");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            matchLength = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short", "");
        }
        value = ASCIIUtil.GetNodeValue(nodes, "target");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            target = ENUM_TARGET.getEnum(value);
        }
        value = ASCIIUtil.GetNodeValue(nodes, "action");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            action = ENUM_ACTION.getEnum(value);
        }
        // Unlike the fields above, both flags are reset from these nodes, so a flag missing here
        // ends false.
        ASCIIUtil.ParseFlagsFromNodes(nodes, _flags);
    }
}
