package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames a raw record as 0x02, a length byte, the data and a 2-byte checksum. The checksum covers
 * the length byte and the data, but not the 0x02.
 */
public class RSM_Command 
{
    public int[] TxPacket;
    public byte rsmOpcode;
    public byte flashOpcode;
	
	/**
	 * The record needs at least 5 bytes, or the opcode reads throw IndexOutOfBoundsException. The
	 * opcodes come from the raw record, not the framed packet.
	 */
	public RSM_Command(List<Byte> record)
	{
        TxPacket = FormatPacket(record);
        rsmOpcode = record.get(2);
        flashOpcode = record.get(4);
    }
	
	
	private int[] FormatPacket(List<Byte> packet) 
    {
        // Calculate checksum (simple sum)
        // and pre-pend header, length, and data
        // copy into new array along with
        // 2-byte checksum
        int len;
        int checksum = 0;
        List<Byte> data = new ArrayList<Byte>();

        // Start header
        data.add((byte)(0x02));
        
        // Length
        len = (byte)(packet.size()+1);
        // The length is the data size plus 1 and fits in one byte. A 255-byte record wraps the
        // length to 0.
        checksum += (len & 0xFF);
        data.add((byte)len);
        
        // Embedded data
        for(byte ele:packet)
        {
        	checksum += (ele & 0xFF);
        	data.add(ele);
        }
        
        // Checksum
        checksum = ((~checksum) & 0xFFFF)+1;    // Checksum is 2's complement
        // For data {1,2,3} the sum is 4+1+2+3=10, which gives 0xFFF6, sent as 0xFF then 0xF6.
        // Length, data and checksum add up to 0 modulo 0x10000.
        data.add((byte)(checksum >> 8));
        data.add((byte)(checksum & 0xFF));
        int[] byteResult = new int[data.size()];
    	for (int i = 0; i < data.size(); ++i) {
    	    // Masking with 0xFF yields values 0 to 255 instead of negative bytes.
    	    byteResult[i] = data.get(i) & 0xFF;
    	}
        return byteResult;
    }
}
