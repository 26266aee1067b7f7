package com.zebra.rfid.api3;

/**
 * Callback that the device's RFID system service calls with reader text and reader status
 * (1 reader there, 0 reader gone).
 */
interface IRFIDDeviceDataCallBack {
    void onData(String data);
    void onStatusChanged(int status, String readerName);
}
