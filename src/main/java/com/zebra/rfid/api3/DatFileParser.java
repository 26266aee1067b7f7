/*
 * Reads a DAT firmware file and turns it into a list of RSM_Command packets. The file starts with
 * a 4-byte product ID and a 4-byte release level. These are followed by records, each with a
 * length byte, three padding bytes and that many data bytes, and the list ends with a zero length
 * byte and a 2-byte CRC. The CRC is recomputed over the same bytes, with padding counted as zeros;
 * on a mismatch no records are kept. Parsing runs in the constructor, which swallows read errors.
 */
package com.zebra.rfid.api3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class DatFileParser {
    private int fileLength;
    public String ProductId;
    public String ReleaseLevel;
    public List<RSM_Command> Packets;
    public int crc;
    public int numPackets;
    /**
     * Holds the whole file; ParseRecords walks it with byteArrPos.
     */
    byte[] bytesRead;
    /**
     * Collects the bytes the CRC is computed over: the header, each length byte (including the
     * terminating zero), zeros for the padding, and the record data, but not the CRC bytes
     * themselves.
     */
    private final List<Byte> FileContent = new ArrayList<>();
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(DatFileParser.class.toString());

    /**
     * A missing file, I/O errors and a truncated file are swallowed, so Packets stays null.
     */
    public DatFileParser(String fileName) {
        // This is only an existence check; a directory also passes, and Files.readAllBytes then
        // throws an IOException that is caught below.
        if (isFilenameValid(fileName)) {
            try {
                initialize(fileName);
            } catch (IOException | ArrayIndexOutOfBoundsException ioException) {
            }
        } else {
            try {
                // The exception is caught at once, so a missing file leaves Packets null and
                // numPackets 0, and nothing reaches the caller.
                throw new FileNotFoundException("This file was not found.");
            } catch (FileNotFoundException fileNotFoundException) {
            }
        }

    }

    //File name validation
    public boolean isFilenameValid(String file) {
        File f = new File(file);
        if (f.exists())
            return true;
        else
            return false;
    }

    public void initialize(String fileName) throws IOException {
        File f = new File(fileName);
        bytesRead = Files.readAllBytes(f.toPath());
        // Packets is assigned only after the whole file has been read.
        Packets = FinalRecords();

    }

    private List<List<Byte>> ParseRecords() throws IOException {
        byte recordLen = 0;
        List<List<Byte>> Records = new ArrayList<>();
        int i, j;
        fileLength = bytesRead.length;
        int byteArrPos = 0;

        byte[] productId = new byte[4];
        for (i = 0; i < productId.length; i++) {
            productId[i] = bytesRead[byteArrPos];
            byteArrPos++;
        }

        for (byte b : productId)
            FileContent.add(b);
        ProductId = new String(productId);

        byte[] releaseLevel = new byte[4];
        for (i = 0; i < releaseLevel.length; i++) {
            releaseLevel[i] = bytesRead[byteArrPos];
            byteArrPos++;
        }

        for (byte b : releaseLevel)
            FileContent.add(b);
        ReleaseLevel = new String(releaseLevel);

        // i starts at 8 and rises by one per record; it is not a byte position. The loop leaves
        // through the zero-length terminator. A file without one drives byteArrPos past the end,
        // and the resulting ArrayIndexOutOfBoundsException is caught in the constructor.
        i = 8; //skip over the header
        while (i < fileLength) {

            // The length byte is signed in Java; newRecord masks it with 0xFF, so the byte 0xC8 is
            // read as 200 data bytes, not -56.
            recordLen = bytesRead[byteArrPos];
            byteArrPos++;
            FileContent.add(recordLen);

            if (recordLen != 0) {
                // The three padding bytes are skipped whatever they contain and added to the CRC
                // input as zeros, so their actual values do not affect the check.
                byteArrPos += 3;//skip over the padding
                for (j = 0; j < 3; j++)
                    FileContent.add((byte) 0);

                byte[] newRecord = new byte[recordLen & 0xFF];

                for (j = 0; j < newRecord.length; j++) {
                    newRecord[j] = bytesRead[byteArrPos];
                    byteArrPos++;
                }

                List<Byte> subRecord = new ArrayList<>();
                for (j = 0; j < newRecord.length; j++) {
                    FileContent.add(newRecord[j]);
                    subRecord.add(newRecord[j]);
                }

                Records.add(subRecord);
            } else //end of file
            {
                byte[] temp = new byte[2];
                for (j = 0; j < temp.length; j++) {
                    temp[j] = bytesRead[byteArrPos];
                    byteArrPos++;
                }
                // The two CRC bytes are read big-endian through a hex string: 0x12 then 0x34 gives
                // "1234", which parses to 4660.
                crc = (int) Long.parseLong(encodeHexString(temp), 16);
                break;
            }
            i++;
        }

        DatFileUtils dfUtils = new DatFileUtils();
        int crcCalc = dfUtils.ComputeCRC(FileContent);

        if (crc != crcCalc) {
            LOGGER.log(Level.WARNING, "CRC values do not match: File:" + crc + " Calculated: " + crcCalc);
            // A mismatch returns an empty list, so Packets is empty and numPackets is 0.
            return new ArrayList<>();
        }
        return Records;
    }

    //Byte Array to String
    private static String ByteArrayToString(byte[] ba) {
        StringBuilder hex = new StringBuilder(ba.length * 2);
        for (byte b : ba)
            hex.append(String.format("{0%02x}", b));
        return hex.toString();
    }

    //Hex String from Byte Array
    public String encodeHexString(byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i]));
        }
        return hexStringBuffer.toString();
    }

    //Byte to Hex
    public String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // Masking each nibble with 0xF keeps negative bytes to two digits, so -1 gives "ff" and
        // 0x0A gives "0a".
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);
        return new String(hexDigits);
    }

    private List<RSM_Command> FinalRecords() {
        List<RSM_Command> Packets = new ArrayList<>();

        List<List<Byte>> records = null;
        try {
            records = ParseRecords();
        } catch (IOException ioException) {
        }

        // Each record becomes one RSM_Command, and numPackets is the number of commands built.
        for (List<Byte> record : records) {
            RSM_Command cmd = new RSM_Command(record);
            Packets.add(cmd);
        }
        numPackets = Packets.size();
        LOGGER.log(Level.INFO, "numPackets Size: " + numPackets);
        return Packets;
    }
}
