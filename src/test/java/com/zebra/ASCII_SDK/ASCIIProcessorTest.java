/*
 * Exercises ASCIIProcessor in both directions: commands become newline-ended text, and reply lines
 * become objects again. Parsing keeps state. A "Command:...,Status:..." header line fixes the
 * column labels that later lines starting with ",," are read against, so a data line before any
 * header gives null. Echoed command lines are recognised by their command name and notifications
 * by their "Notification:" prefix. Anything unrecognised comes back as null rather than throwing.
 */
package com.zebra.ASCII_SDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ASCIIProcessorTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own processor and a
     * header remembered in one test cannot leak into another.
     */
    private final ASCIIProcessor processor = new ASCIIProcessor();

    @Test
    public void commandsAreWrittenAsLinesAndEchoesParsedBack() {
        assertEquals("getcapabilities\n", ASCIIProcessor.getCommandString(new Command_GetCapabilities()));

        Command_Read read = new Command_Read();
        read.setBank(ENUM_MEMORY_BANK.USER);
        read.setOffset((short) 2);
        read.setLength((short) 4);
        // Options appear in bank, offset, length order, each as ".name value", and the command
        // ends with a newline.
        assertEquals("read .bank user .offset 2 .length 4\n", ASCIIProcessor.getCommandString(read));

        Param_SelectRecord record = new Param_SelectRecord();
        record.setMaskBank(ENUM_MEMORY_BANK.EPC);
        // The hex text becomes the match pattern; the echo check below shows it is held as one
        // nibble per byte, {0xE, 0x2, 0xA, 0x0}, yet written back as E2A0.
        record.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString("E2A0", "byteArray", "HEX"));
        Command_SetSelectRecords select = new Command_SetSelectRecords();
        select.SelectRecord = new Param_SelectRecord[] {record};
        String selectText = select.ToString();
        assertTrue(selectText, selectText.contains(".matchpattern E2A0"));

        // CONFIG_TYPE.CURRENT adds a ".current" flag after the command name.
        assertEquals("setstarttrigger .current\n",
                ASCIIProcessor.getCommandConfig(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT));

        // The text just produced is fed back as if the reader had echoed it, so the select record
        // must survive the round trip with its bank and pattern intact.
        IMsg echo = processor.ParseResponse(selectText);
        assertTrue(echo instanceof Command_SetSelectRecords);
        Param_SelectRecord echoed = ((Command_SetSelectRecords) echo).SelectRecord[0];
        assertEquals(ENUM_MEMORY_BANK.EPC, echoed.getMaskBank());
        assertArrayEquals(new byte[] {0xE, 0x2, 0xA, 0x0}, echoed.getMatchPattern());
    }

    @Test
    public void nibbleArraysConvertBothWays() {
        byte[] nibbles = ASCIIUtil.ConvertArrayToNibbleArray(new byte[] {(byte) 0xE2, 0x0F});
        assertArrayEquals(new byte[] {0xE, 0x2, 0x0, 0xF}, nibbles);
        assertEquals("E20F", ASCIIUtil.ConvertArrayToString(nibbles, "byteArray", "HEX"));
    }

    @Test
    public void tagDataLinesAreReadWithTheirHeader() {
        // The header gives a Response_Status and is kept; its labels after Command and Status name
        // the columns of the data lines that follow.
        Response_Status status = (Response_Status) processor.ParseResponse(
                "Command:read,Status:OK,EPC:,PC:,RSSI:,SeenCount:,Operation:,MemBank:,MemData:,Words:,OpStatus:");
        assertEquals("read", status.command);
        assertEquals("OK", status.Status);

        // Split at commas, the line gives two empty fields, then E2001234 under EPC, 3000 under
        // PC, -55 under RSSI and 3 under SeenCount; read, 3, ABCD1234, 0 and ok then fill one
        // access operation.
        Response_TagData tag = (Response_TagData) processor.ParseResponse(",,E2001234,3000,-55,3,read,3,ABCD1234,0,ok");
        assertEquals("E2001234", tag.EPCId);
        assertEquals("-55", tag.RSSI);
        assertEquals("3", tag.TagSeenCount);
        assertEquals(1, tag.tagAcessOprations.length);
        assertEquals("read", tag.tagAcessOprations[0].opration);
        assertEquals(Integer.valueOf(3), tag.tagAcessOprations[0].memoryBank);
        assertEquals("ABCD1234", tag.tagAcessOprations[0].memoryBankData);
        assertEquals("ok", tag.tagAcessOprations[0].operationStatus);

        // A bare status, e.g. an abort during an inventory, keeps the tag header for later lines.
        processor.ParseResponse("Command:abort,Status:OK");
        // Empty operation columns give no access-operation array at all, not an empty one.
        Response_TagData later = (Response_TagData) processor.ParseResponse(",,E2005678,3000,-60,1,,,,,");
        assertEquals("E2005678", later.EPCId);
        assertNull(later.tagAcessOprations);
    }

    @Test
    public void statusRepliesCarryTheirErrorText() {
        // The space after the command name is trimmed, while the status text is kept whole, hyphen
        // included.
        Response_Status status = (Response_Status) processor.ParseResponse(
                "Command:inventory ,Status:Command Not Allowed- Region Not Set");
        assertEquals("inventory", status.command);
        assertEquals("Command Not Allowed- Region Not Set", status.Status);
    }

    @Test
    public void headerDataLinesBecomeTheirResponses() {
        processor.ParseResponse("Command:getcapabilities ,Status:OK,Name:,Value:");
        // Each data line under the capabilities header makes its own Response_Capabilities from
        // the Name and Value columns.
        Response_Capabilities first = (Response_Capabilities) processor.ParseResponse(",,SERIAL_NUMBER,S123");
        Response_Capabilities second = (Response_Capabilities) processor.ParseResponse(",,MAX_POWER,300");
        assertEquals("SERIAL_NUMBER", first.Name);
        assertEquals("S123", first.Value);
        assertEquals("MAX_POWER", second.Name);
        assertEquals("300", second.Value);

        // A new header replaces the old one, so ",,2" is read as a power state.
        processor.ParseResponse("Command:getpowerstate,Status:OK,PowerState:");
        assertEquals(2, ((Response_ReaderPowerState) processor.ParseResponse(",,2")).Power_State);
    }

    @Test
    public void notificationsKeepTheirLabelsAndValues() {
        // The label before the first comma names the notification; each later Label:Value pair
        // goes into Values trimmed, so "85% " becomes "85%".
        Response_Notification battery = (Response_Notification) processor.ParseResponse(
                "Notification:BatteryEvent,Cause:User Request,Level:85% ,Charging:true");
        assertEquals("BatteryEvent", battery.NotificationType);
        assertEquals("User Request", battery.Values.get("Cause"));
        assertEquals("85%", battery.Values.get("Level"));
        assertEquals("true", battery.Values.get("Charging"));
    }

    @Test
    public void linesThatFitNothingGiveNull() {
        // Blank text, data with no header, unknown echoes and unknown names all give null rather
        // than an exception.
        assertNull(processor.ParseResponse("   "));
        assertNull("data before any header", processor.ParseResponse(",,E200,3000"));
        assertNull("unknown echo", processor.ParseResponse("nosuchcommand .x 1"));
        assertNull(ASCIIProcessor.createCommand("nosuchcommand"));
        assertNull(ResponseMetaDataFactory.getMetaDataInstance("nosuchcommand", "Command:x,Status:OK,A:"));

        processor.ParseResponse("Command:getpowerstate,Status:OK,PowerState:");
        // PowerState is numeric, so a word in that column makes the whole line give null.
        assertNull("a number that isn't one", processor.ParseResponse(",,high"));
    }
}
