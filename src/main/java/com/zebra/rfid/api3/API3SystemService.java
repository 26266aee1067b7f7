/*
 * Bridges the library to a platform RFID system service. It binds lazily, registers itself as the
 * binder callback so reader data and status changes flow back in, and passes incoming data to the
 * handler given through setgeneric. Connect, GetAvailableReaders and the firmware, power and
 * config calls each bind first when no service reference is held, then call the remote method and
 * log any RemoteException instead of throwing it. Status callbacks report a reader's appearance or
 * loss to IReaders, and a loss also sends a "disconnected" notification to the protocol wrapper. A
 * broadcast receiver, registered by the constructor, turns R1 and L1 button intents into trigger
 * notification strings for the same handler while connected.
 */
package com.zebra.rfid.api3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Extends the binder stub so the service can call onData and onStatusChanged on this object once
 * addDataListener(this) has been made.
 */
class API3SystemService extends IRFIDDeviceDataCallBack.Stub implements IService {
    private static final String TAG = "RFIDAPI3";
    private static final String ACTION_BUTTON_R1 = "com.symbol.button.R1";
    private static final String ACTION_BUTTON_L1 = "com.symbol.button.L1";
    /**
     * Static, so it is shared by all instances; the constructor assigns it again from IReaders
     * before registering the receiver.
     */
    protected static Context m_scontext = IReaders.getContext();
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3SystemService");
    private Boolean readyObject = null;
    private Monitor monitorObj = new Monitor();
    RfidServiceMgr mIRemoteService;
    /**
     * Gates trigger forwarding in the broadcast receiver; set by Connect, cleared by Disconnect
     * and by a status 0 callback.
     */
    private boolean m_bConnected = false;
    /**
     * Remembered so that a Disconnect that throws can still report which reader was lost; set by a
     * status 1 callback and by GetAvailableReaders, cleared by ReaderLost.
     */
    String m_ConnectedReaderName;
    private API3Service.SerialDataHandler generic;
    private IReaders mReaders = IReaders.getInstance();

    public API3SystemService() {
        m_scontext = IReaders.getContext();
        registerReceiver();
    }

