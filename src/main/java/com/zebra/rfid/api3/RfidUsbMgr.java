/*
 * Finds the reader among the attached USB devices, opens it through UsbManager and moves NGE
 * frames over its bulk endpoints. getInstance keeps one object per name. Connect sets the
 * connection, the claimed interface and both endpoints together, and Disconnect clears them
 * together, so they are either all set or all null. readData and send copy the connection and
 * endpoint under the object's lock and then transfer outside it, so a slow transfer never holds
 * the lock that Connect and Disconnect need. Connect must succeed before a read; a send made while
 * disconnected is dropped.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.RemoteException;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * The NGE reader on USB: the first attached device with a vendor-specific interface that has a bulk IN and a bulk OUT
 * endpoint, reached through Android's UsbManager. NGE frames go out and come in as bulk transfers.
 */
public class RfidUsbMgr {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(RfidUsbMgr.class.getSimpleName());
    /**
     * Reads wait at most 100 ms, so a poll returns 0 soon when the reader is silent.
     */
    private static final int READ_TIMEOUT_MS = 100;
    private static final int WRITE_TIMEOUT_MS = 1000;
    /**
     * One manager per name, guarded by the class lock that getInstance takes; entries are never
     * removed, so the same name always returns the same object.
     */
    private static final HashMap<String, RfidUsbMgr> instances = new HashMap<>();
    private final String name;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint in;
    private UsbEndpoint out;
    /**
     * Set by every Connect, even one that returns early because a link is open, and reused by
     * reConnect.
     */
    private String transport;

    private RfidUsbMgr(String name) {
        this.name = name;
    }

    public static synchronized RfidUsbMgr getInstance(String name) {
        RfidUsbMgr instance = instances.get(name);
        if (instance == null) {
            instance = new RfidUsbMgr(name);
            instances.put(name, instance);
        }
        return instance;
    }

    private static UsbManager usbManager(Context context) {
        // A null context gives a null manager, which findDevice turns into no device, so Connect
        // then fails with no reader attached.
        return context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /** The vendor-specific interface of this device that has a bulk IN and a bulk OUT endpoint, or null. */
    private static UsbInterface bulkInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface candidate = device.getInterface(i);
            // The IN and the OUT bulk endpoint must both be on this one interface; an interface
            // with only one of them is skipped.
            if (candidate.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC && endpoint(candidate, UsbConstants.USB_DIR_IN) != null
                    && endpoint(candidate, UsbConstants.USB_DIR_OUT) != null)
                return candidate;
        }
        return null;
    }

    private static UsbEndpoint endpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            // Only bulk endpoints count; interrupt, control and isochronous endpoints are passed
            // over even when their direction matches.
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction)
                return endpoint;
        }
        return null;
    }

    private static UsbDevice findDevice(UsbManager usbManager) {
        if (usbManager == null)
            return null;
        // Takes the first qualifying device in the iteration order of the HashMap that
        // getDeviceList returns, which is not fixed, so with two readers attached either one may
        // be chosen.
        for (UsbDevice device : usbManager.getDeviceList().values())
            if (bulkInterface(device) != null)
                return device;
        return null;
    }

    /** The reader's name when one is attached; null otherwise. */
    public String GetAvailableReader() {
        UsbDevice device = findDevice(usbManager(IReaders.getContext()));
        if (device == null)
            return null;
        // The product name can be null, so the device name stands in for it.
        return device.getProductName() != null ? device.getProductName() : device.getDeviceName();
    }

    /** Opens the reader; fails when none is attached, permission is missing or the interface cannot be claimed. */
    public synchronized void Connect(String transport) throws RemoteException {
        this.transport = transport;
        // A second Connect while connected returns at once and keeps the existing link.
        if (connection != null)
            return;
        UsbManager usbManager = usbManager(IReaders.getContext());
        UsbDevice device = findDevice(usbManager);
        if (device == null)
            throw new RemoteException("no " + name + " reader attached");
        // usbManager is not null here, because findDevice returns a device only when it had a
        // manager to ask.
        if (!usbManager.hasPermission(device))
            throw new RemoteException("no permission for " + device.getDeviceName());
        UsbDeviceConnection opened = usbManager.openDevice(device);
        if (opened == null)
            throw new RemoteException("cannot open " + device.getDeviceName());
        UsbInterface claimed = bulkInterface(device);
        // A force value of true lets the claim detach a kernel driver that is bound to the
        // interface.
        if (!opened.claimInterface(claimed, true)) {
            // No field refers to the opened connection yet, so it is closed here or it would stay
            // open with nothing to close it.
            opened.close();
            throw new RemoteException("cannot claim the interface of " + device.getDeviceName());
        }
        // Fields are assigned only after every check has passed, so a failed Connect leaves the
        // object disconnected.
        connection = opened;
        usbInterface = claimed;
        in = endpoint(claimed, UsbConstants.USB_DIR_IN);
        out = endpoint(claimed, UsbConstants.USB_DIR_OUT);
        LOGGER.log(Level.INFO, "connected to " + device.getDeviceName());
    }

    public synchronized void Disconnect() {
        if (connection != null) {
            // The interface is released before the connection closes, undoing Connect's claim in
            // reverse order.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        // Cleared even when nothing was open, so Disconnect can be called any number of times.
        connection = null;
        usbInterface = null;
        in = null;
        out = null;
    }

    public boolean reConnect(Context context) {
        // The current link is always dropped first, so a failed reconnect leaves the object
        // disconnected and reads then throw.
        Disconnect();
        try {
            // Falls back to RE_USB when Connect was never called on this object.
            Connect(transport == null ? "RE_USB" : transport);
            return true;
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO, "reconnect failed: " + e.getMessage());
            return false;
        }
    }

    /** Reads what the reader sent, at most the buffer's size; 0 when nothing came within a short wait. */
    public int readData(byte[] buffer, int length) throws IOException {
        UsbDeviceConnection current;
        UsbEndpoint endpoint;
        synchronized (this) {
            current = connection;
            endpoint = in;
        }
        if (current == null)
            throw new IOException("not connected");
        // Asks for min(length, buffer.length) bytes, or the whole buffer when length is 0 or less:
        // with a 64-byte buffer, length 20 asks for 20 while 100 or 0 asks for 64.
        int count = current.bulkTransfer(endpoint, buffer, length > 0 ? Math.min(length, buffer.length) : buffer.length, READ_TIMEOUT_MS);
        // bulkTransfer returns a negative count on timeout or error; both become 0 here, so a
        // caller cannot tell them apart.
        return Math.max(count, 0);
    }

    public void send(byte[] data) {
        UsbDeviceConnection current;
        UsbEndpoint endpoint;
        synchronized (this) {
            current = connection;
            endpoint = out;
        }
        // data.length is read only when connected, so while disconnected even null data is dropped
        // silently; a failed write is logged, never thrown.
        if (current != null && current.bulkTransfer(endpoint, data, data.length, WRITE_TIMEOUT_MS) < 0)
            LOGGER.log(Level.WARNING, "USB write failed");
    }
}
