/*
 * Declares every operation a reader link must provide: connecting, text and binary I/O, LED,
 * beeper and power control, firmware update, configuration and status queries. The ways of
 * connecting differ in their results: Connect by reader name returns whether it succeeded, while
 * the address-and-port form returns nothing. Received text is delivered through the queue passed
 * to SetQueue, whereas binary data is pulled by the caller with ReadData(byte[], int).
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * A link to the reader, picked by name in API3TransportWrapper: text transports hand what they
 * read to the queue given by SetQueue, binary ones are read with ReadData(byte[], int).
 */
abstract class TransportAbstract {

    /**
     * Returns whether the connection succeeded, unlike the address-and-port overload.
     */
    public abstract boolean Connect(String readerName);

    public abstract void Connect(String ipAddress, int port, String readerName);

    public abstract void Disconnect();

    public abstract boolean ReConnect();

    /**
     * Text read; the binary overload below fills a caller buffer and returns an int.
     */
    public abstract String ReadData();

    public abstract int ReadData(byte[] data, int length);

    /**
     * Can throw IOException, while the JSONObject overload and writeData(byte[]) declare none, and
     * writeData(byte[]) returns a boolean.
     */
    public abstract void WriteData(String data) throws IOException;

    public abstract void WriteData(JSONObject data);

    public abstract boolean writeData(byte[] data);

    /**
     * The queue is owned by the caller; text transports put what they read into it.
     */
    public abstract void SetQueue(BlockingQueue<String> queue);

    public abstract ArrayList<String> GetAvailableReaders();

    public abstract void DeInit();

    public abstract void SetLedBlinkEnable(boolean enable);

    public abstract void LedBlink();

    public abstract void LedBlink(int onTime, int offTime, int colour, int brightness);

    public abstract void beep(int volume, int onTime, int offTime);

    public abstract String getSerialNo(String model);

    public abstract boolean performReaderAction(int action);

    public abstract boolean doFirmwareUpdate(String fwImagePath, boolean isSoc);

    public abstract void setRfidPowerEnable(int pwrstate);

    public abstract int getRfidPowerEnable();

    public abstract String getServiceConfig(String key);

    public abstract boolean setServiceConfig(String key, String value);

    public abstract String fetchRegulatoryRecord(int recordType);

    public abstract boolean openPort();

    public abstract String getBatteryStatus();

    /**
     * Returns events keyed by integer; what each key means is defined by the implementation.
     */
    public abstract HashMap<Integer, String> queueEvents();

    public abstract void switchMode();

    public abstract void SecureConnection(boolean enable);

    public abstract boolean isConnected();

    public abstract boolean wakeUp();

    /**
     * Takes the rate as an int and returns whether it was programmed.
     */
    public abstract boolean ProgramBaudRate(int supportedBaudrate);

    public abstract String getFrequencyBand();

    public abstract String getTransportType();
}
