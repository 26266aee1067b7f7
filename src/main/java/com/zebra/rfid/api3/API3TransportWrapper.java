/*
 * Keeps one static transport per connection kind and a current transport that every other call
 * forwards to. AssignMethods maps a kind name such as BLUETOOTH, FX or RE_SERIAL to its field. It
 * creates the instance by reflection the first time and makes it current, and later calls with the
 * same name reuse the cached instance. All other methods are thin static pass-throughs, so
 * AssignMethods must run before them. Most forward without a null check, while DeInit and the LED,
 * beep and reader-action calls do nothing when no transport is current.
 */
package com.zebra.rfid.api3;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

class API3TransportWrapper {
    private static final String TAG = "RFIDAPI3TPwrap";
    /**
     * The target of every forwarding method; it is one of the per-kind fields below, or null
     * before the first successful AssignMethods.
     */
    private static TransportAbstract API3Transport;
    private static TransportAbstract API3TransportBT;
    private static TransportAbstract API3TransportUsbSerial;
    private static TransportAbstract API3TransportLLRP;
    private static TransportAbstract API3TransportNGE;
    private static TransportAbstract API3TransportNGEUSB;
    private static TransportAbstract API3TransportSerial;
    private static TransportAbstract API3TransportZIOTC;
    private static Context mContext;

    protected static void AssignMethods(String m_sTransport) {
        // Acts only when java.vendor names the Android runtime; elsewhere the current transport is
        // left as it was.
        if (System.getProperty("java.vendor").compareTo("The Android Project") == 0) {
            // A name that matches no branch leaves the current transport unchanged.
            if (m_sTransport.equals("BLUETOOTH")) {
                // If loading returns null, both fields stay null and the next call with this name
                // tries to load the class again.
                if (API3TransportBT == null)
                    API3Transport = API3TransportBT = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportBT;
            } else if (m_sTransport.equals("SERVICE_USB")) {
                if (API3TransportUsbSerial == null)
                    API3Transport = API3TransportUsbSerial = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportUsbSerial;
            } else if (m_sTransport.equals("SERVICE_SERIAL")) {
                if (API3TransportSerial == null)
                    API3Transport = API3TransportSerial = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportSerial;
            } else if (m_sTransport.equals("FX")) {
                if (API3TransportLLRP == null)
                    API3Transport = API3TransportLLRP = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportLLRP;
            } else if (m_sTransport.equals("RE_SERIAL")) {
                if (API3TransportNGE == null)
                    API3Transport = API3TransportNGE = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportNGE;
            } else if (m_sTransport.equals("RE_USB")) {
                if (API3TransportNGEUSB == null)
                    API3Transport = API3TransportNGEUSB = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportNGEUSB;
            } else if (m_sTransport.equals("ZIOTC")) {
                if (API3TransportZIOTC == null)
                    API3Transport = API3TransportZIOTC = initTransport(m_sTransport);
                else
                    API3Transport = API3TransportZIOTC;
            }

        }
    }

