/*
 * Connects the reader API to two bound Android services on a fixed set of device models. A host
 * service supplies reader state, actions, LED, beep, battery, regulatory and config calls, and
 * events. A serial service opens a port that carries the raw bytes read and written here. The
 * constructor and performBind bind both services asynchronously. The listener callbacks then
 * recompute mConnectedToServices and wake waiters on ngelock. Connect runs ReConnect, which checks
 * host state, issues reader actions, then opens and configures the last reported port before
 * marking mConnectedToReader. Host events reach mHostcallback and queue in hostEventQueue until
 * queueEvents takes them.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RFIDHostEventAndReason;
import com.zebra.rfidhost.RfidHost;
import com.zebra.rfidserial.RfidSerial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

import vendor.zebra.hardware.rfidserial.IPort;

class TransportNGE extends TransportAbstract implements RfidHost.ConnectionListener, RfidSerial.ConnectionListener{

    /**
     * Reconfigures the already open port at the requested rate, using the same trailing arguments
     * as the 921600 setup in ReConnect and openPort. It returns false both when no port is open
     * and when the remote call throws, so callers cannot tell the two apart.
     */
    @Override
    public boolean ProgramBaudRate(int supportedBaudrate) {
        try {
            if (iPort != null) {
                return iPort.configure(supportedBaudrate, 8, 0, 1, 0);
            } else {
                return false;
            }
        } catch (RemoteException ex) {
            return  false;
        }
    }

    public IRFIDLogger LOGGER = IRFIDLogger.getLogger(TransportNGE.class.getSimpleName());
    protected String transport ;
    /**
     * Milliseconds, as Object.wait expects. waitUntilConnected waits this long at most.
     */
    private final long CONNECTION_TIMEOUT = 1000;

    /**
     * Unbounded queue of single-entry maps, one per host event, so add in mHostcallback never
     * blocks the binder thread. queueEvents drains it.
     */
    public BlockingQueue<HashMap<Integer,String>> hostEventQueue;
    private HashMap<Integer, String> hostEvents;

    public RfidHost mRfidHost;
    public RfidSerial mRFSerial;
    public IPort iPort;

    /**
     * Holds the last name returned by getRFIDPortNames. If a later call returns an empty array,
     * the previous value stays and is reused.
     */
    private String portname;
    protected Context contextGlobal =IReaders.getContext();
    /**
     * True only when both service clients reported connected at the last recomputation. Disconnect
     * clears it.
     */
    private boolean mConnectedToServices=false;
    /**
     * Monitor object: waitUntilConnected waits on it and onServiceConnected notifies it.
     */
    private NGELock ngelock =  new NGELock(false);
    /**
     * Set only after ReConnect has opened and configured the port. While it is true, ReConnect
     * skips reopening and returns true.
     */
    private boolean mConnectedToReader=false;

    /*
     * Empty Override Function
     */
    public void LedBlink(){}
    /**
     * The model argument is not used. Returns null when the host service is not bound.
     */
    public String getSerialNo(String model){
        if(mRfidHost.isConnected())
            return mRfidHost.getSerialNo();
        return null;
    }
    public void DeInit(){}
    public boolean doFirmwareUpdate(String firmwarePath, boolean isDeltaFW) {
        // NGE not supported must return false
        return false;
    }
    @Override
    public String getTransportType() {
        return "RE_SERIAL";
    }

    public TransportNGE()
    {

        //Initialize the fields
        hostEventQueue =new LinkedBlockingQueue<>();

        // Neither service client is created on other models. Each later method repeats this model
        // check before using the clients.
        if(isThunderboltDevice() || isPantherDevice()|| isSRVDevice() || isHelixDevice())
        {
            if(mRfidHost==null)
                mRfidHost = new RfidHost(contextGlobal, this);
            if(mRFSerial==null)
                mRFSerial = new RfidSerial(contextGlobal, this);

            LOGGER.log(Level.INFO, "Binding to RFID services..");
            // Computed before binding starts, so on fresh clients it is normally false until
            // onServiceConnected recomputes it.
            mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
            if(!mRFSerial.isConnected()) {
                mRFSerial.bindSerialService();
            }
            if(!mRfidHost.isConnected()){
                mRfidHost.bindHostService();
            }
        }

        LOGGER.log(Level.INFO, "Binding status to RFID services: " + mConnectedToServices);
    }

    /**
     * Registers the event callback each time the host reports connected. Connect registers it
     * again after ReConnect.
     */
    public void onHostConnected() {
        if(mRfidHost.isConnected()) {
            LOGGER.log(Level.INFO, "rfidHost connected ");
            mRfidHost.addDataListener(mHostcallback);
        }
        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected()) ;
    }

    public void onSerialConnected() {
        LOGGER.log(Level.INFO, "onServiceConnected " + mRfidHost.isConnected()+ " - " + mRFSerial.isConnected());
        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected()) ;
    }

    public ArrayList<String>  GetAvailableCOMPorts(List<String> lstPortNames, Context context, int Baudrate, ENUM_TRANSPORT selectedTransport) {

        return null;
    }
    /**
     * Both listener interfaces share this callback. Waiters are woken only once both services are
     * up. If only one service has connected, waiters keep sleeping until the second callback or
     * the timeout.
     */
    @Override
    public void onServiceConnected() {
        onSerialConnected();
        onHostConnected();
        synchronized (ngelock) {
            if (mConnectedToServices)
                ngelock.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected() {
        LOGGER.log(Level.INFO, "onServiceDisconnected ");
    }

    /**
     * Steps run in order: close the port, drop the reference even if close threw, unbind serial,
     * pause 250 ms, then send host action 0 and unbind the host. Both flags are cleared whatever
     * happened before.
     */
    public void Disconnect() {
        if (iPort!=null) {
            try {
                iPort.closePort();
            } catch (Exception e) {
                LOGGER.log(Level.INFO, "Serial port close failed with exception - " + e.getMessage());
            }
        }
        iPort=null;
        if(isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice())
        {
            mRFSerial.unbindSerialService();
            LOGGER.log(Level.INFO, "Unbound from serial service");

            SystemClock.sleep(250);
            if(mRfidHost.isConnected()){
                mRfidHost.performReaderAction(0);
                mRfidHost.unbindHostService();
                LOGGER.log(Level.INFO, "Unbound from host service");
            }
        }
        mConnectedToReader=false;
        mConnectedToServices=false;
    }

    public String ReadData(){
        return null;
    }
    public void Connect(String hostname, int port, String pass){}

    public void WriteData(String writeCommand) throws IOException {
    }

    public void WriteData(JSONObject data) {
    }

    public void SetQueue(BlockingQueue<String> btData){
    }

    /**
     * Returns true on a supported model whenever the connect block is skipped. That happens when
     * either service is still unbound after the pause, or when the reader is already connected. It
     * returns false on interrupt, on host state key 0, or on any port failure.
     */
    public boolean ReConnect() {

            if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {

                performBind();
                // performBind only starts binding threads. This single one-second pause is the
                // only wait before the state is checked again.
                if (!mRFSerial.isConnected() || !mRfidHost.isConnected() || !mConnectedToServices) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return false;
                    }
                }

                if (mRFSerial.isConnected() && mRfidHost.isConnected() && !mConnectedToReader) {
                    RFIDHostEventAndReason states = mRfidHost.getRfidState();

                    // State key 0 aborts before any reader action or port open.
                    if (states.getKey() == 0) {
                        LOGGER.log(Level.INFO, "getRfidState = : " + states.getKey() + " " + states.getValue());
                        return false;
                    }

                    // Two host actions are sent, followed by a 100 ms pause, before the serial
                    // port is opened.
                    mRfidHost.performReaderAction(1);
                    mRfidHost.performReaderAction(3);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return false;
                    }

                    LOGGER.log(Level.INFO, "rfidserial connected ");

                    // the last reported port name is used
                    String[] portNames = mRFSerial.getRFIDPortNames();
                    // The loop leaves portname at the last element. For example, names {a, b} open
                    // b.
                    for (String name : portNames) {
                        portname = name;
                    }

                    LOGGER.log(Level.INFO, "getRFIDPortNames = " + portname);
                    try {
                        // Any exception, runtime ones included, ends in false with
                        // mConnectedToReader still false, so the next call tries again.
                        iPort = mRFSerial.openPort(portname);
                        if (iPort != null) {
                            boolean result = iPort.configure(921600, 8, 0, 1, 0);
                            if(!result)
                                return false;
                        }
                        else
                            return false;
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Serial port creation failed with exception - " + e.getMessage());
                        return false;
                    }
                    mConnectedToReader=true;
                }

            return true;
        }

        return false;
    }

    /**
     * Each bind runs on its own thread so the caller does not block. Each thread skips a client
     * that is null or already connected. Always returns true.
     */
    private boolean performBind() {
        if(isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            (new Thread(new Runnable() {
                public void run() {
                    if(mRFSerial != null && !mRFSerial.isConnected()) {
                        mRFSerial.bindSerialService();
                    }

                }
            })).start();
            (new Thread(new Runnable() {
                public void run() {
                    if(mRfidHost != null && !mRfidHost.isConnected()) {
                        mRfidHost.bindHostService();
                    }

                }
            })).start();
        }

        return true;
    }

    /**
     * The value is ignored. This only recomputes mConnectedToServices and may register the host
     * callback; it never notifies ngelock.
     */
    public void SecureConnection(boolean value){
        onSerialConnected();
        onHostConnected();
    }

    @Override
    public void setRfidPowerEnable(int pwrstate) {
    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    public boolean isConnected(){
        // Reports the cached flag only while both clients still report connected.
        return  (mRFSerial.isConnected() && mRfidHost.isConnected())? mConnectedToServices :false;
    }

    /**
     * Returns the remote byte count. It returns 0 on unsupported models, with no port, or on
     * RemoteException, so 0 does not by itself mean nothing was available.
     */
    public int ReadData(byte[] readData, int length) {
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            try {
                if (iPort != null ) {
                    int bytesRead = iPort.readData(readData, length);
                    return bytesRead;
                }
            } catch (RemoteException ex) {
            }
        }

        return 0;
    }

    @Override
    public String fetchRegulatoryRecord(int index) {
        if (mRfidHost.isConnected())
        {
            return mRfidHost.fetchRegulatoryRecord(index);
        }

        return null;
    }

    /**
     * Actions 5, 6 and 7 go to setRFIDOperationStatus and all others to performReaderAction. The
     * result is true even when the host is not bound and nothing was sent.
     */
    @Override
    public boolean performReaderAction(int action) {
        if (mRfidHost.isConnected()) {
            switch (action) {
                case 5:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                case 6:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                case 7:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                default:mRfidHost.performReaderAction(action);

            }
        }

        return true;
    }

    public void LedBlink(int blinks ,int onDuration, int offDuration, int type) {
        if(mRfidHost.isConnected())
            mRfidHost.ledBlink(blinks, onDuration, offDuration, type);
    }

    public void beep(int beeps, int onDuration, int offDuration) {
        if(mRfidHost.isConnected())
            mRfidHost.beep(beeps, onDuration, offDuration);
    }

    /**
     * Stores ON or OFF under config key 5 through setServiceConfig.
     */
    public void SetLedBlinkEnable(boolean value) {
        if(value)
            setServiceConfig(String.valueOf(5), "ON");
        else
            setServiceConfig(String.valueOf(5), "OFF");
    }

    public String getBatteryStatus(){
        if(mRfidHost.isConnected())
            return mRfidHost.getBatteryStatus();
        else
            return null;
    }

    public void switchMode() {
    }

    /**
     * Blocks until an event arrives. Returns null if the waiting thread is interrupted.
     */
    public HashMap<Integer,String> queueEvents() {
        try {
            return hostEventQueue.take();
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Sends host action 3 without checking the host connection and always reports success.
     */
    @Override
    public boolean wakeUp() {
        mRfidHost.performReaderAction(3);
        return true;
    }

    /**
     * Repeats the port steps of ReConnect without the state check or reader actions, and leaves
     * mConnectedToReader unchanged. Returns the configure result, or false when the serial service
     * is unbound, no port opens, or a RemoteException occurs.
     */
    public boolean openPort() {
        if(isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            try {
                if (mRFSerial.isConnected()) {
                    String[] portNames = mRFSerial.getRFIDPortNames();

                    for (String name : portNames) {
                        portname = name;
                    }
                    iPort = mRFSerial.openPort(portname);
                    if (iPort != null) {
                        boolean result = iPort.configure(921600, 8, 0, 1, 0);

                        return result;
                    }
                    }
            } catch (RemoteException ex) {
                LOGGER.log(Level.INFO, "Serial port creation failed with exception - " + ex.getMessage());
            }
        }
        return false;
    }

    public String getFrequencyBand(){
        return null;
    }

    public boolean writeData(byte[] writeData) {
        try {
            if (isThunderboltDevice() || isPantherDevice()|| isSRVDevice() || isHelixDevice()) {
                int state = mRfidHost.getRfidState().getKey();
                // When the host reports state key 1, the reader is woken and given 50 ms before
                // the write.
                if(1 == state){
                    wakeUp();
                    SystemClock.sleep(50);
                }
                if (iPort != null) {
                    boolean result = iPort.writeData(writeData);

                        return result;

                }
            }
        }catch (RemoteException ex) {
            return false;
        }

        return false;
    }

    /**
     * On supported models this refreshes the service flag, starts binding and host events, then
     * returns a fixed one-element list. Other models get an empty list.
     */
    public ArrayList<String> GetAvailableReaders() {
        ArrayList<String> nge_readers = new ArrayList<String>();

        if(isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice())
        {
            mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
            performBind();
            NGEApi.startHostEvents();
        }
        else
            return nge_readers;

        String[] nge_list= {"RE40"};
        Collections.addAll(nge_readers, nge_list);
        LOGGER.log(Level.INFO, "GetAvailableReaders " + nge_readers);
        return nge_readers;
    }

    /**
     * Checks Build.PRODUCT, while the other three checks use Build.MODEL.
     */
    private boolean isThunderboltDevice() {
        boolean ret=false;
            if (Build.PRODUCT.startsWith("TC53E"))
                ret = true;

        return ret;
    }

    private boolean isPantherDevice() {
        boolean ret=false;
            if (Build.MODEL.startsWith("EM45"))
                ret = true;
        return ret;
    }

    /**
     * Matches either of two model prefixes.
     */
    private boolean isSRVDevice() {
        return Build.MODEL.startsWith("ET65") || Build.MODEL.startsWith("ET60");
    }

    private boolean isHelixDevice() {
        boolean ret=false;
        if (Build.MODEL.startsWith("WS501"))
            ret = true;
        return ret;
    }
    public String GetAvailableReader(Context m_scontext) { return "";
    }

    /**
     * Waits at most CONNECTION_TIMEOUT and returns silently on timeout, so callers must check
     * isConnected afterwards. An interrupt is rethrown wrapped in RuntimeException.
     */
    public void waitUntilConnected() {
        if (!mConnectedToServices) {
            synchronized (ngelock) {
                try {
                    ngelock.setHoldLock(true);
                    ngelock.wait(CONNECTION_TIMEOUT);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Serves as the wait/notify monitor. holdLock is only set here and by waitUntilConnected.
     */
    private class NGELock{
        private Boolean holdLock = false;

        public NGELock(boolean value){
            holdLock = value;
        }

        public void setHoldLock(Boolean holdLock){
            this.holdLock = holdLock;
        }

        public Boolean getHoldLock(){
            return holdLock;
        }
    }

    /**
     * Called on a binder thread. Event id 0 is also passed to LogErrorFromTransport before being
     * queued like any other event.
     */
    public final IRFIDHostCallBack.Stub mHostcallback = new IRFIDHostCallBack.Stub() {
        @Override
        public void postHostEvent(int eventId, String eventData) throws RemoteException {
            LOGGER.log(Level.INFO, "postHostEvent: i = " + eventId);
            LOGGER.log(Level.INFO, "postHostEvent: s = " + eventData);

            if (eventId == 0) {
                API3ProtocolWrapper.LogErrorFromTransport(eventData);
            }

            // A fresh map for each event keeps entries already queued from being changed by later
            // events.
            hostEvents = new HashMap<Integer,String>();

            hostEvents.put(eventId, eventData);
            hostEventQueue.add(hostEvents);
            LOGGER.log(Level.INFO, "postHostEvent: queue = " + hostEventQueue.size());
        }
    };

    /**
     * The connection string and ReConnect's result are ignored. Success is recomputed from four
     * flags. Host state 0 fails, and state 3 gets reader action 1 and clears the logged error with
     * null.
     */
    public boolean Connect(String connectionString) {
        LOGGER.log(Level.INFO, "connection to services status: " + mConnectedToServices);

        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {

            ReConnect();

            if(mRfidHost.isConnected()) {
                mRfidHost.addDataListener(mHostcallback);
                RFIDHostEventAndReason states = mRfidHost.getRfidState();
                LOGGER.log(Level.INFO, "getRfidState = : " + states.getKey());
                if (states.getKey() == 0) {
                    API3ProtocolWrapper.LogErrorFromTransport(states.getValue());
                    return false;
                } else if (3 == states.getKey()) {
                    mRfidHost.performReaderAction(1);
                    API3ProtocolWrapper.LogErrorFromTransport(null);
                }
            }
            return (mRFSerial.isConnected() && mRfidHost.isConnected() && mConnectedToServices && mConnectedToReader);
        }

        return false;
    }

    /**
     * The key must parse as an int, or Integer.parseInt throws NumberFormatException. The
     * isConnected result above is discarded.
     */
    @Override
    public String getServiceConfig(String  serviceString) {
        mRfidHost.isConnected();
        return mRfidHost.getServiceConfig(Integer.parseInt(serviceString));
    }

    @Override
    public boolean setServiceConfig(String serviceString, String stateString)
    {
        mRfidHost.isConnected();
        return mRfidHost.setServiceConfig(Integer.parseInt(serviceString), stateString);
    }

}
