/*
 * Stand-in for a port of the device's serial HAL service: a byte pipe to the reader. What is
 * written goes to the peer; what the peer delivers is what reads return. It keeps the line's baud
 * rate, which a peer may check.
 */
package vendor.zebra.hardware.rfidserial;

import android.os.RemoteException;

import java.util.Arrays;

public class IPort {

    /** The other end of the line, e.g. the reader. */
    public interface Peer {
        void received(byte[] data);
    }

    /** How long a read waits for bytes before it returns 0. */
    private static final long READ_WAIT_MS = 200;

    private volatile Peer peer;
    private volatile int baudRate;
    private boolean open;
    private byte[] pending = new byte[0];

    public void setPeer(Peer peer) {
        this.peer = peer;
    }

    /** Called by the peer: the bytes become readable, in order, and wake a blocked read. */
    public synchronized void deliver(byte[] data) {
        if (!open)
            return;
        byte[] joined = Arrays.copyOf(pending, pending.length + data.length);
        System.arraycopy(data, 0, joined, pending.length, data.length);
        pending = joined;
        notifyAll();
    }

    synchronized void open() {
        open = true;
        pending = new byte[0];
    }

    public synchronized boolean configure(int baudRate, int dataBits, int parity, int stopBits, int flowControl)
            throws RemoteException {
        if (!open || baudRate <= 0 || dataBits < 5 || dataBits > 8)
            return false;
        this.baudRate = baudRate;
        return true;
    }

    public int getBaudRate() {
        return baudRate;
    }

    /**
     * Waits up to READ_WAIT_MS for bytes, then copies up to length of them (the whole buffer when
     * length is negative); returns 0 when none came or once the port is closed.
     */
    public synchronized int readData(byte[] data, int length) throws RemoteException {
        long end = System.currentTimeMillis() + READ_WAIT_MS;
        while (open && pending.length == 0 && System.currentTimeMillis() < end) {
            try {
                wait(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        if (!open || pending.length == 0)
            return 0;
        int count = Math.min(pending.length, length < 0 ? data.length : Math.min(length, data.length));
        System.arraycopy(pending, 0, data, 0, count);
        pending = Arrays.copyOfRange(pending, count, pending.length);
        return count;
    }

    /** Hands the bytes to the peer; false when the port is closed or nothing is attached. */
    public boolean writeData(byte[] data) throws RemoteException {
        Peer target = peer;
        synchronized (this) {
            if (!open || target == null)
                return false;
        }
        target.received(data.clone());
        return true;
    }

    public synchronized void closePort() {
        open = false;
        pending = new byte[0];
        notifyAll();
    }
}
