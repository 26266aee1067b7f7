/*
 * Feeds QueuingPackets one byte stream split over two addData calls. It checks that framing skips
 * junk, drops a corrupt frame, sends the tag report to the inventory queue and keeps the command
 * reply for lookup by type.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class QueuingPacketsTest {

    @Test
    public void framesAreFoundAcrossReadsAndRoutedWhileBadOnesAreDropped() throws Exception {
        QueuingPackets packets = new QueuingPackets(null, null);
        byte[] tag = Packets.frame(Packets.TAG_REPORT_FIRST, new byte[]{(byte) 0x8D, 1, 2});
        byte[] bad = Packets.frame(Packets.GPI_EVENT, new byte[]{1, 1});
        // Flipping one bit near the end spoils this frame, so it is dropped.
        bad[bad.length - 2] ^= 0x40;
        byte[] reply = Packets.frame(Packets.GET_VERSION, new byte[]{0});
        byte[] stream = concat(new byte[]{0x11, (byte) 0xAA}, bad, tag, reply);

        // The first chunk ends four bytes into the tag frame (two junk bytes, then the bad frame,
        // then four), so no packet is complete yet.
        int split = 2 + bad.length + 4;
        packets.addData(Arrays.copyOfRange(stream, 0, split));
        assertNull(packets.getInventoryDataQueuePacket());
        packets.addData(Arrays.copyOfRange(stream, split, stream.length));

        NGE_packet_s report = packets.getInventoryDataQueuePacket();
        assertEquals(Packets.TAG_REPORT_FIRST | Packets.BIN_PROT_REV, report.type);
        assertEquals(3, report.length);
        assertEquals(0x8D, report.payload[0]);
        // The version reply is not in the inventory queue but is found through the reply lookup.
        assertNull(packets.getInventoryDataQueuePacket());
        assertNotNull(packets.getCommandReply(Packets.GET_VERSION, 100));
    }

    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            int start = all.length;
            all = Arrays.copyOf(all, start + part.length);
            System.arraycopy(part, 0, all, start, part.length);
        }
        return all;
    }
}
