package com.dormetia.xiaojingling.newsi.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;

import java.io.IOException;
import java.util.UUID;

/**
 * Connects to a Bluetooth receipt printer. A successful connection saves the printer's address
 * for the operator (operatorId + "buletoothAddress") and sends "blueTooth_result_succeed"; a
 * failed one sends "blueTooth_result_error". The link is closed again after the check so the
 * print jobs (PrintExecutor) can open it.
 */
public class BluetoothUtil {

    private static final String TAG = "BluetoothUtil";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context mContext;
    private final Handler mHandler;
    private Thread mConnectThread;
    private BluetoothSocket mSocket;

    public BluetoothUtil(Context context, Handler handler) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHandler = handler;
    }

    public synchronized void connect(BluetoothDevice device) {
        stop();
        if (device == null) {
            return;
        }
        mConnectThread = new Thread(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            boolean ok;
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                synchronized (BluetoothUtil.this) {
                    mSocket = socket;
                }
                socket.connect();
                ok = true;
            } catch (IOException e) {
                Log.e(TAG, "connect " + device.getAddress() + " failed", e);
                ok = false;
            } finally {
                close(socket);
            }
            synchronized (BluetoothUtil.this) {
                if (mConnectThread != Thread.currentThread()) {
                    return;
                }
            }
            onResult(device, ok);
        }, "bluetooth-connect");
        mConnectThread.start();
    }

    /** Cancels a connection attempt that is still running. */
    public synchronized void stop() {
        close(mSocket);
        mSocket = null;
        if (mConnectThread != null) {
            mConnectThread.interrupt();
            mConnectThread = null;
        }
    }

    private void onResult(BluetoothDevice device, boolean ok) {
        if (ok) {
            OperatorInfo operator = XjlApp.app.queryLatestOperator();
            if (operator != null) {
                SPUtils.put(mContext, operator.getOperatorId() + "buletoothAddress", device.getAddress());
            }
        }
        mContext.sendBroadcast(new Intent(ok ? "blueTooth_result_succeed" : "blueTooth_result_error"));
        mHandler.post(() -> ToastUtil.showToast(mContext, ok ? "蓝牙打印机已连接" : "蓝牙打印机连接失败"));
    }

    private static void close(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
    }
}