    private void connectService() {
        LOGGER.log(Level.INFO, "API3SystemService: connectservice");
        if (null != mIRemoteService) {
            try {
                mIRemoteService.addDataListener(this);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            m_bConnected = true;
        }
    }

    public void write(byte[] dataBytes) {
        if (mIRemoteService != null) {
            // The service's Write takes a String, so the bytes are decoded with the platform
            // default charset; nothing is sent when no service is bound.
            String Data = new String(dataBytes);
            try {
                mIRemoteService.Write(Data);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }
    public void onData(String Data) throws RemoteException {
        // The handler must be set through setgeneric before the service delivers data, because it
        // is called without a null check.
        generic.dataReceivedFromPort(Data);
    }
    public void onStatusChanged(int status, String readerName) throws RemoteException {
        LOGGER.log(Level.INFO, "API3SystemService: onStatusChanged:" + status + " Reader: " + readerName);
        // Status 0 means the reader was lost and 1 means it became available; any other value is
        // only logged.
        if (status == 0)
        {
            ReaderLost(readerName);
            m_bConnected = false;
        } else if (status == 1)
        {
            m_ConnectedReaderName = readerName;
            mReaders.readerAvailable(readerName);
        }
    }

    public void Disconnect() {
        LOGGER.log(Level.INFO, "API3SystemService: Disconnect");
        if (mIRemoteService != null) {
            try {
                mIRemoteService.Disconnect();
            } catch (Throwable e) {
                LOGGER.log(Level.WARNING, "Disconnect error trying to disconnect on a unbound service ");
                // A failure here is treated as a dead binding: the reference is dropped so the
                // next bindtoService fetches a fresh one, and the remembered reader is reported
                // lost.
                mIRemoteService = null;
                m_bConnected = false;
                readyObject = false;
                if (m_ConnectedReaderName != null) {
                    ReaderLost(m_ConnectedReaderName);
                }
            }
        }
        // Reached on both paths, so both flags are false after every call, whether or not a
        // service was bound.
        readyObject = false;
        m_bConnected = false;
    }

    private void ReaderLost(String readerName) {
        // The notification goes out first, then there is a 100 ms pause before the remembered name
        // is cleared and IReaders is told the reader is gone.
        sendNotification("disconnected", readerName);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            LOGGER.log(Level.INFO, e.getMessage());
        }
        LOGGER.log(Level.INFO, "API3SystemService: ReaderLost: " + readerName);
        m_ConnectedReaderName = null;
        mReaders.readerDisappeared(readerName);
    }

    public void SetLedBlinkEnable(boolean state) {
        if (mIRemoteService != null) {
            try {
                mIRemoteService.SetLedBlinkEnable(state);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }
    public void ledblink() {
        if (mIRemoteService != null) {
            try {
                mIRemoteService.ledBlink();
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }
    public boolean Connect(String readerName) {

        LOGGER.log(Level.INFO, "API3Service: Connect");
        // Reset first so a failed bind or a RemoteException returns false instead of an earlier
        // state.
        m_bConnected = false;
        if (bindtoService()) {
            try {
                m_bConnected = mIRemoteService.Connect(readerName);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return m_bConnected;
    }

    private boolean bindtoService() {
        LOGGER.log(Level.INFO, "API3Service: bindtoService");
        // Binding happens only while no reference is held; an existing reference is reused as is.
        if (mIRemoteService == null) {
            //connect to the service and store the reference in mIRemoteService
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                try {
                    mIRemoteService = RfidServiceMgr.getInstance();
                } catch (IllegalStateException el) {
                    LOGGER.log(Level.INFO, "API3Service: rfid service null");
                    mIRemoteService = null;
                }
            } else {
                mIRemoteService = (RfidServiceMgr) m_scontext.getSystemService("rfid");
            }
            //register for data from the service
            try {
                mIRemoteService.addDataListener(this);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            } catch (NullPointerException ne) {
                LOGGER.log(Level.INFO, ne.getMessage());
            }
        }
        // Called on every bind; the registration flag stops a second registration.
        registerReceiver();

        return mIRemoteService != null;
    }

    private void unbindService() {
        LOGGER.log(Level.INFO, "API3SystemService: unbindService");
        if (mIRemoteService != null) {
            try {
                mIRemoteService.Disconnect();
                // The reference is cleared even when Disconnect or Unbind throws, so the next use
                // binds again.
                mIRemoteService.Unbind();
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            mIRemoteService = null;
        }
    }

    public void setgeneric(API3Service.SerialDataHandler genericHandler) {
        this.generic = genericHandler;
    }

    public void setgeneric(API3UsbService.SerialDataHandler genericHandler) {
    }

    private void doWait() {
        synchronized (monitorObj) {
            while (null == readyObject) {
                try {
                    monitorObj.wait(3000);// 3 sec timeout
                } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, e.getMessage());
                    break;
                }
            }
        }
    }

    private void doNotify() {
        synchronized (monitorObj) {
            monitorObj.notify();
        }
    }

    public ArrayList<String> GetAvailableReaders() {
        String availableReader = null;
        ArrayList<String> remReaders = new ArrayList<>();
        bindtoService();
        if (mIRemoteService != null) {
            try {
                // The service reports at most one reader, so the list holds zero or one name; that
                // name is also remembered for later loss reporting.
                availableReader = mIRemoteService.GetAvailableReader();
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            if (availableReader != null) {
                remReaders.add(availableReader);
                m_ConnectedReaderName = availableReader;
            }
        }
        return remReaders;
    }
    private class Monitor {
    }
    @Override
    public void DeInit() {
        unbindService();
        if (m_bReceiverRegistered) {
            try {
                m_scontext.unregisterReceiver(API3ServiceBroadcastReceiver);
            } catch (Exception e) {
            }
            // Reset so a later bindtoService can register the receiver again; exceptions from
            // unregistering are ignored.
            m_bReceiverRegistered = false;
        }
    }


    private boolean m_bReceiverRegistered = false;
    private void registerReceiver() {
        if (!m_bReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_BUTTON_R1);
            filter.addAction(ACTION_BUTTON_L1);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // From TIRAMISU on, the RECEIVER_EXPORTED flag is passed so that broadcasts sent by
            // other processes can reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            else
                m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter);

            m_bReceiverRegistered = true;
        }
    }
    public BroadcastReceiver API3ServiceBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_BUTTON_R1:
                case ACTION_BUTTON_L1:
                    LOGGER.log(Level.INFO, "API3SystemService: broadcast: TRIGGERS" + action);
                    if (generic != null) {
                        // Trigger intents are dropped unless a handler is set and Connect
                        // succeeded.
                        if (m_bConnected) {
                            // The handler is called on an AsyncTask background thread rather than
                            // the receiver's thread; the intent is captured from onReceive.
                            new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... nothing) {
                                    String notification = "Notification:TriggerEvent,TriggerValue:";
                                    KeyEvent event = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                                    if (event == null)
                                        return null;
                                    // Key down maps to "0" and any other action to "1", so a press
                                    // yields "Notification:TriggerEvent,TriggerValue:0"; an intent
                                    // without a KeyEvent extra sends nothing.
                                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                                        notification += "0";
                                    else
                                        notification += "1";
                                    generic.dataReceivedFromPort(notification);
                                    return null;
                                }
                            }.execute();
                        }
                    }
                    break;
                default:
                    LOGGER.log(Level.INFO, "API3SystemService: default broadcast: " + action);
                    break;
            }
        }
    };

