/*
 * Tests LegacySdkProxy, which wraps one shared SDKHandler and turns its scanner lists into
 * BarcodeScannerInfo objects of the matching kind. The handler lives in a static field set by
 * init, so every instance method needs init first. getScannerId and connect work against the list
 * most recently fetched. Connected scanners are placed at the head of every later list until they
 * are disconnected, and SDK error statuses surface as BarcodeScannerSdkException with the status
 * text as the message.
 */
package com.zebra.barcode.sdk;

import static com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES.BLUETOOTH;
import static com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES.BLUETOOTH_LE;
import static com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES.USB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zebra.scannercontrol.DCSScannerInfo;
import com.zebra.scannercontrol.SDKHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LegacySdkProxyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The proxy is built with the context but has no handler until init runs.
     */
    private final LegacySdkProxy proxy = new LegacySdkProxy(context);

    @Before
    public void setUp() throws Exception {
        // init reuses the static handler, so it would survive from one test to the next; clearing
        // it by reflection makes each test start uninitialised.
        Field handler = LegacySdkProxy.class.getDeclaredField("sdkHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        // The handler gets four scanners, and the last has both Bluetooth and USB, so it shows up
        // in two lists.
        SDKHandler.setScanners(
                new DCSScannerInfo(1, "Ring", "RS-1", BLUETOOTH),
                new DCSScannerInfo(2, "Pocket", "PK-2", BLUETOOTH_LE),
                new DCSScannerInfo(3, "Desk", "DK-3", USB),
                new DCSScannerInfo(4, "Cradle", "CR-4", BLUETOOTH, USB));
    }

    @Test
    public void callsBeforeInitFail() {
        // getSdk fails an assertion, while the instance methods fail on the null handler.
        assertThrows(AssertionError.class, LegacySdkProxy::getSdk);
        assertThrows(NullPointerException.class, proxy::getSdkVersion);
        assertThrows(NullPointerException.class, proxy::getBluetoothScanners);
        assertThrows(NullPointerException.class, proxy::getBluetoothLeScanners);
        assertThrows(NullPointerException.class, proxy::getUsbScanners);
        assertThrows(NullPointerException.class, () -> proxy.getScannerId("RS-1"));
        assertThrows(NullPointerException.class, () -> proxy.connect(1));
        assertThrows(NullPointerException.class, () -> proxy.disconnect(1));
    }

    @Test
    public void initMakesOneHandlerAndGivesTheVersion() {
        SDKHandler sdk = LegacySdkProxy.init(context);
        // Once made, the same handler is returned again, even for a null context.
        assertSame(sdk, LegacySdkProxy.init(null));
        assertSame(sdk, LegacySdkProxy.getSdk());
        assertEquals("2.0", proxy.getSdkVersion());
    }

    @Test
    public void listsTheScannersOfEachKind() throws Exception {
        LegacySdkProxy.init(context);
        List<BarcodeScannerInfo> bluetooth = proxy.getBluetoothScanners();
        // The Bluetooth list also holds the Bluetooth LE scanner 2 and the dual scanner 4, in the
        // order they were given.
        assertScanners(bluetooth, BluetoothScannerInfo.class, BarcodeScannerType.BLUETOOTH, 1, 2, 4);
        assertEquals("Ring", bluetooth.get(0).getName());
        assertEquals("RS-1", bluetooth.get(0).getHardwareId());
        assertScanners(proxy.getBluetoothLeScanners(), BluetoothLeScannerInfo.class,
                BarcodeScannerType.BLUETOOTH_LE, 2);
        List<BarcodeScannerInfo> usb = proxy.getUsbScanners();
        assertScanners(usb, UsbScannerInfo.class, BarcodeScannerType.USB, 3, 4);
        assertEquals("Cradle", usb.get(1).getName());
        assertEquals("CR-4", usb.get(1).getHardwareId());
    }

    @Test
    public void findsScannerIdsOfTheLastListedKind() throws Exception {
        LegacySdkProxy.init(context);
        proxy.getUsbScanners();
        assertEquals(3, proxy.getScannerId("DK-3"));
        assertEquals(-1, proxy.getScannerId("RS-1"));
        assertEquals(-1, proxy.getScannerId("XX-9"));
        proxy.getBluetoothScanners();
        assertEquals(1, proxy.getScannerId("RS-1"));
    }

    @Test
    public void connectedScannersAreListedFirstUntilDisconnected() throws Exception {
        LegacySdkProxy.init(context);
        proxy.getUsbScanners();
        proxy.connect(4);
        // Connected scanner 4 moves to the front, ahead of 3.
        assertScanners(proxy.getUsbScanners(), UsbScannerInfo.class, BarcodeScannerType.USB, 4, 3);
        proxy.connect(3);
        // Connected scanners lead in connect order, 4 then 3, even in a Bluetooth list that the
        // USB-only scanner 3 would not otherwise be in.
        assertScanners(proxy.getBluetoothScanners(), BluetoothScannerInfo.class,
                BarcodeScannerType.BLUETOOTH, 4, 3, 1, 2);
        // Connected 3 is in the last list, so its id is still found.
        assertEquals(3, proxy.getScannerId("DK-3"));
        proxy.disconnect(3);
        proxy.disconnect(4);
        // After both disconnects the plain order 1, 2, 4 returns.
        assertScanners(proxy.getBluetoothScanners(), BluetoothScannerInfo.class,
                BarcodeScannerType.BLUETOOTH, 1, 2, 4);
    }

    @Test
    public void sdkErrorStatusesBecomeExceptions() throws Exception {
        LegacySdkProxy.init(context);
        proxy.getUsbScanners();
        // Scanner 1 is not in the last listed kind, so it fails the same way as the unknown id 99.
        assertEquals("Scanner Not Available", assertThrows(BarcodeScannerSdkException.class,
                () -> proxy.connect(1)).getMessage());
        assertEquals("Scanner Not Available", assertThrows(BarcodeScannerSdkException.class,
                () -> proxy.connect(99)).getMessage());
        assertEquals("Scanner Not Active", assertThrows(BarcodeScannerSdkException.class,
                () -> proxy.disconnect(3)).getMessage());
        proxy.connect(3);
        assertEquals("Scanner Already Active", assertThrows(BarcodeScannerSdkException.class,
                () -> proxy.connect(3)).getMessage());
    }

    /**
     * Each entry must be of the given class and type, and the ids must match in number and order.
     */
    private static void assertScanners(List<BarcodeScannerInfo> scanners, Class<?> infoClass,
                                       BarcodeScannerType type, int... ids) {
        List<Integer> found = new ArrayList<>();
        for (BarcodeScannerInfo scanner : scanners) {
            assertTrue(infoClass.isInstance(scanner));
            assertEquals(type, scanner.getBarcodeScannerType());
            found.add(scanner.getId());
        }
        List<Integer> expected = new ArrayList<>();
        for (int id : ids) expected.add(id);
        assertEquals(expected, found);
    }
}
