package com.zebra.barcode.sdk;

import android.content.Context;

import com.zebra.scannercontrol.DCSSDKDefs;
import com.zebra.scannercontrol.DCSScannerInfo;
import com.zebra.scannercontrol.SDKHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Internal wrapper class for the legacy SDK.
 * It encapsulates all communications with legacy SDK.
 */
final class LegacySdkProxy {
    /**
     * Static, so every proxy instance shares one handler. It is created only by init and is never
     * reset in this class.
     */
    private static SDKHandler sdkHandler = null;
    private Context context;

    LegacySdkProxy(Context context) {
        this.context = context;
    }

    /**
     * The method to return instance of SDKHandler. If SDKHandler is null, it throws an AssertionError.
     *
     * @return instance of SDKHandler
     */
    public static SDKHandler getSdk() {
        // This throws AssertionError, while the instance methods below throw NullPointerException
        // for the same uninitialized state.
        if (sdkHandler == null) throw new AssertionError("You have to initialize SDK first");

        return sdkHandler;
    }

/**
 * The method will only initialize SDKHandler, if it is not already initialized.
 *
 * @param applicationContext context used to create the SDKHandler
 * @return initialized instance of SDKHandler
 */
public static synchronized SDKHandler init(Context applicationContext) {
    // The synchronized check-then-create builds only one handler even if first calls race. Later
    // calls return that handler and ignore their context argument. Scanner detection is enabled
    // only when the handler is created.
    if (sdkHandler == null) {
        sdkHandler = new SDKHandler(applicationContext);
        sdkHandler.dcssdkEnableAvailableScannersDetection(true);
    }
    return sdkHandler;
}

    /**
     * The method returns version of SDK.
     *
     * @return String
     */
    String getSdkVersion() {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else
            return sdkHandler.dcssdkGetVersion();
    }

    /**
     * The method which will retrieve the list of attached Bluetooth barcode scanners.
     *
     * @return Collection of BluetoothScannerInfo
     * @throws BarcodeScannerSdkException
     */
    ArrayList<BarcodeScannerInfo> getBluetoothScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else {
            // Each listing call changes the operational mode of the shared handler, and the mode
            // stays set afterwards. Later calls such as getScannerId therefore see scanners under
            // the last mode chosen. DISABLED is always set first.
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL);

            ArrayList<BarcodeScannerInfo> barcodeScannerInfos = new ArrayList<>();

            // Every scanner returned is labelled BLUETOOTH by this method, whatever transport the
            // SDK entry came from.
            for (DCSScannerInfo scannerInfo : getActiveAvailableScanners()) {
                BluetoothScannerInfo bluetoothScannerInfo = new BluetoothScannerInfo();
                bluetoothScannerInfo.setHardwareId(scannerInfo.getScannerHWSerialNumber());
                bluetoothScannerInfo.setName(scannerInfo.getScannerName());
                bluetoothScannerInfo.setId(scannerInfo.getScannerID());
                bluetoothScannerInfo.setBarcodeScannerType(BarcodeScannerType.BLUETOOTH);
                barcodeScannerInfos.add(bluetoothScannerInfo);
            }

