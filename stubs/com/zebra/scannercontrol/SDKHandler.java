/*
 * Stand-in for the scanner SDK and its scanners (the real SDK is not available here): the
 * scanners in reach are the ones a test puts in with setScanners; the handler finds those of the
 * kinds its operational mode looks for and keeps the ones it has a session with as active.
 */
package com.zebra.scannercontrol;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SDKHandler {
    private static final List<DCSScannerInfo> scanners = new ArrayList<>();

    private final List<DCSScannerInfo> activeScanners = new ArrayList<>();
    private DCSSDKDefs.DCSSDK_MODE operationalMode = DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED;
    private boolean detection;

    public SDKHandler(Context context) {
    }

    /** Puts these scanners in reach, in place of the ones before. */
    public static void setScanners(DCSScannerInfo... inReach) {
        scanners.clear();
        scanners.addAll(Arrays.asList(inReach));
    }

    public String dcssdkGetVersion() {
        // Always returns the fixed string "2.0" in this stub, whatever is installed; the real SDK
        // reports its own version.
        return "2.0";
    }

    public void dcssdkEnableAvailableScannersDetection(boolean enable) {
        detection = enable;
    }

    public void dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE mode) {
        operationalMode = mode;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkGetActiveScannersList(List<DCSScannerInfo> list) {
        list.addAll(activeScanners);
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** Lists the scanners in reach of the mode's kinds that have no session, while detection is on. */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkGetAvailableScannersList(List<DCSScannerInfo> list) {
        for (DCSScannerInfo scanner : scanners) {
            if (detection && !activeScanners.contains(scanner)
                    && !Collections.disjoint(scanner.connTypes, operationalMode.connTypes))
                list.add(scanner);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerID) {
        for (DCSScannerInfo scanner : activeScanners) {
            if (scanner.getScannerID() == scannerID)
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE;
        }
        List<DCSScannerInfo> available = new ArrayList<>();
        dcssdkGetAvailableScannersList(available);
        for (DCSScannerInfo scanner : available) {
            if (scanner.getScannerID() == scannerID) {
                activeScanners.add(scanner);
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerID) {
        for (DCSScannerInfo scanner : activeScanners) {
            if (scanner.getScannerID() == scannerID) {
                activeScanners.remove(scanner);
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_ACTIVE;
    }
}
