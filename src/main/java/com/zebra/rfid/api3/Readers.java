/*
 * Discovers readers and reports their arrival and removal to registered handlers. Handlers and
 * known ReaderDevice objects live in static lists shared by every Readers instance, and
 * getReaderDevice hands back the existing object for a name and transport pair, so a scan and
 * later callbacks give handlers the same ReaderDevice. Scans switch API3ProtocolWrapper's global
 * transport, which is why they hold syncObject.
 */
package com.zebra.rfid.api3;

import android.content.Context;

import java.util.ArrayList;

/**
 * Finds readers on the transports of one ENUM_TRANSPORT and tells the attached handlers when a
 * reader comes or goes.
 */
public class Readers implements IReaders {
    public static final Object syncObject = new Object();
    /**
     * Static and overwritten by each new Readers, so it holds the context of the latest one.
     */
    public static Context m_scontext;
    /**
     * Set by every constructor, so it refers to the most recently created instance.
     */
    static Readers m_Instance;
    private static final ArrayList<RFIDReaderEventHandler> m_EventHandlers = new ArrayList<>();
    private static final ArrayList<ReaderDevice> m_ReaderDevices = new ArrayList<>();
    private final ENUM_TRANSPORT m_eTransport;

    /**
     * Told when a reader comes or goes.
     */
    public interface RFIDReaderEventHandler {
        void RFIDReaderAppeared(ReaderDevice readerDevice);

        void RFIDReaderDisappeared(ReaderDevice readerDevice);
    }

    public Readers(Context context, ENUM_TRANSPORT transport) {
        m_scontext = context;
        m_eTransport = transport;
        m_Instance = this;
    }

    public static void attach(RFIDReaderEventHandler handler) {
        synchronized (m_EventHandlers) {
            // Attaching the same handler twice is ignored, so it is told of each event once.
            if (!m_EventHandlers.contains(handler))
                m_EventHandlers.add(handler);
        }
    }

    public static void detach(RFIDReaderEventHandler handler) {
        synchronized (m_EventHandlers) {
            m_EventHandlers.remove(handler);
        }
    }

    /**
     * Asks each transport for its readers. The transport in use before the call is in use again
     * after it.
     */
    public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() {
        ArrayList<ReaderDevice> readerDevices = new ArrayList<>();
        synchronized (syncObject) {
            // Saved because each scan step reassigns the global transport; if none was set, the
            // last transport scanned stays assigned afterwards.
            String transportInUse = API3ProtocolWrapper.getTransport();
            for (String transport : getTransports(m_eTransport)) {
                API3ProtocolWrapper.AssignMethods(null, transport);
                // Reader names come from whichever transport was just assigned; a null list adds
                // nothing.
                ArrayList<String> readerNames = API3TransportWrapper.GetAvailableReader();
                if (readerNames != null) {
                    for (String readerName : readerNames)
                        readerDevices.add(getReaderDevice(readerName, transport));
                }
            }
            if (transportInUse != null)
                API3ProtocolWrapper.AssignMethods(null, transportInUse);
        }
        return readerDevices;
    }

    /**
     * The transport names API3TransportWrapper knows, for the transports a reader can be found on.
     */
    private static String[] getTransports(ENUM_TRANSPORT transport) {
        switch (transport) {
            case ALL:
                // For ALL the transports are scanned, and their readers listed, in this order.
                return new String[]{"SERVICE_USB", "SERVICE_SERIAL", "RE_SERIAL", "RE_USB"};
            case SERVICE_SERIAL:
                return new String[]{"SERVICE_SERIAL"};
            case SERVICE_USB:
                return new String[]{"SERVICE_USB"};
            case RE_SERIAL:
                return new String[]{"RE_SERIAL"};
            case RE_USB:
                return new String[]{"RE_USB"};
            // Any other value yields no transports, so the scan returns an empty list.
            default:
                return new String[0];
        }
    }

    static ReaderDevice getReaderDevice(String readerName, String transport) {
        synchronized (m_ReaderDevices) {
            for (ReaderDevice readerDevice : m_ReaderDevices) {
                // Matches on both name and transport, so the same name on two transports gives two
                // devices.
                if (readerDevice.getName().equals(readerName) && readerDevice.m_sTransport.equals(transport))
                    return readerDevice;
            }
            // Protocol follows the transport name: e.g. RE_USB gives "NGE", SERVICE_USB gives
            // "ASCII".
            ReaderDevice readerDevice = new ReaderDevice(readerName, transport.startsWith("RE_") ? "NGE" : "ASCII", transport);
            m_ReaderDevices.add(readerDevice);
            return readerDevice;
        }
    }

    private static ArrayList<ReaderDevice> getReaderDevices(String transport) {
        ArrayList<ReaderDevice> readerDevices = new ArrayList<>();
        synchronized (m_ReaderDevices) {
            for (ReaderDevice readerDevice : m_ReaderDevices) {
                if (readerDevice.m_sTransport.equals(transport))
                    readerDevices.add(readerDevice);
            }
        }
        return readerDevices;
    }

    static void notifyHandlers(ReaderDevice readerDevice, boolean appeared) {
        ArrayList<RFIDReaderEventHandler> handlers;
        synchronized (m_EventHandlers) {
            // Handlers are copied under the lock and called outside it, so a handler may attach or
            // detach during its callback without a ConcurrentModificationException.
            handlers = new ArrayList<>(m_EventHandlers);
        }
        for (RFIDReaderEventHandler handler : handlers) {
            if (appeared)
                handler.RFIDReaderAppeared(readerDevice);
            else
                handler.RFIDReaderDisappeared(readerDevice);
        }
    }

    @Override
    public void readerAvailable(String readerName) {
        // An unknown name is registered first, so handlers always get a ReaderDevice.
        notifyHandlers(getReaderDevice(readerName, API3ProtocolWrapper.getTransport()), true);
    }

    @Override
    public void readerDisappeared(String readerName) {
        notifyHandlers(getReaderDevice(readerName, API3ProtocolWrapper.getTransport()), false);
    }

    /**
     * The host service names no reader, so every reader found on the transport in use is told.
     */
    @Override
    public void NGEDeviceAttached(String readerName) {
        // readerName is unused; if no device has been registered on this transport yet, no handler
        // is told.
        for (ReaderDevice readerDevice : getReaderDevices(API3ProtocolWrapper.getTransport()))
            notifyHandlers(readerDevice, true);
    }

    @Override
    public void NGEDeviceDeAttached(String readerName) {
        for (ReaderDevice readerDevice : getReaderDevices(API3ProtocolWrapper.getTransport()))
            notifyHandlers(readerDevice, false);
    }
}
