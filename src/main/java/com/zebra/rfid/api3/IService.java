/*
 * Operations a serial RFID service offers: connect by reader name, write raw bytes, list readers,
 * and control LED, power, firmware and config. Incoming data reaches the handler set by
 * setgeneric.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The service behind TransportSerial: API3SystemService on a device with the RFID system service,
 * API3Service on any other. What it reads goes to the handler given by setgeneric.
 */
interface IService {
    /**
     * An interface field is implicitly static and final, so this is one shared constant.
     */
    String m_ConnectedReaderName = "";

    void setgeneric(API3Service.SerialDataHandler genericHandler);

    boolean Connect(String readerName);

    void Disconnect();

    void write(byte[] dataBytes);

    ArrayList<String> GetAvailableReaders();

    void DeInit();

    void SetLedBlinkEnable(boolean state);

    void ledblink();

    boolean doFirmwareUpdate(String fwImagePath, boolean isSoc);

    void setRfidPowerEnable(int pwrstate);

    int getRfidPowerEnable();

    String getServiceConfig(String key);

    boolean setServiceConfig(String key, String value);
}
