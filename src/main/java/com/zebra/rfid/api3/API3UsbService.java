/*
 * Connects to RFID readers attached over USB through the usb-serial-for-android drivers that
 * CustomProber matches, using the USB device name as the reader name. One shared instance keeps
 * the open port, its reader name and a broadcast receiver registered with the current IReaders
 * context. Connect opens the first port of the matching driver at 115200 baud 8N1 and starts a
 * daemon thread that hands whole lines to SerialDataHandler. Attach and detach broadcasts go to
 * Readers, and a detach of the connected reader also closes the port and reports "disconnected" to
 * API3ProtocolWrapper.
 */
package com.zebra.rfid.api3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * The service behind TransportUsbSerial: the readers are the attached USB devices that
 * CustomProber knows, each named by its USB device name. The connected one is a serial port read
 * on a thread of its own; readers plugged in or out are told to Readers.
 */
class API3UsbService {
    private static final int BAUD_RATE = 115200;
    /**
     * Both timeouts are in milliseconds, as the driver library takes them; a read returns when the
     * timeout passes even if nothing arrived.
     */
    private static final int READ_TIMEOUT = 200;
    private static final int WRITE_TIMEOUT = 2000;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3UsbService");
    private static API3UsbService instance;
    private SerialDataHandler generic;
    private UsbSerialPort serialPort;
    /**
     * The context usbReceiver is registered with, or null when it is not registered;
     * registerReceiver compares against it so that one context is never registered twice.
     */
    private Context receiverContext;
    /**
     * Set only after a port opened successfully and cleared by Disconnect; the detach handler
     * compares against it to decide whether the reader that was removed is the connected one.
     */
    String m_ConnectedReaderName;

    /**
     * Receives each chunk of text the reader sends, whole lines only.
     */
    interface SerialDataHandler {
        void dataReceivedFromPort(String data);
    }

    private API3UsbService() {
        // Registration can be skipped here when there is no context yet, which is why
        // GetAvailableReaders and Connect try again.
        registerReceiver();
    }

    static synchronized API3UsbService getInstance() {
        if (instance == null)
            instance = new API3UsbService();
        return instance;
    }

    public void setgeneric(SerialDataHandler genericHandler) {
        this.generic = genericHandler;
    }

    private static UsbManager getUsbManager() {
        // Throws a NullPointerException if IReaders has no context; only a null manager is turned
        // into an empty driver list.
        return (UsbManager) IReaders.getContext().getSystemService(Context.USB_SERVICE);
    }

    private static List<UsbSerialDriver> findDrivers(UsbManager usbManager) {
        if (usbManager == null)
            return new ArrayList<>();
        return CustomProber.getCustomProber().findAllDrivers(usbManager);
    }

    public ArrayList<String> GetAvailableReaders() {
        // Registers late if the context appeared after the instance was built or has since
        // changed.
        registerReceiver();
        ArrayList<String> readers = new ArrayList<>();
        for (UsbSerialDriver driver : findDrivers(getUsbManager()))
            readers.add(driver.getDevice().getDeviceName());
        return readers;
    }

    public synchronized boolean Connect(String readerName) {
        // Any open port is closed and the name cleared before the search, so a failed Connect
        // leaves nothing connected.
        Disconnect();
        registerReceiver();
        UsbManager usbManager = getUsbManager();
        for (UsbSerialDriver driver : findDrivers(usbManager)) {
            if (driver.getDevice().getDeviceName().equals(readerName))
                return open(usbManager, driver, readerName);
        }
        LOGGER.log(Level.INFO, "API3UsbService: Connect: no USB reader " + readerName);
        return false;
    }

