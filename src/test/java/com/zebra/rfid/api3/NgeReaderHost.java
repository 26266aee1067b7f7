/*
 * Prepares a Robolectric process so that a Readers built for RE_SERIAL lists exactly one reader.
 * The constructor gives the reader region USA and ties it to the serial port. It then points the
 * shared host service at the reader and registers both services for bindService, so Readers has to
 * be built last. The services and port are static, so each new instance rebinds the same objects,
 * and the host service serves the latest instance's reader.
 */
package com.zebra.rfid.api3;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.zebra.rfid.ReaderNge;
import com.zebra.rfid.ReaderStandIn;
import com.zebra.rfidhost.RFIDHostService;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import vendor.zebra.hardware.rfidserial.IPort;
import vendor.zebra.hardware.rfidserial.ISerial;

/**
 * The host's part for RE_SERIAL: a device model that TransportNGE serves, its host and serial
 * services bound to stand-ins, and one reader at the far end of the serial port. The device keeps
 * one of each service, as the SDK keeps its transport, for all the tests in a process.
 */
public class NgeReaderHost {
    public static final RFIDHostService HOST_SERVICE = new RFIDHostService();
    public static final IPort PORT = new IPort();
    /**
     * One serial path, /dev/ttyRFID0, maps to PORT, so every reader these tests create talks
     * through this same port.
     */
    private static final ISerial.Stub SERIAL = new ISerial.Stub(Collections.singletonMap("/dev/ttyRFID0", PORT));

    public final ReaderStandIn reader;
    public final ReaderNge nge;
    public final Readers readers;

    public NgeReaderHost() {
        // Android reports this java.vendor value, while the JVM under Robolectric reports its own.
        System.setProperty("java.vendor", "The Android Project");
        ShadowBuild.setModel("EM45");
        reader = new ReaderStandIn("RE40");
        reader.setRegion("USA");
        nge = new ReaderNge(reader, PORT);
        HOST_SERVICE.setReader(reader);
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // bindService then calls onServiceConnected at once, so both services are bound when
        // Readers is built, and unbinding reports no disconnect.
        application.setBindServiceCallsOnServiceConnectedDirectly(true);
        application.setUnbindServiceCallsOnServiceDisconnected(false);
        bind(application, "rfidhost", ".RFIDHostService", HOST_SERVICE);
        bind(application, "rfidserial", ".RFIDSerialService", SERIAL);
        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
    }

    /**
     * For rfidhost and .RFIDHostService the action is rfidhost.intent.action.bindMessageService
     * and the component is com.zebra.rfidhost/com.zebra.rfidhost.RFIDHostService; a bind to that
     * intent gets binder.
     */
    private static void bind(ShadowApplication application, String service, String className, IBinder binder) {
        String packageName = "com.zebra." + service;
        Intent intent = new Intent(service + ".intent.action.bindMessageService").setClassName(packageName, packageName + className);
        application.setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /**
     * Takes the first listed device, so an empty list throws IndexOutOfBoundsException.
     */
    public RFIDReader findReader() {
        return readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
    }
}
