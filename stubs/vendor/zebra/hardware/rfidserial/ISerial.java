/*
 * Stand-in for the device's serial HAL service: it hands out the ports it was given, by name.
 */
package vendor.zebra.hardware.rfidserial;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ISerial {

    String[] getRFIDPortNames() throws RemoteException;

    IPort openPort(String name) throws RemoteException;

    void registerProcessDeath(IBinder binder) throws RemoteException;

    void closeFileDesc() throws RemoteException;

    /** The service's binder; a client in the same process gets it back through asInterface. */
    class Stub extends Binder implements ISerial {
        private final Map<String, IPort> ports = new LinkedHashMap<>();

        public Stub(Map<String, IPort> ports) {
            this.ports.putAll(ports);
        }

        /** Returns null for a binder that is not a local ISerial. */
        public static ISerial asInterface(IBinder binder) {
            // Remote binders give null in this stub; a generated Binder stub would wrap them in a
            // proxy.
            return binder instanceof ISerial ? (ISerial) binder : null;
        }

        public String[] getRFIDPortNames() {
            return ports.keySet().toArray(new String[0]);
        }

        /** Opens and returns the named port, or returns null for an unknown name. */
        public IPort openPort(String name) {
            IPort port = ports.get(name);
            if (port != null)
                port.open();
            return port;
        }

        /** Closes the ports when the client holding the binder dies. */
        public void registerProcessDeath(IBinder binder) throws RemoteException {
            binder.linkToDeath(this::closeFileDesc, 0);
        }

        public void closeFileDesc() {
            for (IPort port : ports.values())
                port.closePort();
        }
    }
}