    @Override
    public boolean doFirmwareUpdate(String fwImagePath, boolean isSoc){
        // False is returned when no service can be bound or the remote call throws.
        boolean status = false;
        if (null == mIRemoteService)
            bindtoService();
        if (mIRemoteService != null) {
            try {
                status = mIRemoteService.doFirmwareUpdate(fwImagePath,isSoc);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return status;
    }

    @Override
    public int getRfidPowerEnable() {
        // Defaults to 1, which is returned when no service can be bound or the remote call throws.
        int powerState = 1;
        if (null == mIRemoteService)
            bindtoService();
        if (mIRemoteService != null) {
            try {
                powerState = mIRemoteService.getRfidPowerEnable();
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return powerState;
    }

    @Override
    public void setRfidPowerEnable(int pwrstate) {
        if (null == mIRemoteService)
            bindtoService();
        if (mIRemoteService != null) {
            try {
                 mIRemoteService.setRfidPowerEnable(pwrstate);
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }


    @Override
    public boolean setServiceConfig(String key, String value) {
        if (null == mIRemoteService){
            bindtoService();
        }
        if (null == mIRemoteService)
            return false;
        try {
            mIRemoteService.setServiceConfig(key, value);
            // True only means the remote call returned without a RemoteException.
            return true;
        } catch (RemoteException re) {
            LOGGER.log(Level.WARNING, "Exception setting service config: ", re);
        }
        return false;
    }

    @Override
    public String getServiceConfig(String key) {
        // Stays null when no service can be bound or the remote call throws.
        String val =null;
        if (null == mIRemoteService){
            bindtoService();
        }
        if (null == mIRemoteService)
            return null;
        try {
            val = mIRemoteService.getServiceConfig(key);
        } catch (RemoteException re) {
            LOGGER.log(Level.WARNING, "Exception setting service config: ", re);
        }
        return val;
    }
    private void sendNotification(String key, String value) {
        // Used by ReaderLost with key "disconnected" and the reader name as the value.
        API3ProtocolWrapper.NotificationsFromTransport(key, value);
    }
}
