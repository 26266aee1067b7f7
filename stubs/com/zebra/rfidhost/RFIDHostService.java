/*
 * Stand-in for the device's RFID host service that RfidHost binds. It follows the attached reader
 * stand-in: its callbacks hear 3 when the reader is there and 0 when it is gone, and 9 and 10 when
 * a test presses and releases the handheld trigger. It keeps the host's state: LED blinks and
 * beeps, reader actions and operation status, service configuration by key, regulatory records,
 * battery and serial number.
 */
package com.zebra.rfidhost;

import android.os.IBinder;
import android.os.RemoteException;

import com.zebra.rfid.ReaderNge;
import com.zebra.rfid.ReaderStandIn;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RFIDHostService extends IRFIDHostInterface.Stub {

    /** Service configuration by key, as NGEAPIAccess and the transports read and write it. */
    public final Map<Integer, String> serviceConfig = new ConcurrentHashMap<>();
    /** Regulatory records by region index, each a JSON object. */
    public final List<String> regulatoryRecords = new CopyOnWriteArrayList<>();
    /** The battery as getBatteryStatus reports it (Level, Health, Voltage, ...). */
    public final Map<String, String> battery = new LinkedHashMap<>();
    /** Each ledBlink and beep taken, as its arguments, and each reader action. */
    public final List<int[]> ledBlinks = new CopyOnWriteArrayList<>();
    public final List<int[]> beeps = new CopyOnWriteArrayList<>();
    public final List<Integer> readerActions = new CopyOnWriteArrayList<>();

    private final List<IRFIDHostCallBack> listeners = new CopyOnWriteArrayList<>();
    private volatile ReaderStandIn reader;
    private volatile boolean asleep;
    private volatile int operationStatus;

    public RFIDHostService() {
        serviceConfig.put(5, "ON");
        serviceConfig.put(6, "OFF");
        serviceConfig.put(8, "OFF");
        serviceConfig.put(9, "100");
        serviceConfig.put(17, "OFF");
        serviceConfig.put(20, "[{\"profile_name\":\"BALANCED\",\"loop\":500,\"rf_burst\":250,\"session\":\"S1\",\"link\":1,"
                + "\"Tag_population\":100,\"tx\":27,\"inventory_state\":0},{\"profile_name\":\"USER_DEFINED\",\"loop\":500,"
                + "\"rf_burst\":500,\"session\":\"S0\",\"link\":0,\"Tag_population\":100,\"tx\":30,\"inventory_state\":0}]");
        serviceConfig.put(21, "USER_DEFINED");
        serviceConfig.put(22, "OFF");
        serviceConfig.put(23, "20");
        String[][] defaults = {{"Level", "80"}, {"Health", "Good"}, {"Temperature", "30"}, {"Voltage", "3900"},
                {"Battery Critical Level", "10"}, {"Scale", "100"}, {"Plugged", "AC"}, {"Status", "Charging"}};
        for (String[] field : defaults)
            battery.put(field[0], field[1]);
    }

    /** Attaches the reader whose presence the callbacks hear and whose regions the regulatory records hold; null detaches it. */
    public void setReader(ReaderStandIn reader) {
        this.reader = reader;
        asleep = false;
        regulatoryRecords.clear();
        if (reader != null)
            regulatoryRecords.addAll(ReaderNge.regulatoryRecords(reader));
        if (reader != null)
            reader.setHost(new ReaderStandIn.Host() {
                @Override
                public void received(String text) {
                }

                @Override
                public void presenceChanged(boolean present) {
                    post(present ? 3 : 0, present ? "reader available" : "reader unavailable");
                }
            });
    }

    /** The handheld trigger: 9 when pressed, 10 when released. */
    public void setTrigger(boolean pressed) {
        post(pressed ? 9 : 10, pressed ? "trigger pressed" : "trigger released");
    }

    /** The reader goes to sleep until a wake-up action; writes then wake it first. */
    public void sleep() {
        asleep = true;
    }

    /** Whether a host callback is registered to hear the events. */
    public boolean isListenedTo() {
        return !listeners.isEmpty();
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    private void post(int event, String text) {
        for (IRFIDHostCallBack listener : listeners) {
            try {
                listener.postHostEvent(event, text);
            } catch (RemoteException e) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void registerProcessDeath(IBinder binder) throws RemoteException {
        binder.linkToDeath(listeners::clear, 0);
    }

    @Override
    public void addDataListener(IRFIDHostCallBack callBack) {
        if (!listeners.contains(callBack))
            listeners.add(callBack);
    }

    @Override
    public void unRegisterDataListener() {
        listeners.clear();
    }

    /** Taken only while LED blinking is enabled (service config key 5). */
    @Override
    public void ledBlink(int on, int off, int color, int repeat) {
        if (!"OFF".equals(serviceConfig.get(5)))
            ledBlinks.add(new int[]{on, off, color, repeat});
    }

    @Override
    public void beep(int on, int off, int repeat) {
        beeps.add(new int[]{on, off, repeat});
    }

    @Override
    public boolean setServiceConfig(int name, String value) {
        if (value == null)
            return false;
        serviceConfig.put(name, value);
        return true;
    }

    @Override
    public String getServiceConfig(int name) {
        return serviceConfig.get(name);
    }

    /** The attached reader's region. */
    @Override
    public String getBandInfo() {
        ReaderStandIn attached = reader;
        return attached == null ? null : attached.getRegion();
    }

    /** The battery as a quoted JSON text. */
    @Override
    public String getBatteryStatus() {
        return JSONObject.quote(new JSONObject(battery).toString());
    }

    /** Action 3 wakes the reader; every action is recorded. */
    @Override
    public void performReaderAction(int action) {
        readerActions.add(action);
        if (action == 3)
            asleep = false;
    }

    /** 3 while the reader is there (1 while it sleeps), 0 while it is gone. */
    @Override
    public RFIDHostEventAndReason getRfidState() {
        ReaderStandIn attached = reader;
        if (attached == null || !attached.isPresent())
            return new RFIDHostEventAndReason(0, "reader unavailable");
        return asleep ? new RFIDHostEventAndReason(1, "reader asleep") : new RFIDHostEventAndReason(3, "reader available");
    }

    @Override
    public void setRFIDOperationStatus(int state) {
        operationStatus = state;
    }

    @Override
    public String fetchRegulatoryRecord(int regionIndex) {
        return regionIndex >= 0 && regionIndex < regulatoryRecords.size() ? regulatoryRecords.get(regionIndex) : null;
    }

    /** The attached reader's serial number. */
    @Override
    public String getSerialNo() {
        ReaderStandIn attached = reader;
        return attached == null ? null : attached.capabilities.get("SERIAL_NUMBER");
    }
}
