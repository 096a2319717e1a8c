/*
 * Holds one lazily opened TCP connection to a printer and writes byte arrays to it in list order,
 * reporting connecting, sending and finished states to an optional listener. send and close are
 * synchronized, so one send completes before another starts or the socket is closed.
 */
package com.evtevex.printer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * A TCP connection to a network printer (ip:port, usually 9100) that sends ESC/POS data.
 */
public class PrintSocketHolder {

    public static final int STATE_CONNECTING = 1;
    public static final int STATE_SENDING = 2;
    public static final int STATE_FINISHED = 3;

    private static final int TIMEOUT = 5000;

    private final String mIp;
    private final int mPort;
    private Socket mSocket;
    private OutputStream mOut;
    private OnStateChangedListener mListener;

    /** An address written "ip:port" (as the connection test accepts) overrides the given port. */
    public PrintSocketHolder(String ip, int port) {
        // Because the test is colon > 0, an address with no colon or a colon at index 0 is used
        // unchanged; for example "host:9101" gives host "host" and port 9101. A non-numeric port
        // throws NumberFormatException.
        int colon = ip == null ? -1 : ip.lastIndexOf(':');
        mIp = colon > 0 ? ip.substring(0, colon).trim() : ip;
        mPort = colon > 0 ? Integer.parseInt(ip.substring(colon + 1).trim()) : port;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /** Sends the data, connecting first when needed; the connection stays open. */
    public synchronized void send(List<byte[]> data) throws IOException {
        // mOut doubles as the connected flag: it is null before the first send and after close, so
        // the next send reconnects.
        if (mOut == null) {
            changeState(STATE_CONNECTING);
            mSocket = new Socket();
            mSocket.connect(new InetSocketAddress(mIp, mPort), TIMEOUT);
            mOut = mSocket.getOutputStream();
        }
        changeState(STATE_SENDING);
        try {
            for (byte[] bytes : data) {
                mOut.write(bytes);
            }
            mOut.flush();
        } catch (IOException e) {
            close();
            throw e;
        }
        changeState(STATE_FINISHED);
    }

    public synchronized void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        mSocket = null;
        mOut = null;
    }

    private void changeState(int state) {
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }
}
