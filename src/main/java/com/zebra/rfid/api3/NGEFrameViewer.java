/*
 * Turns raw frames and parsed packets into one-line log text, reading the header the same way
 * Packets.frame builds it and showing types without BIN_PROT_REV.
 */
package com.zebra.rfid.api3;

import java.nio.charset.StandardCharsets;

/**
 * Renders NGE frames and packets as text for the log.
 */
public class NGEFrameViewer {
    /** The frame's type, length and payload, or why it is no frame; incoming marks frames from the reader. */
    public static String decodeFrame(byte[] frame, boolean incoming) {
        String direction = incoming ? " < " : " > ";
        // Eight bytes, the header plus the CRC, is the least a frame can have; anything shorter,
        // or with the wrong two sync bytes, is reported as not a frame.
        if (frame == null || frame.length < Packets.HEADER_LENGTH + Packets.CRC_LENGTH
                || frame[0] != Packets.SYNC1 || frame[1] != Packets.SYNC2)
            return direction + "not an NGE frame";
        // Type and length are big-endian, and masking each byte with 0xFF keeps it from
        // sign-extending.
        int type = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        int length = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        // The declared length must fit: a length of 3 needs at least 6 + 3 + 2 = 11 bytes.
        if (frame.length < Packets.HEADER_LENGTH + length + Packets.CRC_LENGTH)
            return direction + String.format("type 0x%03X truncated", Packets.baseType(type));
        byte[] payload = new byte[length];
        System.arraycopy(frame, Packets.HEADER_LENGTH, payload, 0, length);
        return direction + String.format("type 0x%03X length %d payload %s", Packets.baseType(type), length,
                API3NgeService.byteArrayToHexString(payload));
    }

    /** A text log packet's text; any other packet's type and payload. */
    public static String decodeNgePacket(NGE_packet_s packet) {
        // Packet payloads hold 0-255 ints, so each is narrowed back to a byte with the same bit
        // pattern, for example 200 becoming -56.
        byte[] payload = new byte[packet.payload.length];
        for (int i = 0; i < payload.length; i++)
            payload[i] = (byte) packet.payload[i];
        // Text log packets are shown as their UTF-8 text, every other type as hex.
        if (Packets.baseType(packet.type) == Packets.TEXT_LOG)
            return new String(payload, StandardCharsets.UTF_8);
        return String.format("type 0x%03X payload %s", Packets.baseType(packet.type), API3NgeService.byteArrayToHexString(payload));
    }
}