    // Loads the transport implementation by class name so that absent transports are tolerated
    private static TransportAbstract initTransport(String Transport) {
        try {
            // Each known kind name maps to one class name in this package; a missing class makes
            // the method return null instead of failing.
            Class t = null;
            if (Transport.equals("BLUETOOTH")) {
                t = null;
                try {
                    t = Class.forName(
                            "com.zebra.rfid.api3" + ".TransportBT");
                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            } else if (Transport.equals("SERVICE_USB")) {
                t = null;
                try {
                    t = Class.forName(
                            "com.zebra.rfid.api3" + ".TransportUsbSerial");

                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            } else if (Transport.equals("ZIOTC")) {
                t = null;
                try {
                    t = Class.forName(
                            "com.zebra.rfid.api3" + ".TransportZIOTC");

                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            } else if (Transport.equals("SERVICE_SERIAL")) {
                t = null;
                try {
                    t = Class.forName("com.zebra.rfid.api3" + ".TransportSerial");
                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            } else if (Transport.equals("FX")) {
                t = null;
                try {
                    t = Class.forName("com.zebra.rfid.api3" + ".TransportFX");
                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            } else if (Transport.equals("RE_SERIAL")) {
                t = null;
                try {
                    t = Class.forName("com.zebra.rfid.api3" + ".TransportNGE");
                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            }
            else if (Transport.equals("RE_USB")) {
                t = null;
                try {
                    t = Class.forName("com.zebra.rfid.api3" + ".TransportUSBNGE");
                } catch (ClassNotFoundException ce) {
                }
                if (t == null)
                    return null;
            }

            // newInstance needs an accessible no-argument constructor. Access and instantiation
            // failures are rethrown unchecked, while a SecurityException yields null like a
            // missing class.
            return (TransportAbstract) t.newInstance();
        } catch (SecurityException sex) {
            return null;
        } catch (IllegalAccessException illex) {
            throw new RuntimeException(illex);
        } catch (InstantiationException inex) {
            throw new RuntimeException(inex);
        }
    }



    protected static boolean Connect(String prefName) {
        // Forwards without a null check, so a transport must be current.
        return API3Transport.Connect(prefName);
    }

    protected static void Disconnect() {
        API3Transport.Disconnect();

    }

    protected static String ReadData() {

        return null;
    }

    protected static boolean WriteData(String Buffer) throws IOException {
        // Returns true whenever the transport's write returns without throwing; an IOException
        // reaches the caller.
        API3Transport.WriteData(Buffer);

        return true;
    }

    public static void SetQueue(BlockingQueue<String> ApiStatusQueue){

        // The queue is handed to the current transport, so it applies only to the transport chosen
        // at the time of the call.
        API3Transport.SetQueue(ApiStatusQueue);
    }


    public static boolean ReConnect(){
        return API3Transport.ReConnect();
    }

    public static ArrayList<String> GetAvailableReader() {

        return API3Transport.GetAvailableReaders();
    }

    public static void DeInit() {
        // Tolerates the case where no transport has been chosen, so it can run during teardown.
        if (API3Transport != null)
            API3Transport.DeInit();
    }

    protected static void SetLedBlinkEnable(boolean state) {
        if (API3Transport != null)
            API3Transport.SetLedBlinkEnable(state);
    }
    public static void LedBlink() {
        if (API3Transport != null)
            API3Transport.LedBlink();
    }
    public static void LedBlink(int onTime, int offTime, int colour, int repeat) {
        if (API3Transport != null)
            API3Transport.LedBlink(onTime, offTime, colour, repeat);
    }
    public static void beep(int onTime, int offTime, int repeat) {
        if (API3Transport != null)
            API3Transport.beep(onTime, offTime, repeat);
    }

    public static String getSerialNo(String name){
        // Unlike the LED and beep calls, this and the methods below forward without a null check.
        return API3Transport.getSerialNo(name);
    }

    public static void performReaderAction(int action){
        if (API3Transport != null)
            API3Transport.performReaderAction(action);
    }

    public static boolean doFirmwareUpdate(String fwImagePath, Boolean isSoc){
        return API3Transport.doFirmwareUpdate(fwImagePath, isSoc);
    }

    public static void setRfidPowerEnable(int pwrstate) {
        API3Transport.setRfidPowerEnable(pwrstate);
    }

    public static int getRfidPowerEnable() {
        return API3Transport.getRfidPowerEnable();
    }

    public static String getServiceConfig(String key) {
        return API3Transport.getServiceConfig(key);
    }

    public static boolean setServiceConfig(String key, String value) {
        return API3Transport.setServiceConfig(key, value);
    }

    public static String fetchRegulatoryRecord(int recordType) {
        return API3Transport.fetchRegulatoryRecord(recordType);
    }
    public static boolean openPort() {
        return API3Transport.openPort();
    }

    public static String getBatteryStatus() {
        return API3Transport.getBatteryStatus();
    }

    public static HashMap<Integer, String> queueEvents() {
        return API3Transport.queueEvents();
    }

    public static void switchMode() {
        API3Transport.switchMode();
    }

    public static void Connect(String ipAddress, int connectionPort, String connectionTag) {
        // Overload used by API3NgeService's constructor with ("NGE", 0, ""); the arguments reach
        // the transport unchanged.
        API3Transport.Connect(ipAddress, connectionPort,connectionTag);
    }

    public static void WriteData(JSONObject serializeData) {
        API3Transport.WriteData(serializeData);
    }

    public static void SecureConnection(boolean enable) {
        API3Transport.SecureConnection( enable);
    }

    public static boolean isConnected() {
        // Answers for the current transport only; switching kinds through AssignMethods changes
        // which link this reports on.
        return API3Transport.isConnected();
    }

    public static int ReadData(byte[] data, int length) {
        // Returns the transport's byte count; API3NgeService passes -1 as the length and treats a
        // result of zero or less as no packet.
        return API3Transport.ReadData(data, length);
    }

    public static boolean writeData(byte[] data) {
        // Returns the transport's own success flag, which API3NgeService turns into its status
        // value.
        return API3Transport.writeData(data);
    }
    public static boolean wakeUp() {
        return API3Transport.wakeUp();
    }
    public static boolean ProgramBaudRate(int supportedBaudrate) {
        return API3Transport.ProgramBaudRate(supportedBaudrate);
    }

    public static String getFrequencyBand() {
        return API3Transport.getFrequencyBand();
    }
}
