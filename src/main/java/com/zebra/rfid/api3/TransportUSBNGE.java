/*
 * Connects the RFID API to a reader through two channels: an RfidHost bound as an Android service
 * carries control calls such as reader actions, LED, beep, serial number and regulatory records,
 * while the RfidUsbMgr instance carries raw byte reads and writes. Binding is asynchronous.
 * onServiceConnected runs onHostConnected, which registers dataCallBack and sets
 * mConnectedToServices, then wakes any thread parked in waitUntilConnected on ngelock. Host events
 * come in on the binder callback, are queued in hostEventQueue and are handed out one at a time by
 * queueEvents. isConnected needs both the host binding and mConnectedToServices.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RfidHost;
import com.zebra.rfidserial.RfidSerial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

class TransportUSBNGE extends TransportAbstract implements RfidHost.ConnectionListener, RfidSerial.ConnectionListener {
    protected String transport;
    public IRFIDLogger LOGGER = IRFIDLogger.getLogger(TransportUSBNGE.class.getSimpleName());
    protected Context contextGlobal;
    /**
     * Set from mRfidHost.isConnected() in the constructor, GetAvailableReaders and
     * onHostConnected, and cleared by Disconnect; Connect, isConnected and waitUntilConnected read
     * it.
     */
    private boolean mConnectedToServices;
    /**
     * Monitor shared by waitUntilConnected, which waits on it, and onServiceConnected, which
     * notifies it once the services are bound.
     */
    private NGELock ngelock;
    private boolean mConnectedToReader;
    public RfidHost mRfidHost;
    public RfidUsbMgr rfidUsbMgr = null;
    private String portname;
    /**
     * Upper bound in milliseconds on the single wait in waitUntilConnected.
     */
    private final long CONNECTION_TIMEOUT = 2000; //2 seconds.
    /**
     * A LinkedBlockingQueue built with no capacity, so the binder callback's add does not block
     * while queueEvents blocks on take.
     */
    private final BlockingQueue<HashMap<Integer, String>> hostEventQueue = new LinkedBlockingQueue<>();
    /**
     * Each host event is queued for queueEvents as a map of its own.
     */
    private IRFIDHostCallBack dataCallBack = new IRFIDHostCallBack.Stub() {

        @Override
        public void postHostEvent(int eventId, String eventData) throws RemoteException {
            HashMap<Integer, String> hostEvent = new HashMap<>();
            hostEvent.put(eventId, eventData);
            hostEventQueue.add(hostEvent);
        }
    };

    public TransportUSBNGE() {
        contextGlobal = IReaders.getContext();
        mConnectedToServices = false;
        ngelock = new NGELock(false);
        mConnectedToReader = false;
        LOGGER.log(Level.INFO, "Binding status to RFID services: " + mConnectedToServices);

        rfidUsbMgr = RfidUsbMgr.getInstance("shortRange");

        if(mRfidHost == null) {
            mRfidHost = new RfidHost(contextGlobal,TransportUSBNGE.this);
        }
        LOGGER.log(Level.INFO, "Binding to RFID services..");
        // bindHostService only starts the bind; the flag is updated again by onHostConnected when
        // the service reports back.
        mConnectedToServices=mRfidHost.isConnected();
        if (!mRfidHost.isConnected())
            mRfidHost.bindHostService();

        LOGGER.log(Level.INFO, "Binding status to RFID services: " + mConnectedToServices);



    }

    public ArrayList<String> GetAvailableCOMPorts(List<String> list, Context context, int i, ENUM_TRANSPORT enum_transport) {
        return null;
    }

    @Override
    public boolean Connect(String comport) {
        // The comport argument is not used; the USB manager is always opened as "RE_USB". The
        // fixed one-second sleep gives the background bind time before the checks below. An
        // interrupt or a RemoteException returns false.
        LOGGER.log(Level.INFO, "connection to services status: " + mConnectedToServices);
        performBind();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            return false;
        }

        try {
            rfidUsbMgr.Connect("RE_USB");
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO, "rfidusbMgr connnect failure " );
            return false;
        }

        // With the host bound, state key 0 fails the connect and key 3 triggers reader action 1;
        // any other key goes straight to the final check, which needs both the binding and
        // mConnectedToServices.
        if (mRfidHost.isConnected()) {
            String rfidState = "" + mRfidHost.getRfidState().getKey();
            LOGGER.log(Level.INFO, "getRfidState = : " + rfidState);
            if (rfidState.equals("0")) {
                return false;
            } else if (rfidState.equals("3")) {
                mRfidHost.performReaderAction(1);
            }
        }

        if (mRfidHost.isConnected() && mConnectedToServices)
            return true;

        return false;
    }

    @Override
    public void Disconnect() {
        // Both flags are cleared before the USB manager closes and again after unbinding, so
        // isConnected reports false from the start of the teardown.
        mConnectedToReader = false;
        mConnectedToServices = false;
        rfidUsbMgr.Disconnect();
        if (mRfidHost.isConnected()) {
            mRfidHost.unbindHostService();
            LOGGER.log(Level.INFO, "Unbound from host service");
        }
        mConnectedToReader = false;
        mConnectedToServices = false;
    }

    /**
     * perform bind with RFID service in non-UI thread.
     */
    private boolean performBind() {

        // Returns true as soon as the thread starts; the outcome of the bind arrives later through
        // onServiceConnected.
        Thread thread = new Thread(new Runnable()
        {
            public void run() {
                if((mRfidHost!=null) && (!mRfidHost.isConnected()))
                    mRfidHost.bindHostService();
            }
        });
        thread.start();

        return true;
    }

    /**
     * Called on successful bind with the RFID service.
     */
    public void onHostConnected()
    {
        // Reader actions 1 then 3 run and dataCallBack is registered only while the host is bound;
        // registering it is what feeds postHostEvent and so hostEventQueue. The flag is then reset
        // to the host's binding state either way, so a lost binding clears it.
        if (mRfidHost.isConnected()) {
            LOGGER.log(Level.INFO, "rfidHost connected " );
            mRfidHost.performReaderAction(1);
            mRfidHost.performReaderAction(3);
            mRfidHost.addDataListener(dataCallBack);
            mConnectedToServices = true;
        }
        mConnectedToServices = mRfidHost.isConnected();
    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void WriteData(String Buffer) throws IOException {

    }

    @Override
    public void SetQueue(BlockingQueue<String> strqueue) {

    }


    @Override
    public boolean ReConnect() {
        return rfidUsbMgr.reConnect(contextGlobal);
    }


    @Override
    public ArrayList<String> GetAvailableReaders() {
        ArrayList<String> readerlist = new ArrayList<>();

        String model=Build.MODEL;

        // Returns an empty list unless Build.MODEL starts with one of the listed prefixes, so on
        // other devices no USB connect or bind is tried.
        boolean isZioHandheld = model.startsWith("TC53E") || model.startsWith("EM45") || model.startsWith("ET60") || model.startsWith("ET65")|| model.startsWith("WS501");

        if(!isZioHandheld)
        {
            return readerlist;
        }

        // Opens the USB manager, starts the bind in the background and host events through NGEApi,
        // then asks the manager for its reader; a null answer leaves the list empty, and a
        // RemoteException returns it empty.
        try {
            rfidUsbMgr.Connect("RE_USB");
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO, "rfidusbMgr connnect failure " );
            return readerlist;
        }
        // Read before performBind starts the bind, so it reflects the binding as it stood at this
        // point.
        mConnectedToServices=mRfidHost.isConnected();
        performBind();
        NGEApi.startHostEvents();
        String rdr = rfidUsbMgr.GetAvailableReader();

        if(rdr!=null)
            readerlist.add(rdr);

        return  readerlist;

    }

    public String GetAvailableReader(Context context) {
        return "";
    }


    @Override
    public void DeInit() {

    }

    @Override
    public void SetLedBlinkEnable(boolean b) {

    }



    @Override
    public void LedBlink() {

    }

    @Override
    public void LedBlink(int onTime, int offTime, int numBlinks, int soundFlag) {
        if(mRfidHost.isConnected())
            mRfidHost.ledBlink(onTime,offTime,numBlinks,soundFlag);
    }

    @Override
    public boolean performReaderAction(int rfidOperationStatus) {

        // Action 0 returns at once without reaching the host; other values are sent only while the
        // host is bound, and true is returned either way.
        if(rfidOperationStatus== 0)
            return true;

        if(mRfidHost.isConnected())
            mRfidHost.performReaderAction(rfidOperationStatus);

        return  true;
    }

    @Override
    public void beep(int onTime, int offTime, int numBlinks) {
        if(mRfidHost.isConnected())
            mRfidHost.beep(onTime,offTime,numBlinks);
    }

    @Override
    public String getSerialNo(String ter_key) {
        // The result of isConnected is discarded and getSerialNo is called whether or not the host
        // is bound; ter_key is not used.
        mRfidHost.isConnected();
        return mRfidHost.getSerialNo();
    }

    @Override
    public String getFrequencyBand() {
        return null;
    }

    @Override
    public boolean doFirmwareUpdate(String FWPath, boolean is_recoveryRequired) {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int iKey) {

    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    @Override
    public String getServiceConfig(String param) {
        mRfidHost.isConnected();
        // param must be a decimal integer string such as "5"; Integer.parseInt throws
        // NumberFormatException otherwise, including on null.
        return mRfidHost.getServiceConfig(Integer.parseInt(param));
    }

    @Override
    public boolean setServiceConfig(String param, String data) {
        return false;
    }



    @Override
    public String fetchRegulatoryRecord(int country_code) {
        // Returns null when the host is not bound.
        if(mRfidHost.isConnected()) {
            return mRfidHost.fetchRegulatoryRecord(country_code);
        }
        return  null;
    }

    @Override
    public String getBatteryStatus() {
        return null;
    }


    @Override
    public HashMap<Integer, String> queueEvents() {
        try {
            // Blocks the caller until a host event arrives; an interrupt returns null.
            return hostEventQueue.take();
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public boolean openPort() {
        return false;
    }

    @Override
    public void switchMode() {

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
        return "RE_USB";
    }

    @Override
    public void SecureConnection(boolean isEnabled)
    {
        onHostConnected();
    }

    @Override
    public boolean isConnected() {
        return mRfidHost.isConnected() && mConnectedToServices;
    }

    @Override
    public int ReadData(byte[] bufferData, int length) {

        int bytesRead = 0;

        // Returns 0 when the manager is missing or readData throws IOException.
        if(rfidUsbMgr!=null){
            try {
                bytesRead = rfidUsbMgr.readData(bufferData, length);
            } catch (IOException e) {
                return bytesRead;
            }
        }

        return bytesRead;
    }

    @Override
    public boolean writeData(byte[] bufferData) {

        // Returns true even when rfidUsbMgr is null and nothing is sent.
        if(rfidUsbMgr!=null ){
            rfidUsbMgr.send(bufferData);
        }
        return true;
    }
    @Override
    public boolean wakeUp() {
        // Sends reader action 3 without checking the host binding, unlike performReaderAction.
        mRfidHost.performReaderAction(3);

        return  true;
    }

    @Override
    public boolean ProgramBaudRate(int supportedBaudrate) {
        return  true;
    }

    @Override
    public void onServiceConnected() {
        // onHostConnected sets mConnectedToServices first, so waiters are released only when the
        // binding succeeded; otherwise waitUntilConnected runs out its timeout.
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
     * Serves as the monitor for waitUntilConnected and onServiceConnected; holdLock is set to true
     * before each wait.
     */
    private class NGELock{
        private Boolean holdLock = false;
        public NGELock(boolean holdLock)
        {
            this.holdLock = holdLock;
        }
        public void setHoldLock(Boolean holdLock){
            this.holdLock = holdLock;
        }
        public Boolean getHoldLock(){
            return this.holdLock;
        }
    }

    public void waitUntilConnected(){

        // Returns at once if already bound; otherwise waits up to CONNECTION_TIMEOUT for the
        // notify from onServiceConnected and then returns either way, so a caller tells a notify
        // from a timeout only by checking isConnected. An interrupt is rethrown wrapped in a
        // RuntimeException.
        if(mConnectedToServices == false)
        {
            synchronized(ngelock) {
                try {
                    ngelock.setHoldLock(true);
                    ngelock.wait(CONNECTION_TIMEOUT);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
