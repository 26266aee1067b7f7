/*
 * Stand-in for usb-serial-for-android's CDC-ACM driver, which drives a USB device as a serial port.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int DTR_AND_RTS = 0x03;
    private static final int CONTROL_TIMEOUT = 5000;

    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        ports = Collections.singletonList(new CdcAcmSerialPort());
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    /**
     * Data moves over the bulk endpoints of the data interface; line settings go as class
     * requests to the communication interface.
     */
    private class CdcAcmSerialPort implements UsbSerialPort {
        private volatile UsbDeviceConnection connection;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private int controlIndex;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null)
                throw new IOException("Port already open");
            UsbInterface control = null;
            UsbInterface data = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (control == null && usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM)
                    control = usbInterface;
                else if (data == null && usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA)
                    data = usbInterface;
            }
            if (data == null)
                throw new IOException("No CDC data interface");
            if (control == null)
                control = data;
            if (!connection.claimInterface(control, true) || !connection.claimInterface(data, true))
                throw new IOException("Cannot claim the CDC interfaces");
            for (int i = 0; i < data.getEndpointCount(); i++) {
                UsbEndpoint endpoint = data.getEndpoint(i);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                    continue;
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN)
                    readEndpoint = endpoint;
                else
                    writeEndpoint = endpoint;
            }
            if (readEndpoint == null || writeEndpoint == null)
                throw new IOException("No bulk endpoints on the CDC data interface");
            controlIndex = control.getId();
            this.connection = connection;
            sendRequest(SET_CONTROL_LINE_STATE, DTR_AND_RTS, new byte[0]);
        }

        /**
         * No range check here: usb-serial-for-android throws IllegalArgumentException for a baud
         * rate that is not positive or for data bits outside 5 to 8, while this stub packs any
         * values into the line coding.
         */
        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            byte charFormat = (byte) (stopBits == 1 ? 0 : stopBits == 2 ? 2 : 1);
            byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    charFormat, (byte) parity, (byte) dataBits};
            sendRequest(SET_LINE_CODING, 0, lineCoding);
        }

        private void sendRequest(int request, int value, byte[] data) throws IOException {
            if (openConnection().controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, request, value, controlIndex, data,
                    data.length, CONTROL_TIMEOUT) < data.length)
                throw new IOException("Control request 0x" + Integer.toHexString(request) + " failed");
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            return Math.max(openConnection().bulkTransfer(readEndpoint, dest, dest.length, timeout), 0);
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (openConnection().bulkTransfer(writeEndpoint, src, src.length, timeout) != src.length)
                throw new IOException("Write to the USB device failed");
        }

        @Override
        public void close() throws IOException {
            UsbDeviceConnection open = openConnection();
            connection = null;
            open.close();
        }

        private UsbDeviceConnection openConnection() throws IOException {
            UsbDeviceConnection open = connection;
            if (open == null)
                throw new IOException("Port not open");
            return open;
        }
    }
}
