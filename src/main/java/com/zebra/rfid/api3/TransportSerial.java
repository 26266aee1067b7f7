package com.zebra.rfid.api3;

import android.os.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Transport that delegates to a service object and receives reader data through
 * dataReceivedFromPort, which forwards it to the queue set by SetQueue.
 */
class TransportSerial extends TransportAbstract implements  API3Service.SerialDataHandler
{
    private IService api3Service;
    private static final String TAG = "RFIDAPI3";
    private BlockingQueue<String> queueData;

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");


    /**
     * TransportSerial constructor
     * Creates an instance of the service object.
     */
    public TransportSerial()
    {
        try
        {
            // API3SystemService is chosen when API3Utils reports an RFID device, API3Service
            // otherwise.
            if(API3Utils.isDeviceRFID())
            {
                this.api3Service = new API3SystemService();
            }
            else
            {
                this.api3Service = new API3Service();
            }
        } catch (InvalidUsageException e)
        {
            LOGGER.log(Level.INFO, e.getMessage());
            throw new RuntimeException(e);
        }
        /* This is required to set the adapter object that does the serial read*/
        this.api3Service.setgeneric(this);

    }

    /**
     * Uses the service object and connects to the specified Serial port
     * @param comPort String
     * @return boolean - if connection successful or not
     */
    @Override
    public boolean Connect(String comPort)
    {
        return api3Service.Connect(comPort);
    }

    public void Connect(String comPort, int baudRate, String readerName)
    {
        // Not supported
    }
    public void switchMode() {
        // not used
    }

    public void WriteData(JSONObject data) {
        // not used
    }

    public void SecureConnection(boolean value) {
        // not used
    }
    /**
     * Disconnects through the service and notifies about the disconnection.
     */
    @Override
    public void Disconnect() 	{
        // The notification is sent after the service call whatever its outcome, with the reader
        // name held in IService.
        api3Service.Disconnect();
        sendNotification("disconnected", IService.m_ConnectedReaderName);
    }

    public String ReadData(){
        return null;
    }

    /**
     * Takes the string command and writes it to the reader.
     * @param writeCommand Command string
     */
    @Override
    public void WriteData(String writeCommand) throws IOException{
        LOGGER.log(Level.INFO, "TransportSerial: WriteData >> "+ writeCommand);
       // getBytes uses the platform default charset, UTF-8 on Android.
       api3Service.write(writeCommand.getBytes());
    }

    @Override
    public int ReadData(byte[] readData, int length)
    {
        return 0;
    }

    @Override
    public boolean writeData(byte[] writeData)
    {
        return false;
    }

    @Override
    public HashMap<Integer, String> queueEvents() {
        return null;
    }

    @Override
    public boolean ReConnect() {
        return false;
    }

    /**
     * Must be called before data arrives; dataReceivedFromPort puts into this queue without a null
     * check.
     */
    public void SetQueue(BlockingQueue<String> queue){
    queueData = queue;
    }

    @Override
    public boolean openPort(){
        return false;
    }

    public String getFrequencyBand(){
        return null;
    }

    public ArrayList<String> GetAvailableReaders()
    {
        return api3Service.GetAvailableReaders();
    }

    public void DeInit()
    {
        api3Service.DeInit();
    }

    public void SetLedBlinkEnable(boolean value)
    {
        api3Service.SetLedBlinkEnable(value);
    }

    public void LedBlink()
    {
        api3Service.ledblink();
    }

    @Override
    public void LedBlink(int onTime ,int offTime, int color, int repeat) {
        // not used
    }

    public void  beep(int onTime,int offTime,int repeat) {
        // not used
    }

    public String getSerialNo(String model)
    {
        return null;
    }

    public boolean doFirmwareUpdate(String filePath, boolean bIsDeltaFW)
    {
       return this.api3Service.doFirmwareUpdate(filePath, bIsDeltaFW);
    }

    @Override
    public String getTransportType() {
        return "SERVICE_SERIAL";
    }

    /**
     * Runs for every chunk the service reads. put blocks while a bounded queue is full; on
     * interrupt the data is dropped and the thread keeps its interrupt.
     */
    @Override
    public void dataReceivedFromPort(String data)
    {
        // Logged here only while a debugger is attached; the log after the put always runs.
        if (Debug.isDebuggerConnected())
            LOGGER.log(Level.INFO, "TransportSerial: Data from Reader : " + data);
        try {
            this.queueData.put(data);
        } catch (InterruptedException ex) {
            LOGGER.log(Level.INFO, ex.getMessage());
            Thread.currentThread().interrupt();
        }
        LOGGER.log(Level.INFO, "TransportSerial: Data from Reader : << " + data);
    }

    private void sendNotification(String notification, String detail) {
        API3ProtocolWrapper.NotificationsFromTransport(notification, detail);
    }

    /**
     * Always true; connection state is not tracked here.
     */
    public boolean isConnected(){
        return true;
    }

    public boolean wakeUp(){
        // Not supported
        return false;
    }

    public String fetchRegulatoryRecord(int index) {
        // Not supported

        return null;
    }

    /**
     * Only 0 and 1 are forwarded to the service; any other value is ignored without error.
     */
    public void setRfidPowerEnable(int pwrstate){
        switch (pwrstate){
            case 0:
            case 1:
                this.api3Service.setRfidPowerEnable(pwrstate);
                break;
            default:
                return;
        }
    }

    @Override
    public int getRfidPowerEnable() {
        return this.api3Service.getRfidPowerEnable();
    }

    public String getServiceConfig(String  serviceString)
    {
        return this.api3Service.getServiceConfig(serviceString);
    }

    public boolean setServiceConfig(String serviceString, String stateString)
    {
        return this.api3Service.setServiceConfig(serviceString, stateString);
    }

    public boolean performReaderAction(int action){
        // not supported
        return false;
    }

    @Override
    public String getBatteryStatus() {
        // not supported
        return null;
    }

    @Override
    public boolean ProgramBaudRate(int supportedBaudrate) {
        return false;
    }
}
