/*
 * Connects to a reader over one of the platform's serial ports. Connect closes any earlier port,
 * opens the named port at 115200 baud and starts a daemon thread that passes each chunk read to
 * the registered SerialDataHandler; write sends bytes out through the same port. Connect,
 * Disconnect and write are synchronized on the instance and share serialPort, which is null
 * whenever no port is open. GetAvailableReaders lists the names Connect accepts, and calls that
 * mean nothing for a serial port only log or return fixed values.
 */
package com.zebra.rfid.api3;

import android.hardware.SerialManager;
import android.hardware.SerialPort;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;

/**
 * The service behind TransportSerial on a device without the RFID system service: the reader sits
 * on one of the device's serial ports, opened through the platform's serial manager and read on a
 * thread of its own.
 */
class API3Service implements IService {
    private static final int BAUD_RATE = 115200;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3Service");
    /**
     * Read by the read thread without locking on each chunk; while it is null, chunks that arrive
     * are dropped.
     */
    private SerialDataHandler generic;
    private SerialPort serialPort;

    /**
     * Receives each chunk of text the reader sends.
     */
    interface SerialDataHandler {
        void dataReceivedFromPort(String data);
    }

    /**
     * A null context gives a NullPointerException and a wrong service type a ClassCastException;
     * both are RuntimeExceptions, so either one is logged and turned into null, which callers
     * treat as "no serial support".
     */
    private static SerialManager getSerialManager() {
        try {
            return (SerialManager) IReaders.getContext().getSystemService("serial");
        } catch (RuntimeException e) {
            LOGGER.log(Level.INFO, "API3Service: no serial manager " + e.getMessage());
            return null;
        }
    }

    public void setgeneric(SerialDataHandler genericHandler) {
        this.generic = genericHandler;
    }

    public synchronized boolean Connect(String readerName) {
        // Closes any port still open, so an earlier read thread sees its port closed and ends
        // before the new one starts.
        Disconnect();
        SerialManager serialManager = getSerialManager();
        if (serialManager == null)
            return false;
        try {
            serialPort = serialManager.openSerialPort(readerName, BAUD_RATE);
        } catch (IOException | RuntimeException e) {
            LOGGER.log(Level.INFO, "API3Service: Connect " + readerName + " " + e.getMessage());
            // serialPort is still null here because Disconnect cleared it and the failed open
            // assigned nothing.
            return false;
        }
        // The thread keeps the port it was started for, so a later Connect or Disconnect that
        // replaces or clears serialPort cannot swap the port under a running read loop.
        final SerialPort port = serialPort;
        Thread readThread = new Thread(() -> readPort(port), "API3Service");
        // As a daemon, the reader thread does not keep the process alive on its own.
        readThread.setDaemon(true);
        readThread.start();
        return true;
    }

    /**
     * Hands every chunk read to the handler until the port is closed.
     */
    private void readPort(SerialPort port) {
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        try {
            int count;
            // The loop ends when read returns a negative count or throws, which is how closing the
            // port stops this thread.
            while ((count = port.read(buffer)) >= 0) {
                if (count > 0 && generic != null)
                    generic.dataReceivedFromPort(new String(buffer.array(), 0, count));
            }
        } catch (IOException e) {
            LOGGER.log(Level.INFO, "API3Service: port closed " + e.getMessage());
        }
    }

    public synchronized void Disconnect() {
        if (serialPort != null) {
            try {
                // A failed close is only logged; serialPort is cleared regardless, so Disconnect
                // can be called again and does nothing the second time.
                serialPort.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            serialPort = null;
        }
    }

    public synchronized void write(byte[] dataBytes) {
        // Without an open port the bytes are dropped silently, and a write error is only logged,
        // so callers never learn of either.
        if (serialPort != null) {
            try {
                serialPort.write(ByteBuffer.wrap(dataBytes), dataBytes.length);
            } catch (IOException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }

    public ArrayList<String> GetAvailableReaders() {
        ArrayList<String> ports = new ArrayList<>();
        SerialManager serialManager = getSerialManager();
        // These port names are the readerName values that Connect accepts; the list is empty when
        // there is no serial manager.
        if (serialManager != null)
            Collections.addAll(ports, serialManager.getSerialPorts());
        return ports;
    }

    public void DeInit() {
        Disconnect();
    }

    // A serial port has no LED, power switch, firmware path or service settings of its own.
    public void SetLedBlinkEnable(boolean state) {
        LOGGER.log(Level.INFO, "API3Service: SetLedBlinkEnable not supported on a serial port");
    }

    public void ledblink() {
        LOGGER.log(Level.INFO, "API3Service: ledblink not supported on a serial port");
    }

    public boolean doFirmwareUpdate(String fwImagePath, boolean isSoc) {
        return false;
    }

    public void setRfidPowerEnable(int pwrstate) {
        LOGGER.log(Level.INFO, "API3Service: setRfidPowerEnable not supported on a serial port");
    }

    public int getRfidPowerEnable() {
        // Always reports 1, whatever was passed to setRfidPowerEnable.
        return 1;
    }

    public String getServiceConfig(String key) {
        return null;
    }

    public boolean setServiceConfig(String key, String value) {
        return false;
    }
}
