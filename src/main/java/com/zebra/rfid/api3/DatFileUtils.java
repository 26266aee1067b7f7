/*
 * Copies a boxed byte list into a primitive array and checksums it with Packets.crc.
 */
package com.zebra.rfid.api3;

import java.util.List;

/**
 * Checks on .dat firmware files.
 */
public class DatFileUtils {
    /** CRC-16 of the file's content, as the file's last two bytes carry it (the NGE frame CRC). */
    public int ComputeCRC(List<Byte> content) {
        // If the list holds a null element, the unboxing assignment throws NullPointerException;
        // an empty list gives a zero-length array.
        byte[] bytes = new byte[content.size()];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = content.get(i);
        return Packets.crc(bytes, 0, bytes.length);
    }
}
