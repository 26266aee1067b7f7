/*
 * Adapts the transport interface to the API3UsbService instance returned by getInstance,
 * registering itself as that service's serial data handler in the constructor. Commands,
 * configuration, LED, beep, power and firmware calls pass straight to the service, and text writes
 * go out as the string's bytes. Data coming back arrives through dataReceivedFromPort and is put
 * into the queue supplied by SetQueue. Disconnect reports the dropped reader to
 * API3ProtocolWrapper. The byte-level, event, battery and network methods return fixed values.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

class TransportUsbSerial extends TransportAbstract implements API3UsbService.SerialDataHandler {
    private static final String TAG = "RFIDAPI3";
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    private BlockingQueue<String> queueData;
    private API3UsbService usbService;

    public TransportUsbSerial() {
        // Registers this object with the service through setgeneric; dataReceivedFromPort is this
        // class's SerialDataHandler callback.
        usbService = API3UsbService.getInstance();
        usbService.setgeneric(this);
    }

    @Override
    public boolean Connect(String readerAddress) {

        return usbService.Connect(readerAddress);
    }


    @Override
    public void Disconnect() {
        // Captured before Disconnect is called, so the notification uses the name the service held
        // while connected.
        String readername =usbService.m_ConnectedReaderName;
        usbService.Disconnect();
        sendNotification("disconnected",readername);
    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void WriteData(String Buffer) throws IOException {
        LOGGER.log(Level.INFO, "TransportUsbSerial: WriteData >> "+ Buffer);
        // getBytes with no argument encodes with the platform default charset.
        usbService.write(Buffer.getBytes());
    }

    @Override
    public void SetQueue(BlockingQueue<String> queue) {
        // Replaces any earlier queue; data arriving after this goes only to the new one.
        queueData = queue;
    }
    @Override
    public boolean ReConnect() {
        return false;
    }


    @Override
    public ArrayList<String> GetAvailableReaders() {

        return usbService.GetAvailableReaders();
    }
    @Override
    public void DeInit() {
        usbService.DeInit();

    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
        usbService.SetLedBlinkEnable(enable);
    }

    @Override
    public void LedBlink() {
        usbService.ledblink();
    }

    @Override
    public void LedBlink(int onTime, int offTime, int color, int repeat ) {
        usbService.ledBlink(onTime,offTime, color, repeat);
    }

    @Override
    public void beep(int onTime, int offTime, int repeat) {
        usbService.beep(onTime, offTime,repeat);
    }

    @Override
    public String getSerialNo(String model) {
       return null;
    }
    @Override
    public String getFrequencyBand() {
        return null;
    }

    @Override
    public boolean doFirmwareUpdate(String FWPath, boolean is_recoveryRequired) {
        return usbService.doFirmwareUpdate(FWPath, is_recoveryRequired);
    }

    @Override
    public void setRfidPowerEnable(int pwrstate) {
        usbService.setRfidPowerEnable(pwrstate);
    }

    @Override
    public int getRfidPowerEnable() {
        return usbService.getRfidPowerEnable();
    }

    @Override
    public String getServiceConfig(String param) {
        return usbService.getServiceConfig(param);
    }

    @Override
    public boolean setServiceConfig(String param, String data) {
        return usbService.setServiceConfig(param,data);
    }


    @Override
    public void switchMode() {
        usbService.switchmode();
    }

    @Override
    public void Connect(String ipAddress, int portNumber, String password) {

    }

    @Override
    public void WriteData(JSONObject serializeData) {

    }

    @Override
    public String getTransportType()
    {
        return "SERVICE_USB";
    }

    @Override
    public void SecureConnection(boolean isEnabled)
    {

    }

    @Override
    public boolean isConnected() {
        // Always reports true, without asking the service.
        return true;
    }

    @Override
    public int ReadData(byte[] bufferData, int length) {
        return 0;
    }

    @Override
    public boolean writeData(byte[] bufferData) {
        return false;
    }

    @Override
    public boolean wakeUp() {
        return false;
    }

    @Override
    public boolean ProgramBaudRate(int supportedBaudrate) {
        return false;
    }

    @Override
    public String fetchRegulatoryRecord(int index) {
        return null;
    }

    @Override
    public boolean performReaderAction(int rfidOperationStatus) {
        // Unlike the NGE transport, action 0 is forwarded too, and true is returned whatever the
        // service does.
        usbService.performReaderAction(rfidOperationStatus);

        return  true;
    }


    @Override
    public String getBatteryStatus() {
        return null;
    }

    @Override
    public HashMap<Integer, String> queueEvents() {
        return null;
    }

    @Override
    public boolean openPort() {
        return false;
    }

    @Override
    public void dataReceivedFromPort(String data) {

        try {
            // queueData is set only by SetQueue. Until then, incoming data is logged as a warning
            // and dropped. put blocks while a bounded queue is full. On interrupt the data is lost
            // and the thread keeps its interrupt.
            if(queueData!=null)
                queueData.put(data);
            else LOGGER.log(Level.WARNING, "<<<<<<<<<<<<<<<<<<<<<<< queueData null >>>>>>>>>>>>>>>>> ");


        } catch (InterruptedException e) {
            LOGGER.log(Level.INFO, e.getMessage());
            Thread.currentThread().interrupt();
        }

        // Logs every payload, including ones dropped for a missing queue or lost to an interrupt.
        LOGGER.log(Level.INFO, "TransportUsbSerial :dataReceivedFromPort << "+ data);

    }


    /**
     * Disconnect calls this with "disconnected" and the reader name, which are passed to the
     * static NotificationsFromTransport.
     */
    private void sendNotification(String notification,String detail) {
        API3ProtocolWrapper.NotificationsFromTransport(notification,detail);
    }

}
