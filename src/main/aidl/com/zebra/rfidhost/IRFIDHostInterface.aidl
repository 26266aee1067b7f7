package com.zebra.rfidhost;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RFIDHostEventAndReason;

/**
 * The host service: reader state and actions, LED, beep, service configuration, regulatory
 * records, battery and serial number.
 */
interface IRFIDHostInterface {
    void registerProcessDeath(IBinder binder);
    void addDataListener(IRFIDHostCallBack callBack);
    void unRegisterDataListener();
    void ledBlink(int on, int off, int color, int repeat);
    void beep(int on, int off, int repeat);
    boolean setServiceConfig(int name, String value);
    String getServiceConfig(int name);
    String getBandInfo();
    String getBatteryStatus();
    void performReaderAction(int action);
    RFIDHostEventAndReason getRfidState();
    void setRFIDOperationStatus(int state);
    String fetchRegulatoryRecord(int regionIndex);
    String getSerialNo();
}
