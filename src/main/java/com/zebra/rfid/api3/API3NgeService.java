/*
 * Wraps the static transport wrapper for a serial reader link. The constructor opens the
 * connection. Writes go out as raw byte frames after being logged in hex. Reads pull whatever
 * packet the current transport has ready into a shared buffer and return a trimmed copy. The
 * connection flag is refreshed from the transport on every isConnected call and cleared by
 * closePort, and the two hex formatters serve the logging but can also be used on their own.
 */
package com.zebra.rfid.api3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;

public class API3NgeService {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(API3NgeService.class.getSimpleName());
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    private final static char[] hexLowercaseArray = "0123456789abcdef".toCharArray();
    /**
     * Static and shared by every instance, so serialReadData copies out only the filled prefix and
     * the array it returns is not changed by a later read.
     */
    private static final byte[] buffer = new byte[2048];
    private static final long TIMEOUT_CONNECTION = 1000L;
    String portname = "";
    private boolean mConnectedToReader = false;

    private static final String NGE_BINARY_CMD_WELCOME_HEX_STRING_RESPONSE = "AAAB0810001257656C636F6D6520746F20746865204E474532E4";

    public API3NgeService() {
        // The wrapper forwards to whatever transport AssignMethods last selected, with no null
        // check, so a transport must already be chosen when this constructor runs.
        API3TransportWrapper.Connect("NGE", 0, "");
    }

    public boolean ProgramBaudRate(int supportedBaudrate) {
        return API3TransportWrapper.ProgramBaudRate(supportedBaudrate);
    }

    public boolean isConnected() {
        // The cached flag is overwritten from the transport on every call, so it reflects the link
        // at call time rather than at construction.
        mConnectedToReader = API3TransportWrapper.isConnected();
        return mConnectedToReader;
    }

    public void closePort() {
        try {
            if (API3TransportWrapper.isConnected()) {
                API3TransportWrapper.Disconnect();
            }

        } finally {
            // Cleared in finally so the flag is false even if Disconnect throws.
            mConnectedToReader = false;
        }
    }

    public HashMap<Integer, String> getHostEventsFromQueue() {
        return API3TransportWrapper.queueEvents();
    }

    public byte[] serialReadData(int timeout) {
        int pktCount = API3TransportWrapper.ReadData(buffer, -1);

        // A count of zero or less means nothing was read and yields null; otherwise the first
        // pktCount bytes of the shared buffer form the packet.
        if (pktCount <= 0) {
            return null;
        }
        byte[] ngePkt = Arrays.copyOfRange(buffer, 0, pktCount);
        LOGGER.log(Level.INFO, "< NGE_PKT " + byteArrayToHexString(ngePkt));
        LOGGER.log(Level.INFO, "< NGE_PKT_Factory " + byteArrayToHexStringInLowerCase(ngePkt));
        return ngePkt;
    }

    public NGE_API_STATUS  serialWriteData(byte[] data, int sendBytes, int timeout) {
        // Stays at this preset error value unless the transport reports that the write succeeded.
        NGE_API_STATUS status = NGE_API_STATUS.NGE_API_ERROR_UNSUPPORTED_PARAMID;
        LOGGER.log(Level.INFO, "> NGE_PKT " + byteArrayToHexString(data));
        LOGGER.log(Level.INFO, "> NGE_PKT_Factory " + byteArrayToHexStringInLowerCase(data));
        LOGGER.log(Level.INFO, "> NGE_PKT" + NGEFrameViewer.decodeFrame(data, false));
        if (API3TransportWrapper.writeData(data)) {
            status = NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
        }
        return status;
    }

    public boolean wakeUpPeripheral() {
        return API3TransportWrapper.wakeUp();
    }


    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xFF turns the signed byte into 0..255, so (byte) 0xFF becomes 255
            // rather than -1. The high nibble picks the first character and the low nibble the
            // second, for example {0x0A, 0xFF} gives "0AFF".
            int value = bytes[index] & 0xFF;
            hexChars[index * 2] = hexArray[value >>> 4];
            hexChars[index * 2 + 1] = hexArray[value & 0x0F];
        }
        return new String(hexChars);
    }

    public String byteArrayToHexStringInLowerCase(byte[] bytes) {
        // Three characters per byte: two lowercase hex digits and a space (char 32), which leaves
        // a trailing space, for example {0x0A, 0xFF} gives "0a ff ".
        char[] hexChars = new char[bytes.length * 3];

        for (int index = 0; index < bytes.length; index++) {
            int value = bytes[index] & 0xFF;
            hexChars[index * 3] = hexLowercaseArray[value >>> 4];
            hexChars[index * 3 + 1] = hexLowercaseArray[value & 0x0F];
            hexChars[index * 3 + 2] = 32;
        }
        return new String(hexChars);
    }

    public void ClearQueue() {
    }
}
