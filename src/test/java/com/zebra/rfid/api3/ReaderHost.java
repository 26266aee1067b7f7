package com.zebra.rfid.api3;

import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfid.RfidServiceMgr;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: a device with the RFID system service and one reader behind it.
 */
public class ReaderHost {
    public final ReaderStandIn reader;
    public final Readers readers;

    public ReaderHost(String readerName) {
        System.setProperty("java.vendor", "The Android Project");
        reader = new ReaderStandIn(readerName);
        reader.setRegion("USA");
        RfidServiceMgr.setReader(reader);
        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_SERIAL);
    }

    public RFIDReader findReader() {
        return readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
