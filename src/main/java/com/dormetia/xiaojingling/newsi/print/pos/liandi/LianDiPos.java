/*
 * Singleton IPos printer built on the Landi DeviceService SDK and a PrinterImpl. init must run
 * before any print: it stores the context, initializes the service and builds the PrinterImpl.
 * Each print call wraps the PrinterImpl call in a DeviceService login and logout. Failures in
 * login and logout only print stack traces, so printing is attempted even when login failed. The
 * instance passes itself to PrinterImpl and, as an IDeviceView, sends status text to the log.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

import android.content.Context;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;

import java.util.ArrayList;
import java.util.List;

public class LianDiPos implements IDeviceView, IPos {

    private PrinterImpl mPrinterImpl;
    private Context mContext;

    private static LianDiPos mInstance = new LianDiPos();

    public static LianDiPos getInstance() {
        return mInstance;
    }

    /**
     * Catches the four SDK exceptions and only prints them, so callers cannot tell whether login
     * succeeded.
     */
    public void login() {
        try {
            DeviceService.login(mContext);
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        try {
            // Catches every exception, so a logout without an active session does not stop the
            // print loop.
            DeviceService.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void init(Context context) {
        // Only the first call with a non-null context initializes; later calls keep the original
        // context and PrinterImpl, and a null context leaves init open for a later call.
        if (mContext == null){
            mContext = context;
            DeviceService.init(context);
            Log.i("联迪NFC读卡", "初始化");
            mPrinterImpl = new PrinterImpl(this, context);
        }
    }

    //打印若干份
    @Override
    public void print(List<PosPrintInfo> data, int times) {
        // Each pass opens its own session, so times of 3 gives three login, print, wait and logout
        // cycles.
        for (int i = 0; i < times; i++) {
            login();
            mPrinterImpl.print(data, times);
            try {
                // Keeps the session open for 4000 ms before logout; an interrupt only prints its
                // trace and ends the wait early.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logout();
            Log.e("TAG", "打印一次 联迪");
        }

    }

    //打印一份
    @Override
    public void print(List<PosPrintInfo> data) {
        // Single-copy path: logs out as soon as PrinterImpl.print returns, with no wait.
        login();
        mPrinterImpl.print(data);
        logout();
    }

    private String formatTextData(List<PosPrintInfo> data) {
        StringBuffer buffer = new StringBuffer();
        for (PosPrintInfo info : data) {
            buffer.append(info.getContent());
        }
        return buffer.toString();
    }

    private List<PrinterImpl.ReceiptTextFormat> formatReceiptData(List<PosPrintInfo> data) {
        List<PrinterImpl.ReceiptTextFormat> listReceiptFormat = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PosPrintInfo posPrintInfo = data.get(i);
            List<String> lineList = new ArrayList<>();
            lineList.add(posPrintInfo.getContent());
            PrinterImpl.ReceiptTextFormat receiptTextFormat = new PrinterImpl.ReceiptTextFormat(lineList, 1, 1);
            listReceiptFormat.add(receiptTextFormat);
        }
        return listReceiptFormat;
    }

    @Override
    public void displayInfo(String infoText) {
        // Status text from the device layer is only logged at error level and is not shown on
        // screen.
        LogUtils.e(infoText);

    }
}
