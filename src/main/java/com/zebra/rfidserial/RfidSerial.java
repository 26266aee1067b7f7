/*
 * Binds to a separate Android serial service by explicit intent and exposes its ISerial interface,
 * mainly to list RFID port names and open IPort handles. Once Android connects, mConnection stores
 * the proxy, registers a new Binder token and notifies the optional ConnectionListener. The proxy
 * sits in a static field, so every RfidSerial instance sees the same connection. Most calls
 * forward straight to the proxy and wrap RemoteException in RuntimeException; unbindSerialService
 * closes the service's file descriptor before releasing the binding.
 */
package com.zebra.rfidserial;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import vendor.zebra.hardware.rfidserial.IPort;
import vendor.zebra.hardware.rfidserial.ISerial;

public class RfidSerial {

    private static final boolean DEBUG = true;
    private static final String TAG = "RfidSerialManager";

    private static final String SERVICE_PACKAGE = "com.zebra.rfidserial";
    private static final String SERVICE_CLASS = ".RFIDSerialService";
    private static final String INTENT_ACTION_BIND = "rfidserial.intent.action.bindMessageService";

    private final Context mContext;
    private final ConnectionListener mConnectionListener;
    /**
     * Static, so a connect or unbind done through any instance changes isConnected and the proxy
     * for all instances.
     */
    private static ISerial mSerial;
    private Boolean mBound = false;

    public interface ConnectionListener
    {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    public RfidSerial(Context context)
    {
        this(context, null);
    }

    public RfidSerial(Context context, ConnectionListener connectionListener)
    {
        mContext = context;
        mConnectionListener = connectionListener;
    }

    public boolean isConnected()
    {
        return mSerial != null;
    }

    private final ServiceConnection mConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            if(DEBUG)
                Log.d(TAG, "connection with serialService established (" + className + ")");
            mSerial = ISerial.Stub.asInterface(service);
            // asInterface yields null for a null binder, so registration only happens when a proxy
            // exists.
            if(mSerial != null) {
                // Goes through this class's own method, so a RemoteException surfaces as a
                // RuntimeException from the callback.
                registerProcessDeath(new Binder());
            }
            if(mConnectionListener != null)
                mConnectionListener.onServiceConnected();
        }

        public void onServiceDisconnected(ComponentName className)
        {
            if(DEBUG)
                Log.d(TAG, "connection with serialService disconnected ("+className+")");
            mSerial = null;
            if(mConnectionListener != null)
                mConnectionListener.onServiceDisconnected();
        }
    };

    public String[] getRFIDPortNames() {
        // Copies the static field once so a disconnect between the check and the call cannot null
        // it; with no connection it returns null instead of throwing.
        ISerial serial = mSerial;
        if(serial!=null) {
            try {
                return serial.getRFIDPortNames();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike getRFIDPortNames there is no null check, so this requires a live connection.
     */
    public IPort openPort(String port) {
        try {
            return mSerial.openPort(port);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void registerProcessDeath(IBinder binder) {
        try {
            mSerial.registerProcessDeath(binder);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

    }

    public void closeFileDesc() {
        try {
            mSerial.closeFileDesc();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }


    public boolean bindSerialService()
    {
        if(mBound)
        {
            return true;
        }

        Intent intent = new Intent(INTENT_ACTION_BIND);
        Log.d(TAG , "bindSerialService");
        try
        {
            // Gives the explicit component com.zebra.rfidserial.RFIDSerialService.
            intent.setClassName(SERVICE_PACKAGE, SERVICE_PACKAGE + SERVICE_CLASS);
            mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(!mBound)
            Log.e(TAG, "bindSerialService fail (" + intent + ")");

        return mBound;
    }

    public void unbindSerialService()
    {
        if (mBound) {
            mBound = false;
            // Closes the descriptor while the proxy is still usable, before the binding is
            // released and the proxy cleared.
            if (mSerial != null)
                closeFileDesc();
            mContext.unbindService(mConnection);
            mSerial = null;
            Log.d("RfidHostManager", "unbindhostService");
        }
    }

}
