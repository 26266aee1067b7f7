/*
 * Stand-in for the device's RFID system service: it carries text between the SDK and the reader
 * stand-in that a test or the example attaches with setReader. What the SDK writes goes to the
 * reader; what the reader says, and its going away and coming back, go to the registered
 * callbacks. A firmware update applies the image's version to the reader. Without an attached
 * reader the service is not running and getInstance throws.
 */
package com.zebra.rfid;

import android.os.RemoteException;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RfidServiceMgr {
    private static final RfidServiceMgr instance = new RfidServiceMgr();

    private volatile ReaderStandIn reader;
    private final List<IRFIDDeviceDataCallBack> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> serviceConfig = Collections.synchronizedMap(new HashMap<String, String>());
    private volatile boolean connected;
    private volatile int rfidPower = 1;
    private volatile boolean ledBlinkEnabled;
    private volatile int ledBlinks;

    private void attach(ReaderStandIn reader) {
        connected = false;
        this.reader = reader;
        if (reader == null)
            return;
        reader.setHost(new ReaderStandIn.Host() {
            @Override
            public void received(String text) {
                if (connected) {
                    for (IRFIDDeviceDataCallBack listener : listeners) {
                        try {
                            listener.onData(text);
                        } catch (RemoteException e) {
                            listeners.remove(listener);
                        }
                    }
                }
            }

            @Override
            public void presenceChanged(boolean present) {
                if (!present)
                    connected = false;
                for (IRFIDDeviceDataCallBack listener : listeners) {
                    try {
                        listener.onStatusChanged(present ? 1 : 0, reader.getName());
                    } catch (RemoteException e) {
                        listeners.remove(listener);
                    }
                }
            }
        });
    }

    /** Starts the service with this reader attached; null stops it. */
    public static synchronized void setReader(ReaderStandIn reader) {
        instance.attach(reader);
    }

    public static synchronized RfidServiceMgr getInstance() {
        if (instance.reader == null)
            throw new IllegalStateException("rfid service is not running");
        return instance;
    }

    public void addDataListener(IRFIDDeviceDataCallBack listener) throws RemoteException {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void Unbind() throws RemoteException {
        listeners.clear();
    }

    /** The attached reader's name while it is there and powered, else null. */
    public String GetAvailableReader() throws RemoteException {
        ReaderStandIn attached = reader;
        return attached != null && rfidPower == 1 && attached.isPresent() ? attached.getName() : null;
    }

    public boolean Connect(String readerName) throws RemoteException {
        connected = readerName != null && readerName.equals(GetAvailableReader());
        return connected;
    }

    public void Disconnect() throws RemoteException {
        if (connected) {
            connected = false;
            reader.close();
        }
    }

    public void Write(String data) throws RemoteException {
        if (connected)
            reader.write(data);
    }

    public void SetLedBlinkEnable(boolean enable) throws RemoteException {
        ledBlinkEnabled = enable;
    }

    public void ledBlink() throws RemoteException {
        ledBlinks++;
    }

    public boolean isLedBlinkEnabled() {
        return ledBlinkEnabled;
    }

    /** How many times the LED was told to blink. */
    public int getLedBlinkCount() {
        return ledBlinks;
    }

    /**
     * Takes an image file that is there and not empty: its first line is the firmware version that
     * the attached reader then reports for RFID_DEVICE.
     */
    public boolean doFirmwareUpdate(String fwImagePath, boolean isSoc) throws RemoteException {
        ReaderStandIn attached = reader;
        if (attached == null || fwImagePath == null || !new File(fwImagePath).isFile())
            return false;
        try (BufferedReader image = new BufferedReader(new FileReader(fwImagePath))) {
            String version = image.readLine();
            if (version == null || version.trim().isEmpty())
                return false;
            synchronized (attached) {
                attached.versions.put("RFID_DEVICE", version.trim());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int getRfidPowerEnable() throws RemoteException {
        return rfidPower;
    }

    /** 0 powers the RFID module off, which ends the link; 1 powers it on. */
    public void setRfidPowerEnable(int state) throws RemoteException {
        rfidPower = state;
        if (state != 1)
            Disconnect();
    }

    public void setServiceConfig(String key, String value) throws RemoteException {
        serviceConfig.put(key, value);
    }

    public String getServiceConfig(String key) throws RemoteException {
        return serviceConfig.get(key);
    }
}
