/*
 * Binds to a separate Android service by explicit intent and exposes its binder interface as plain
 * method calls. bindHostService only asks Android to bind; the proxy arrives later in
 * mConnection's onServiceConnected, which stores it, hands the service a new Binder token and then
 * tells the optional ConnectionListener. Every other public method forwards to that proxy and
 * rethrows RemoteException as RuntimeException, so callers must wait for onServiceConnected (or
 * check isConnected) before using them. unbindHostService unregisters the data listener, releases
 * the binding and drops the proxy.
 */
package com.zebra.rfidhost;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class RfidHost{

    private static final boolean DEBUG = true;
    private static final String TAG = "RfidHostManager";

    private static final String SERVICE_PACKAGE = "com.zebra.rfidhost";
    private static final String SERVICE_CLASS = ".RFIDHostService";
    private static final String INTENT_ACTION_BIND = "rfidhost.intent.action.bindMessageService";

    private final Context mContext;
    private IRFIDHostInterface mManager;
    private final ConnectionListener mConnectionListener;
    /**
     * Records whether bindService accepted the request, not whether the service is connected;
     * isConnected checks the proxy for that.
     */
    private Boolean mBound = false;

    public interface ConnectionListener
    {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    public RfidHost(Context context)
    {
        this(context, null);
    }

    public RfidHost(Context context, ConnectionListener connectionListener)
    {
        mContext = context;
        mConnectionListener = connectionListener;
    }

    public boolean isConnected()
    {
        return mManager != null;
    }

    /**
     * Android calls onServiceConnected once the bind succeeds and onServiceDisconnected when the
     * service's process goes away, while the binding itself stays registered.
     */
    private final ServiceConnection mConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            if(DEBUG)
                Log.d(TAG, "connection with rfidhostService established (" + className + ")");
                mManager = IRFIDHostInterface.Stub.asInterface(service);
            try {
                // A new Binder object is passed on each connection; a RemoteException here escapes
                // the callback as a RuntimeException, and the listener is then not notified.
                mManager.registerProcessDeath(new Binder());
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
            if(mConnectionListener != null)
                mConnectionListener.onServiceConnected();
        }

        public void onServiceDisconnected(ComponentName className)
        {
            if(DEBUG)
                Log.d(TAG, "connection with rfidhostService disconnected ("+className+")");
            // Clearing the proxy makes isConnected return false; the forwarding methods below
            // would then fail on a null mManager.
            mManager = null;
            if(mConnectionListener != null)
                mConnectionListener.onServiceDisconnected();
        }
    };

    public boolean bindHostService()
    {
        // Returning early keeps mConnection from being bound a second time while a binding is
        // already held.
        if(mBound)
        {
            return true;
        }

        Intent intent = new Intent(INTENT_ACTION_BIND);
        Log.d(TAG , "bindhostService");
        try
        {
            // Package plus SERVICE_CLASS gives the explicit component
            // com.zebra.rfidhost.RFIDHostService, so only that service can answer the intent.
            intent.setClassName(SERVICE_PACKAGE, SERVICE_PACKAGE + SERVICE_CLASS);
            // bindService returns true when Android accepts the request; any exception it throws
            // is caught below, leaving mBound false and logging the failure.
            mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(!mBound)
            Log.e(TAG, "bindhostService fail (" + intent + ")");

        return mBound;
    }

    public void unbindHostService(){
        if (!mBound) return;
        // Cleared first so a repeated call returns at once instead of unbinding twice.
        mBound = false;
        // The data listener is removed only while the proxy exists, since the call goes through
        // it.
        if (mManager != null)
            unRegisterDataListener();
        mContext.unbindService(mConnection);
        mManager = null;
        Log.d(TAG, "unbindhostService");
    }

    /**
     * Like each forwarder below, this needs a live proxy and turns a RemoteException into an
     * unchecked RuntimeException for the caller.
     */
    public void addDataListener(IRFIDHostCallBack iRFIDHostCallBack) {
        try {
            mManager.addDataListener(iRFIDHostCallBack);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void registerProcessDeath(IBinder binder) {
        try {
            mManager.registerProcessDeath(binder);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void unRegisterDataListener() {
        try {
            mManager.unRegisterDataListener();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void ledBlink(int on, int off, int color, int repeat) {
        try {
            mManager.ledBlink(on, off, color, repeat);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void beep(int on, int off, int repeat) {
        try {
            mManager.beep(on, off, repeat);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the service's own boolean answer for the given setting id.
     */
    public boolean setServiceConfig(int name, String value) {
        try {
            return mManager.setServiceConfig(name, value);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String getServiceConfig(int name) {
        try {
            return mManager.getServiceConfig(name);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String getBandInfo() {
        try {
            return mManager.getBandInfo();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String getBatteryStatus() {
        try {
            return mManager.getBatteryStatus();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void performReaderAction(int action) {
        try {
            mManager.performReaderAction(action);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public RFIDHostEventAndReason getRfidState() {
        try {
            return mManager.getRfidState();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void setRFIDOperationStatus(int state) {
        try {
            mManager.setRFIDOperationStatus(state);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String fetchRegulatoryRecord(int regionIndex) {
        try {
            return mManager.fetchRegulatoryRecord(regionIndex);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String getSerialNo() {
        try {
            return mManager.getSerialNo();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