            return barcodeScannerInfos;
        }
    }

    /**
     * The method which will retrieve the list of attached Bluetooth low energy barcode scanners.
     *
     * @return Collection of BluetoothLeScannerInfo
     * @throws BarcodeScannerSdkException
     */
    ArrayList<BarcodeScannerInfo> getBluetoothLeScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else {
            // Uses the low energy mode in place of the classic one of getBluetoothScanners.
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_LE);

            ArrayList<BarcodeScannerInfo> barcodeScannerInfos = new ArrayList<>();

            for (DCSScannerInfo scannerInfo : getActiveAvailableScanners()) {
                BluetoothLeScannerInfo bluetoothLeScannerInfo = new BluetoothLeScannerInfo();
                bluetoothLeScannerInfo.setHardwareId(scannerInfo.getScannerHWSerialNumber());
                bluetoothLeScannerInfo.setName(scannerInfo.getScannerName());
                bluetoothLeScannerInfo.setId(scannerInfo.getScannerID());
                bluetoothLeScannerInfo.setBarcodeScannerType(BarcodeScannerType.BLUETOOTH_LE);
                barcodeScannerInfos.add(bluetoothLeScannerInfo);
            }

            return barcodeScannerInfos;
        }
    }

    /**
     * The method which will retrieve the list of attached USB barcode scanners.
     *
     * @return Collection of UsbScannerInfo
     * @throws BarcodeScannerSdkException
     */
    ArrayList<BarcodeScannerInfo> getUsbScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else {
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_SNAPI);
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC);

            ArrayList<BarcodeScannerInfo> barcodeScannerInfos = new ArrayList<>();

            // Every scanner returned is labelled USB by this method, whatever transport the SDK
            // entry came from.
            for (DCSScannerInfo scannerInfo : getActiveAvailableScanners()) {
                UsbScannerInfo usbScannerInfo = new UsbScannerInfo();
                usbScannerInfo.setHardwareId(scannerInfo.getScannerHWSerialNumber());
                usbScannerInfo.setName(scannerInfo.getScannerName());
                usbScannerInfo.setId(scannerInfo.getScannerID());
                usbScannerInfo.setBarcodeScannerType(BarcodeScannerType.USB);
                barcodeScannerInfos.add(usbScannerInfo);
            }

            return barcodeScannerInfos;
        }
    }

    /**
     * a method which will retrieve the list of active and available barcode scanners.
     *
     * @return active scanners followed by available scanners
     * @throws BarcodeScannerSdkException if the SDK reports an error
     */
    private List<DCSScannerInfo> getActiveAvailableScanners() throws BarcodeScannerSdkException {

        // Active scanners are queried before available ones. A non-success status on the first
        // query throws before the second query runs.
        ArrayList<DCSScannerInfo> activeScanners = new ArrayList<>();
        throwExceptionsForStatusCodes(sdkHandler.dcssdkGetActiveScannersList(activeScanners));

        ArrayList<DCSScannerInfo> availableScanners = new ArrayList<>();
        throwExceptionsForStatusCodes(sdkHandler.dcssdkGetAvailableScannersList(availableScanners));

        // Appends to the active list itself rather than to a copy. A scanner reported in both
        // lists appears twice.
        activeScanners.addAll(availableScanners);

        return activeScanners;
    }

    /**
     * The method provide a integer number id for a SDK to control a specified scanner.
     *
     * @param hardwareId The hardware id of a scanner
     * @return integer number id for a SDK to control a specified scanner, or -1 if none matches.
     * @throws BarcodeScannerSdkException
     */
    int getScannerId(String hardwareId) throws BarcodeScannerSdkException {
        int scannerId = -1;
        try {
            // Uses whatever operational mode the last listing call left set. No mode is chosen
            // here.
            List<DCSScannerInfo> activeScanners = getActiveAvailableScanners();

            // The first match wins, and active scanners come before available ones, so an active
            // entry is preferred. Objects.equals lets a null hardwareId match a scanner whose
            // serial number is null.
            for (DCSScannerInfo scannerInfo : activeScanners) {
                if (Objects.equals(scannerInfo.getScannerHWSerialNumber(), hardwareId)) {
                    scannerId = scannerInfo.getScannerID();
                    break;
                }
            }

        } catch (Exception exception) {
            throw exception;
        }

        return scannerId;
    }

    /**
     * The method establishes a open communication channel with the barcode scanner device specified by the id argument.
     *
     * @param scannerId id of the scanner to connect to
     * @throws BarcodeScannerSdkException
     */
    void connect(int scannerId) throws BarcodeScannerSdkException {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else
            throwExceptionsForStatusCodes(sdkHandler.dcssdkEstablishCommunicationSession(scannerId));
    }

    /**
     * A method which will close an open barcode scanner communication channel.
     *
     * @param scannerId id of the scanner to disconnect from
     * @throws BarcodeScannerSdkException
     */
    void disconnect(int scannerId) throws BarcodeScannerSdkException {
        if (sdkHandler == null)
            throw new NullPointerException("You have to initialize SDK first");
        else
            throwExceptionsForStatusCodes(sdkHandler.dcssdkTerminateCommunicationSession(scannerId));
    }

    /**
     * Turns SDK result codes into exceptions. SUCCESS and any code not listed return normally. A
     * null result throws NullPointerException from the switch.
     */
    private void throwExceptionsForStatusCodes(DCSSDKDefs.DCSSDK_RESULT apiResult) throws BarcodeScannerSdkException {
        switch (apiResult) {
            case DCSSDK_RESULT_SUCCESS:
                break;
            case DCSSDK_RESULT_FAILURE:
                throw new BarcodeScannerSdkException("Failure");
            case DCSSDK_RESULT_SCANNER_NOT_AVAILABLE:
                throw new BarcodeScannerSdkException("Scanner Not Available");
            case DCSSDK_RESULT_SCANNER_NOT_ACTIVE:
                throw new BarcodeScannerSdkException("Scanner Not Active");
            case DCSSDK_RESULT_INVALID_PARAMS:
                throw new BarcodeScannerSdkException("Invalid Params");
            case DCSSDK_RESULT_RESPONSE_TIMEOUT:
                throw new BarcodeScannerSdkException("Response Timeout");
            case DCSSDK_RESULT_OPCODE_NOT_SUPPORTED:
                throw new BarcodeScannerSdkException("Opcode Not Supported");
            case DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE:
                throw new BarcodeScannerSdkException("Scanner Already Active");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS:
                throw new BarcodeScannerSdkException("Firmware Update In Progress");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_ABORTED:
                throw new BarcodeScannerSdkException("Firmware Update Aborted");
            case DCSSDK_RESULT_SCALE_NOT_PRESENT:
                throw new BarcodeScannerSdkException("Scale Not Present");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOW_BATTERY_LEVEL:
                throw new BarcodeScannerSdkException(
                        "Firmware update is not allowed when the battery percentage is below 20%");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_COMMANDS_ARE_OUT_OF_SYNC:
                throw new BarcodeScannerSdkException(
                        "Firmware update is failed due to commands are out of sync");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_HAS_OVERLAPPING_ADDRESS:
                throw new BarcodeScannerSdkException(
                        "Firmware update is failed due to firmware has overlapping address");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOAD_COUNT_ERROR:
                throw new BarcodeScannerSdkException(
                        "Firmware update is failed due to a load count error");
            default:
                break;
        }
    }
}