    private boolean open(UsbManager usbManager, UsbSerialDriver driver, String readerName) {
        // Only the first port of a multi-port device is used.
        UsbSerialPort port = driver.getPorts().get(0);
        UsbDeviceConnection connection = null;
        try {
            connection = usbManager.openDevice(driver.getDevice());
            // openDevice returns null rather than throwing, for example when the app has no USB
            // permission for the device, so that case is turned into an IOException to share the
            // cleanup below.
            if (connection == null)
                throw new IOException("the device cannot be opened");
            port.open(connection);
            port.setParameters(BAUD_RATE, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
        } catch (IOException | SecurityException e) {
            LOGGER.log(Level.INFO, "API3UsbService: Connect " + readerName + " " + e.getMessage());
            // On failure only the device connection is closed here, and serialPort and
            // m_ConnectedReaderName stay null.
            if (connection != null)
                connection.close();
            return false;
        }
        // The fields are set only after open and setParameters both succeeded, so write and the
        // detach handler never see a half-opened port.
        serialPort = port;
        m_ConnectedReaderName = readerName;
        Thread readThread = new Thread(() -> readPort(port), "API3UsbService");
        readThread.setDaemon(true);
        readThread.start();
        return true;
    }

    /**
     * Hands the text read to the handler, up to the last line end, once a transfer that did not
     * fill the buffer shows the reader paused; stops when the port is closed.
     */
    private void readPort(UsbSerialPort port) {
        byte[] buffer = new byte[4096];
        StringBuilder text = new StringBuilder();
        try {
            while (true) {
                int count = port.read(buffer, READ_TIMEOUT);
                text.append(new String(buffer, 0, count));
                // end is one past the last '\n', or 0 when the text holds none.
                int end = text.lastIndexOf("\n") + 1;
                // A full 4096-byte read means more is likely waiting, so the text is only passed
                // on after a shorter read. For example, if a read returns 10 bytes "OK\r\nPART",
                // end is 4, "OK\r\n" is passed on and "PART" waits for the rest of its line. A
                // read that times out with nothing adds nothing.
                if (count < buffer.length && end > 0) {
                    if (generic != null)
                        generic.dataReceivedFromPort(text.substring(0, end));
                    text.delete(0, end);
                }
            }
        } catch (IOException e) {
            LOGGER.log(Level.INFO, "API3UsbService: port closed " + e.getMessage());
        }
    }

    public synchronized void Disconnect() {
        if (serialPort != null) {
            try {
                serialPort.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            serialPort = null;
        }
        // Cleared even when no port was open, so a later detach broadcast is not mistaken for the
        // connected reader.
        m_ConnectedReaderName = null;
    }

    public void write(byte[] dataBytes) throws IOException {
        // serialPort is read once into a local, so a Disconnect running at the same moment cannot
        // null it between the check and the write. Unlike Connect and Disconnect, write is not
        // synchronized.
        UsbSerialPort port = serialPort;
        // Unlike the read side, a missing port or a failed write reaches the caller as an
        // IOException.
        if (port == null)
            throw new IOException("No USB reader connected");
        port.write(dataBytes, WRITE_TIMEOUT);
    }

    public void DeInit() {
        Disconnect();
        // After this, GetAvailableReaders or Connect register the receiver again if there is a
        // context.
        unregisterReceiver();
    }

    /**
     * Registers for USB attach and detach with the context Readers was given, again when that
     * context changes.
     */
    private synchronized void registerReceiver() {
        Context context = IReaders.getContext();
        // No context means nothing can be registered yet, and the same context means the receiver
        // is already registered with it.
        if (context == null || context == receiverContext)
            return;
        // Drops the registration on the old context before registering on the new one.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From Android 13 on, registerReceiver is given an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(usbReceiver, filter);
        receiverContext = context;
    }

    private synchronized void unregisterReceiver() {
        if (receiverContext != null) {
            try {
                receiverContext.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
            receiverContext = null;
        }
    }

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Devices that CustomProber does not recognise are ignored, so attaching or removing
            // other USB hardware causes no callback.
            if (device == null || CustomProber.getCustomProber().probeDevice(device) == null)
                return;
            String readerName = device.getDeviceName();
            IReaders readers = IReaders.getInstance();
            LOGGER.log(Level.INFO, "API3UsbService: " + intent.getAction() + " " + readerName);
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                // The handlers are notified only when an IReaders instance exists.
                if (readers != null)
                    Readers.notifyHandlers(Readers.getReaderDevice(readerName, "SERVICE_USB"), true);
            } else {
                // Disconnect runs first, so the port is already closed when the protocol layer
                // hears "disconnected".
                if (readerName.equals(m_ConnectedReaderName)) {
                    Disconnect();
                    API3ProtocolWrapper.NotificationsFromTransport("disconnected", readerName);
                }
                if (readers != null)
                    Readers.notifyHandlers(Readers.getReaderDevice(readerName, "SERVICE_USB"), false);
            }
        }
    };

    // A USB reader has no host-side LED, beeper, power switch, firmware path or service settings.
    public void SetLedBlinkEnable(boolean state) {
        LOGGER.log(Level.INFO, "API3UsbService: SetLedBlinkEnable not supported on a USB reader");
    }

    public void ledblink() {
        LOGGER.log(Level.INFO, "API3UsbService: ledblink not supported on a USB reader");
    }

    public void ledBlink(int onTime, int offTime, int color, int repeat) {
        LOGGER.log(Level.INFO, "API3UsbService: ledBlink not supported on a USB reader");
    }

    public void beep(int onTime, int offTime, int repeat) {
        LOGGER.log(Level.INFO, "API3UsbService: beep not supported on a USB reader");
    }

    public void performReaderAction(int action) {
        LOGGER.log(Level.INFO, "API3UsbService: reader action " + action + " not supported on a USB reader");
    }

    public void switchmode() {
        LOGGER.log(Level.INFO, "API3UsbService: switchmode not supported on a USB reader");
    }

    public boolean doFirmwareUpdate(String fwImagePath, boolean isSoc) {
        return false;
    }

    public void setRfidPowerEnable(int pwrstate) {
        LOGGER.log(Level.INFO, "API3UsbService: setRfidPowerEnable not supported on a USB reader");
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
