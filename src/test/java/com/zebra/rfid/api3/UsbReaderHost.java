/*
 * Makes ReaderStandIn readers reachable through Robolectric's USB shadows, so code under test
 * finds them in UsbManager and talks to them over bulk transfers. attach and attachNge describe a
 * device's interfaces and hand them to plugIn. plugIn records the device name in READERS, and
 * attachNge also adds it to NGE_DEVICES. When the device is opened, ShadowReaderUsbManager looks
 * the name up in both maps and links the new connection either to the reader's text side or to a
 * ReaderNge. ShadowReaderUsbConnection then passes OUT transfers to the reader and queues its
 * answers for IN transfers. Both maps are static and nothing here removes from them.
 */
package com.zebra.rfid.api3;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.zebra.rfid.ReaderNge;
import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfidhost.RFIDHostService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vendor.zebra.hardware.rfidserial.IPort;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * The host's part for SERVICE_USB and RE_USB: reader stand-ins behind USB devices that the USB
 * manager lists. A test runs with both shadows below in its Robolectric config.
 */
public class UsbReaderHost {
    /**
     * Device name to reader, filled by plugIn and read by openDevice; its size also numbers the
     * device names.
     */
    private static final Map<String, ReaderStandIn> READERS = new ConcurrentHashMap<>();
    /**
     * Names of devices from attachNge, whose connections openDevice links through ReaderNge
     * instead of plain text.
     */
    private static final Set<String> NGE_DEVICES = ConcurrentHashMap.newKeySet();

    /** Plugs the reader in as a USB device (vendor 0x05E0, product 0x1702) and returns its device name. */
    public static String attach(ReaderStandIn reader, boolean permission) {
        // The layout CdcAcmSerialDriver's open looks for: a COMM-class control interface and a
        // CDC_DATA interface with one bulk endpoint each way. In a USB endpoint address bit 7
        // marks IN, so 0x83 and 0x81 are IN and 0x02 is OUT.
        UsbInterface control = new UsbInterface(0, 0, "CDC control", UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new Parcelable[] {new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 10)});
        UsbInterface data = new UsbInterface(1, 0, "CDC data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        return plugIn(reader, 0x1702, UsbConstants.USB_CLASS_COMM, permission, control, data);
    }

