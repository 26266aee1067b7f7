/*
 * Updates the RFID module's firmware over a serial link from a DAT file and reports the results as
 * FIRMWARE_UPDATE_EVENT status events. Start sets the host serial port to 9600 baud, wakes the
 * module, stops the packet queuing thread, registers this object as the firmware update callback
 * on ngeApi.queuingPackets, and sends the flash program command. initiateFirmwareUpdate parses the
 * file, clears the receive queue, negotiates the fastest baud rate the module accepts, and then
 * sends the flash records one by one, publishing progress and a final numeric UpdateStatus.
 * Commands are written through api3NgeService, and TransferCommand reads each reply back from
 * queuingPackets.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.FIRMWARE_UPDATE_EVENT_TYPE;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.Events;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The type Dat file fw update.
 */
public class DatFileFwUpdate {

    /**
     * Source of the RSM reply packets read in TransferCommand; StopFormatPacketWorker switches its
     * queuing off.
     */
    QueuingPackets queuingPackets;
    public String Filename;
    public Events events;
    NGEApi ngeApi;
    private final API3NgeService api3NgeService;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(DatFileFwUpdate.class.toString());

    /**
     * Instantiates a new Dat file fw update.
     *
     * @param queuingPackets the queuingPackets handler object
     * @param Filename       the filename of the firmware file
     */
    public DatFileFwUpdate(QueuingPackets queuingPackets, API3NgeService api3NgeService, String Filename, NGEApi ngeApi) {

        this.api3NgeService = api3NgeService;
        this.queuingPackets = queuingPackets;
        this.Filename = Filename;
        // Status events go through the same Events instance that ngeApi holds, so listeners
        // registered there receive the firmware update events.
        this.events = ngeApi.events;
        this.ngeApi = ngeApi;
    }

    /**
     * Sets filename.
     * @param Filename the filename
     */
    public void setFilename(String Filename) {
        this.Filename = Filename;
    }

    /**
     * Initiate firmware update.
     */
    public void initiateFirmwareUpdate() {
        // The parser reads and CRC-checks the whole file in its constructor; a missing file leaves
        // its Packets null and a CRC mismatch leaves it empty, and UploadDatFile reports both
        // cases as 18.
        DatFileParser DatFile = new DatFileParser(Filename);
        // Emptying the receive queue first keeps bytes that arrived earlier from being read as the
        // reply to the first baud rate command.
        ClearBuffer();

        // A result of 0 means one of the rates was accepted; any other value is the status of the
        // last rate tried.
        byte update_status = NegotiateBaudRate();
        LOGGER.log(Level.INFO,"negotiate baud rate done: " + (update_status & 0xFF) );
        if (update_status != 0) {
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
            // The same "22" UpdateStatus text is sent by Start when preparing the module fails, so
            // listeners cannot tell the two failures apart by this value.
            statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, "22");  /// baud rate negotiation failed
            events.notifyStatusEvent(statusEventData);
            return;
        }

