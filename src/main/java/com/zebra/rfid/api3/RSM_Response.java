/*
 * Parses a flash reply, leaving status at ERROR unless every check passes.
 */
package com.zebra.rfid.api3;

import java.util.List;

/**
 * The reader's answer to an RSM_Command, in the same envelope: 0x02, length (payload size + 1), payload, two's complement
 * checksum (2) over length and payload. The payload is [flash opcode][status]; status 0 is success. A malformed answer,
 * or one to another flash opcode, gives status 17.
 */
public class RSM_Response {
    public static final byte ERROR = 17;
    public byte status = ERROR;

    public RSM_Response(List<Byte> response, byte flashOpcode) {
        if (response == null || response.size() < 6 || response.get(0) != 0x02)
            return;
        int len = response.get(1) & 0xFF;
        // Size must equal len + 3: start byte, length byte, len - 1 payload bytes and two checksum
        // bytes.
        if (response.size() != len + 3)
            return;
        int checksum = 0;
        for (int i = 1; i <= len; i++)
            checksum += response.get(i) & 0xFF;
        // E.g. bytes 02 03 05 00 FF F8: the sum over 03 05 00 is 8, its complement plus one is
        // 0xFFF8, matching the received pair; the final mask keeps a sum of 0 at 0.
        checksum = ((~checksum) & 0xFFFF) + 1;
        int received = ((response.get(len + 1) & 0xFF) << 8) | (response.get(len + 2) & 0xFF);
        if ((checksum & 0xFFFF) != received || response.get(2) != flashOpcode)
            return;
        status = response.get(3);
    }
}