    /**
     * The host's part for RE_USB: a device model that lists USB readers, the RFID host service
     * following the reader, and the reader plugged in as a USB device (product 0x1703) with one
     * vendor-specific interface whose bulk transfers carry NGE frames. Returns the host service.
     */
    public static RFIDHostService attachNge(ReaderStandIn reader, boolean permission) {
        // Set before the service is bound, so code reading the vendor property or Build.MODEL sees
        // this model.
        System.setProperty("java.vendor", "The Android Project");
        ShadowBuild.setModel("TC53E");
        RFIDHostService hostService = NgeReaderHost.HOST_SERVICE;
        hostService.setReader(reader);
        ShadowApplication application = Shadow.extract(RuntimeEnvironment.getApplication());
        // Binding to this component returns hostService. onServiceConnected runs inside the
        // bindService call, and unbinding does not call onServiceDisconnected.
        application.setComponentNameAndServiceForBindService(
                new ComponentName("com.zebra.rfidhost", "com.zebra.rfidhost.RFIDHostService"), hostService);
        application.setBindServiceCallsOnServiceConnectedDirectly(true);
        application.setUnbindServiceCallsOnServiceDisconnected(false);
        // One vendor-specific interface: 0x81 is bulk IN and 0x01 is bulk OUT.
        UsbInterface bulk = new UsbInterface(0, 0, "NGE", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        bulk.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        NGE_DEVICES.add(plugIn(reader, 0x1703, UsbConstants.USB_CLASS_VENDOR_SPEC, permission, bulk));
        return hostService;
    }

    private static String plugIn(ReaderStandIn reader, int productId, int deviceClass, boolean permission, UsbInterface... interfaces) {
        // The first device plugged in gets /dev/bus/usb/001/002, the second 003.
        String deviceName = "/dev/bus/usb/001/00" + (READERS.size() + 2);
        UsbConfiguration configuration = new UsbConfiguration(1, "Reader", 0x80, 50);
        configuration.setInterfaces(interfaces);
        // The serial number is the reader's name, both in the builder and through getSerial, so
        // either way of asking gives the same value.
        UsbDevice device = new UsbDevice.Builder(deviceName, 0x05E0, productId, deviceClass, 0, 0, "Reader Maker",
                reader.getName(), "1.0", new UsbConfiguration[] {configuration}, reader.getName(), false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return reader.getName();
                    }
                });
        // Recorded before the device is listed, so the reader can be found as soon as the device
        // can be opened.
        READERS.put(deviceName, reader);
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        ((ShadowUsbManager) Shadow.extract(usbManager)).addOrUpdateUsbDevice(device, permission);
        return deviceName;
    }

    /** Opening a device needs the user's permission, as on a device; the connection leads to its reader. */
    @Implements(UsbManager.class)
    public static class ShadowReaderUsbManager extends ShadowUsbManager {
        @Implementation
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            // hasPermission reflects the flag passed to addOrUpdateUsbDevice, and opening without
            // it throws SecurityException.
            if (!hasPermission(device))
                throw new SecurityException("User has not given permission to device " + device.getDeviceName());
            UsbDeviceConnection connection = super.openDevice(device);
            ShadowReaderUsbConnection shadow = Shadow.extract(connection);
            // Linked after super.openDevice so each connection gets its own queue and pending
            // bytes.
            if (NGE_DEVICES.contains(device.getDeviceName()))
                shadow.linkNge(READERS.get(device.getDeviceName()));
            else
                shadow.link(READERS.get(device.getDeviceName()));
            return connection;
        }
    }

    /**
     * Bulk OUT transfers carry text to the reader, or frames to its NGE side; bulk IN transfers take
     * what it answered, up to their length.
     */
    @Implements(UsbDeviceConnection.class)
    public static class ShadowReaderUsbConnection extends ShadowUsbDeviceConnection {
        /**
         * Each element is one answer from the reader, a text reply or an NGE frame, waiting for IN
         * transfers.
         */
        private final BlockingQueue<byte[]> fromReader = new LinkedBlockingQueue<>();
        /**
         * Volatile because link and close set these and bulkTransfer reads them, possibly on
         * another thread.
         */
        private volatile ReaderStandIn reader;
        private volatile ReaderNge nge;
        /**
         * The rest of an answer longer than the last IN buffer; accessed only under
         * synchronized(this).
         */
        private byte[] pending;

        void link(ReaderStandIn reader) {
            this.reader = reader;
            // Text the reader sends is turned into bytes and queued; presence changes are ignored
            // on this path.
            reader.setHost(new ReaderStandIn.Host() {
                @Override
                public void received(String text) {
                    fromReader.add(text.getBytes());
                }

                @Override
                public void presenceChanged(boolean present) {
                }
            });
        }

        void linkNge(ReaderStandIn reader) {
            this.reader = reader;
            // Frames that ReaderNge delivers go into the same queue that plain replies use.
            nge = new ReaderNge(reader, new IPort() {
                @Override
                public void deliver(byte[] data) {
                    fromReader.add(data);
                }
            });
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            // Read once into locals so a close running at the same time cannot change them partway
            // through a transfer.
            ReaderStandIn linked = reader;
            ReaderNge linkedNge = nge;
            // -1 is what bulkTransfer returns on failure, given here before link and after close.
            if (linked == null)
                return -1;
            // OUT transfers copy out just the given slice and report every byte as taken.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (linkedNge != null)
                    linkedNge.received(java.util.Arrays.copyOfRange(buffer, offset, offset + length));
                else
                    linked.write(new String(buffer, offset, length));
                return length;
            }
            // Serialised so concurrent IN transfers cannot split or reorder the pending bytes.
            synchronized (this) {
                try {
                    // Waits up to timeout milliseconds only when nothing is left over from the
                    // last answer.
                    if (pending == null)
                        pending = fromReader.poll(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return -1;
                }
                if (pending == null)
                    return -1;
                // Example: an answer of 100 bytes read into a 64-byte buffer copies 64 and keeps
                // 36 in pending, which the next call returns without waiting.
                int count = Math.min(length, pending.length);
                System.arraycopy(pending, 0, buffer, offset, count);
                pending = count == pending.length ? null : java.util.Arrays.copyOfRange(pending, count, pending.length);
                return count;
            }
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Implementation
        protected void close() {
            // Links are cleared before the reader is closed, so any later transfer returns -1.
            ReaderStandIn linked = reader;
            reader = null;
            nge = null;
            if (linked != null)
                linked.close();
        }
    }
}
