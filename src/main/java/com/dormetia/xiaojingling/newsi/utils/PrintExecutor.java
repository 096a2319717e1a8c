/*
 * Once setIp has created a PrintSocketHolder, doPrinterRequest sends through it; before that, and
 * only then, it writes to the Bluetooth device over an RFCOMM socket. The Bluetooth socket is
 * opened on the first send and kept between synchronous jobs. It stays open until closeSocket, a
 * failed send or a change of device clears it. A state listener set on the executor is given to
 * each holder it creates. The same listener also hears the Bluetooth connecting, sending and
 * finished states.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.evtevex.printer.PrintDataMaker;
import com.evtevex.printer.PrintSocketHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the ESC/POS bytes of a PrintDataMaker to a network printer (ip:port, through
 * PrintSocketHolder) or to a Bluetooth printer. Jobs on one executor run one at a time; the async
 * ones of all executors share one thread, so they print in the order they were given.
 */
public class PrintExecutor {

    private static final String TAG = "PrintExecutor";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static and single-threaded, so async jobs from every executor queue on one thread; the
     * daemon flag keeps queued jobs from holding the JVM open.
     */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xjl-print");
        t.setDaemon(true);
        return t;
    });

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_NO_DATA = 2;

    private final int type;
    private String ip;
    private int port;
    private PrintSocketHolder holder;
    private BluetoothDevice device;
    private BluetoothSocket btSocket;
    private PrintSocketHolder.OnStateChangedListener stateListener;

    /** type is the paper width (58 or 80) the maker formats for. */
    public PrintExecutor(BluetoothDevice device, int type) {
        this.device = device;
        this.type = type;
    }

    public PrintExecutor(String ip, int port, int type) {
        this.type = type;
        setIp(ip, port);
    }

    public synchronized void setDevice(BluetoothDevice device) {
        if (this.device != device) {
            closeSocket();
        }
        this.device = device;
    }

    public synchronized void setIp(String ip, int port) {
        // A new holder is made only when none exists, the ip is null or the address changed;
        // setting the same ip and port again keeps the current one. The stored listener is passed
        // to the new holder so state events keep arriving.
        if (holder == null || ip == null || !ip.equals(this.ip) || port != this.port) {
            closeSocket();
            holder = new PrintSocketHolder(ip, port);
            holder.setOnStateChangedListener(stateListener);
        }
        this.ip = ip;
        this.port = port;
    }

    public synchronized void setOnStateChangedListener(PrintSocketHolder.OnStateChangedListener listener) {
        stateListener = listener;
        if (holder != null) {
            holder.setOnStateChangedListener(listener);
        }
    }

    /** Prints now on the calling thread; returns RESULT_OK, RESULT_FAILED or RESULT_NO_DATA. */
    public synchronized int doPrinterRequest(PrintDataMaker maker) {
        // The maker formats for the paper width given at construction.
        List<byte[]> data = maker.getPrintData(type);
        if (data == null || data.isEmpty()) {
            return RESULT_NO_DATA;
        }
        try {
            if (holder != null) {
                holder.send(data);
            } else {
                sendBluetooth(data);
            }
            return RESULT_OK;
        } catch (IOException e) {
            Log.e(TAG, "print failed", e);
            // closeSocket closes the holder and clears the Bluetooth socket, so the next Bluetooth
            // send opens a fresh connection.
            closeSocket();
            return RESULT_FAILED;
        }
    }

    /** Queues the job behind the earlier async ones and closes the connection afterwards. */
    public void doPrinterRequestAsync(PrintDataMaker maker) {
        ASYNC.execute(() -> {
            Log.i(TAG, "async print result " + doPrinterRequest(maker));
            // Each async job closes the connection after printing, unlike the synchronous call.
            closeSocket();
        });
    }

    public synchronized void closeSocket() {
        if (holder != null) {
            holder.close();
        }
        if (btSocket != null) {
            try {
                btSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            btSocket = null;
        }
    }

    private void sendBluetooth(List<byte[]> data) throws IOException {
        if (device == null) {
            throw new IOException("no printer set");
        }
        // connect() blocks the calling thread, and the socket it opens is reused by later sends
        // until closeSocket clears it.
        if (btSocket == null) {
            changeState(PrintSocketHolder.STATE_CONNECTING);
            btSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            btSocket.connect();
        }
        changeState(PrintSocketHolder.STATE_SENDING);
        OutputStream out = btSocket.getOutputStream();
        for (byte[] bytes : data) {
            out.write(bytes);
        }
        out.flush();
        changeState(PrintSocketHolder.STATE_FINISHED);
    }

    private void changeState(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public interface OnPrintResultListener {
        void onResult(int errorCode);
    }
}