        LOGGER.log(Level.INFO,"Begin dat file upload: ");
        update_status = UploadDatFile(DatFile);
        LOGGER.log(Level.INFO,"Completed dat file upload: " + update_status);
        StatusEventData statusEventData = new StatusEventData();
        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        // The final status is the value returned by UploadDatFile: 18 for a missing or empty
        // packet list, 21 for a record that is not a flash record, or otherwise the status of the
        // last record that was transferred.
        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, String.valueOf(update_status));
        events.notifyStatusEvent(statusEventData);
    }

    /**
     * method:ClearBuffer - clear serialBuffer
     */
    private void ClearBuffer() {
        api3NgeService.ClearQueue();
    }

    /**
     * method:StopFormatPacketWorker - To stop formatPackets thread
     */
    private void StopFormatPacketWorker() {
        LOGGER.log(Level.INFO, "Stopping queuing packets thread");
        // Turning queuing off is followed by a fixed 2000 ms pause so the thread can stop; an
        // interrupt is ignored and only shortens the wait.
        queuingPackets.setQueuing(false);
        //Wait for 2 secs for stopping the thread
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
    }

    /**
     * Method:FlashProgram - Send flash program command to firmware
     * returns true if flash program command was sent successfully else returns false
     *
     * @return Boolean
     */
    private boolean FlashProgram() {
        LOGGER.log(Level.INFO, "Sending FLASH PROGRAM");

        // Fixed eight-byte flash program command, copied into a byte array below because
        // serialWriteData takes a byte[] and a length.
        List<Byte> FlashCommand = new ArrayList<>();
        FlashCommand.add((byte) 6);
        FlashCommand.add((byte) 0xEE);
        FlashCommand.add((byte) 0x04);
        FlashCommand.add((byte) 0x00);
        FlashCommand.add((byte) 0x46);
        FlashCommand.add((byte) 0x44);
        FlashCommand.add((byte) 0xFE);
        FlashCommand.add((byte) 0x7E);

        byte[] flashByteArr = new byte[FlashCommand.size()];

        for (int i = 0; i < FlashCommand.size(); i++) {
            flashByteArr[i] = FlashCommand.get(i);
        }

        // Only this write status decides the return value; the connection check below is logged
        // and has no other effect.
        NGE_API_STATUS status = api3NgeService.serialWriteData(flashByteArr, flashByteArr.length, 500);
        LOGGER.log(Level.INFO, "Writing FlashCommand status -> " + status.toString());
        if (api3NgeService.isConnected())
            LOGGER.log(Level.INFO, "Sending FLASH PROGRAM: connection status: true");
        else
            LOGGER.log(Level.INFO, "Sending FLASH PROGRAM: connection status: false");
        return status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    /**
     * Method:NegotiateBaudRate - tries to negotiate the baudrate with rfid module
     * from highest possible baudrate to lowest until the successfully negotiates
     * finally, changes the system to the negotiated baudrate, (if handshake is successful)
     * return is a byte status which could be 0 (which is success) and 17 is generic unknown failure
     *
     * @return byte
     */
    private byte NegotiateBaudRate() {
        // This type of message is in setting the baudrate exclusively
        int i;
        byte stat = 0;
        // The two arrays are parallel: baudrate_indexes[i] is the byte sent to request
        // supported_baudrates[i], for example 0x0A for 921600. Because the rates run from highest
        // to lowest, the first one the module accepts is the fastest it supports.
        int[] supported_baudrates = {921600,460800, 256000,230400, 153600, 128000, 115200, 76800, 57600,38400,19200,9600};
        byte[] baudrate_indexes = {0x0A, 0x09, 0x0C, 0x08, 0x06, 0x0B, 0x05, 0x04, 0x03, 0x02, 0x01, 0x00};

        List<Byte> change_baudrate_cmd = new ArrayList<>();
        change_baudrate_cmd.add((byte)0x00);
        change_baudrate_cmd.add((byte)0x06);
        change_baudrate_cmd.add((byte)0x64);
        change_baudrate_cmd.add((byte)0x00);
        change_baudrate_cmd.add((byte)0x07);
        // Byte 5 is rewritten with the rate code on each attempt, and the other five bytes stay
        // the same.
        change_baudrate_cmd.add((byte)0x00);// Baud Rate placeholder

        for ( i = 0; i < supported_baudrates.length; i++){
            change_baudrate_cmd.set(5,baudrate_indexes[i]);

            // A new RSM_Command is built from the list on each pass, so it picks up the rate code
            // just stored at index 5.
            RSM_Command ChangeBaudrateCmd = new RSM_Command(change_baudrate_cmd);
            stat = TransferCommand(ChangeBaudrateCmd);
            // A rejected rate moves on to the next slower one. If all twelve are rejected, the
            // loop ends with stat holding the status for 9600 and the caller reports failure.
            if (stat != 0) {
                LOGGER.log(Level.INFO,"TransferCommand state gets non successful result " + stat);
                continue;
            }

            // The host port is switched to the rate the module just accepted. Its boolean result
            // is only logged, so stat stays 0 even if switching fails.
            boolean programBaudRateStatus = api3NgeService.ProgramBaudRate(supported_baudrates[i]);
            String msg = String.format(Locale.getDefault(), "Negotiate Baudrate Successful, Changing system Baudrate to %d", supported_baudrates[i]);
            LOGGER.log(Level.INFO,"ProgramBaudRate Status - " + programBaudRateStatus + ", " + msg);

            // wait 500ms after changing the baud rate
            try {
                // Pause after the rate change before any further command is sent; an interrupt
                // ends the pause early.
                Thread.sleep(500);
            }catch (InterruptedException e){

            }
            // Stop at the first accepted rate so the slower entries are not tried.
            break;
        }
        return stat;
    }

    /**
     * Method: TransferCommand - sends the command packet and reads the RSM response for it.
     * returns the status of the RSM response, or 17 if an error occurs while sending or reading.
     *
     * @param CommandPacket
     * @return byte
     */
    private byte TransferCommand(RSM_Command CommandPacket) {
        byte status;
        // TxPacket holds ints; the cast below keeps only the low 8 bits of each.
        int[] Command = CommandPacket.TxPacket;
        byte[] commandByte = new byte[Command.length];
        try {
            for (int i = 0; i < Command.length; i++) {
                commandByte[i] = (byte) Command[i];
            }

            //send the command
            api3NgeService.serialWriteData(commandByte, commandByte.length, 200);

            //read response
            List<Byte> response = queuingPackets.ReturnRSMPackets();

            // The reply is parsed against the command's flashOpcode, and its status becomes the
            // return value. Any exception while sending, reading or parsing is mapped to
            // RSM_Response.ERROR instead.
            RSM_Response RsmPacket = new RSM_Response(response, CommandPacket.flashOpcode);
            status = RsmPacket.status;
        } catch (Exception ex) {
            String bitString = new String(commandByte);
            LOGGER.log(Level.INFO, "command: %s" + bitString);
            LOGGER.log(Level.INFO,"<<< catch : " + ex.toString());
            status = RSM_Response.ERROR;
        }
        return status;
    }



    /**
     * Method:UpdateSofwareComponentInfo - logs the characters at offset 24-43 of the packet and notifies the start of the firmware update
     *
     * @param Packet
     */
    private void UpdateSofwareComponentInfo(RSM_Command Packet) {
        int[] Command = Packet.TxPacket;
        byte[] commandByte = new byte[Command.length];
        for (int i = 0; i < Command.length; i++)
            commandByte[i] = (byte) Command[i];

        // Takes characters 24 to 42 of the decoded packet, which is 19 characters; a packet that
        // decodes to fewer than 43 characters throws StringIndexOutOfBoundsException.
        String scrn = new String(commandByte, StandardCharsets.UTF_8).substring(24, 43);
        LOGGER.log(Level.INFO, "Updating " + scrn);
        String msg = "FWUpdate_START";
        StatusEventData statusEventData = new StatusEventData();
        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
        events.notifyStatusEvent(statusEventData);
    }

    /**
     * Method:  UploadDatFile - writes the flash records of the dat file
     *
     * @return byte
     */
    private byte UploadDatFile(DatFileParser DatFile) {
        LOGGER.log(Level.INFO,"dat file upload begin");
        byte status = 0;
        boolean skip_sc = false;
        int i = 0, pktSent = 0;
        double percentage = 0;
        double lastPercentage = 0;

        // Code 18 covers both a file that could not be read (Packets null) and one that failed its
        // CRC check or held no records (Packets empty).
        if (DatFile == null || DatFile.Packets == null || DatFile.Packets.size() == 0 ) {
            LOGGER.log(Level.WARNING,"dat file packet is null or empty");
            return 18;
        }

        for (RSM_Command Packet : DatFile.Packets) {
            i++;
            pktSent++;
            // The percentage is rounded to a whole number. With 200 packets, packet 10 gives 5 and
            // is published, while packet 11 gives 5.5, rounds to 6 and is not. With small files
            // whole multiples of 5 can be skipped: with 7 packets the values are 14, 29, 43 and so
            // on.
            percentage = (int) Math.round(((double) pktSent / (double) DatFile.numPackets) * 100);
            if ((percentage % 5 == 0) && percentage > lastPercentage) // publish data for every 5% of data sent
            {
                // A result of 100 is reported as 99, so progress events never reach 100;
                // completion is signalled by the UpdateStatus event that initiateFirmwareUpdate
                // sends afterwards.
                if(percentage == 100)
                    percentage  = 99;
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.Progress, String.valueOf(percentage));
                events.notifyStatusEvent(statusEventData);
                // Remembering the last published value stops the same percentage from being sent
                // again when several packets round to it.
                lastPercentage = percentage;
            }

            // Only records with rsmOpcode 100 may be sent. Any other record aborts the upload with
            // status 21, and later records are not sent.
            if (Packet.rsmOpcode != 100) {

                LOGGER.log(Level.INFO, "Error: Attempted to send non FLASH_RECORD cmd during FW update" + i);

                String msg = "Error: Attempted to send non FLASH_RECORD cmd during FW update";
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                events.notifyStatusEvent(statusEventData);
                status = 21;
                break;
            }
            // These opcode checks run before the skip test, so the start and end events fire even
            // while a skipped component's records are being passed over.
            if (Packet.flashOpcode == 4)
                UpdateSofwareComponentInfo(Packet);

            if (Packet.flashOpcode == 6) {
                String msg = "FWUpdate_END";
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                events.notifyStatusEvent(statusEventData);
                // Clearing skip_sc here means the record with flashOpcode 6 is always transferred,
                // and skipping ends at it.
                skip_sc = false;

            }
            if (skip_sc) // One of the Software Component records was skipped
                continue;

            // status is overwritten for every record transferred, so the value returned after the
            // loop is that of the last one.
            status = TransferCommand(Packet);
            if (status == 0)
                LOGGER.log(Level.INFO,"Packet - flashing Success");
            else if (status > 0 && status <= 15) {
                // Statuses 1 to 15 are treated as warnings, not failures: each is logged, and
                // codes 2, 5 and any other code except 1 also send a StatusMessage event. The loop
                // then sets skip_sc and continues. For example, status 2 sends the "resident"
                // message and skips the component's remaining records.
                if (status == 2) {
                    LOGGER.log(Level.INFO,"Packet - SC is resident so skipping");
                    String msg = "   - SC is resident so skipping";
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                    events.notifyStatusEvent(statusEventData);
                } else if (status == 1)
                    LOGGER.log(Level.INFO,"Packet - SC is 'unknown' so skipping");

                else if (status == 5) {
                    String msg = "   - SC is not allowed so skipping";
                    LOGGER.log(Level.INFO,"Packet - SC is not allowed so skipping");
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                    events.notifyStatusEvent(statusEventData);

                } else {
                    LOGGER.log(Level.INFO,"Packet - Unknown warning, skipping. Try using latest DAT-Server");
                    String msg = "   - Unknown warning, skipping. Try using latest DAT-Server";
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                    events.notifyStatusEvent(statusEventData);
                }
                skip_sc = true; // skip over all record for this software component till hit the Execute
                continue;
            } else { //status is negative or greater than 15

                // Status 0 is handled above and 1 to 15 are warnings, so this branch covers
                // negative values and values above 15. These stop the upload, and the status is
                // returned as the final UpdateStatus.
                String msg = String.format("Error: Firmware update failed with status: {%s}, Reboot the device manually and try again", status);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                events.notifyStatusEvent(statusEventData);
                break;  // stop the update on an error status
            }
        }
        return status;
    }

    /**
     * Prepares the module for the firmware update and sends the flash program command.
     */
    public void Start() {

        // The host side is set to 9600 before any command is sent. If this fails, wakeUp, the
        // queuing stop and the flash program command are all skipped, and "22" is reported.
        boolean programStatus = api3NgeService.ProgramBaudRate(9600);
        LOGGER.log(Level.INFO,"Initial Program Baud rate status -> " + programStatus);
        if (programStatus) {
            ngeApi.wakeUp(0);
            // Queuing is stopped, and this object registered as the callback, before the flash
            // program command is written.
            StopFormatPacketWorker();
            ngeApi.queuingPackets.setFirmwareUpdateCallback(this);
            programStatus = FlashProgram();
            LOGGER.log(Level.INFO,"Flash Program Status -> " + programStatus);
        }
        // programStatus is false if either the 9600 setting or the flash program write failed.
        if (!programStatus) {
            StatusEventData updateStatusEventData = new StatusEventData();
            updateStatusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
            updateStatusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, "22");
            events.notifyStatusEvent(updateStatusEventData);
        }
    }



}
