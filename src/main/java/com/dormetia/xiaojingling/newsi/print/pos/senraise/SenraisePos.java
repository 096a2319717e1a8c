/*
 * Drives a receipt printer exposed by a separate Android service through its AIDL
 * PrinterInterface. It is a singleton: init binds to the service, and onServiceConnected stores
 * the interface that print then uses. print depends on that binding having completed, so init must
 * be called first. Each line is sent with an alignment and bold setting, and the whole list is
 * followed by a paper feed.
 */
package com.dormetia.xiaojingling.newsi.print.pos.senraise;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;

import java.util.List;

import recieptservice.com.recieptservice.PrinterInterface;

/**
 * Description : Senraise Pos
 */
public class SenraisePos implements IPos {

    /**
     * Set only when the service connects; it stays null until then.
     */
    private PrinterInterface mPrinterInterface;
    private static SenraisePos mInstance = new SenraisePos();
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPrinterInterface = PrinterInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private SenraisePos() {

    }

    public static SenraisePos getInstance() {
        return mInstance;
    }

    @Override
    public synchronized void init(Context context) {
        bindService(context);
    }

    public void bindService(Context context) {
        Intent intent = new Intent();
        // The service is found by its explicit package and class name, so binding works only where
        // that package is installed.
        intent.setClassName("recieptservice.com.recieptservice", "recieptservice.com.recieptservice.service.PrinterService");
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void print(List<PosPrintInfo> content, int copys) {
        // A copy count of zero or less prints nothing.
        for (int i = 0; i < copys; i++) {
            print(content);
        }
    }

    @Override
    public void print(List<PosPrintInfo> content) {
        try {
            // Any exception stops the rest of the list and the final feed, and is only logged.
            for (PosPrintInfo orderInfo : content) {
                String printContent = orderInfo.getContent();
                // Null or empty rows are skipped, so they add no blank line here.
                if (TextUtils.isEmpty(printContent)) {
                    continue;
                }
                // Centered rows print bold and get an extra newline. Left-aligned rows print plain
                // and rely on their own trailing newline, such as the one twoLineTitle adds.
                if (orderInfo.getAlign() == PosPrintInfo.ALIGIN_CENTER) {
                    mPrinterInterface.setAlignment(1);
                    mPrinterInterface.setTextBold(true);
                    mPrinterInterface.printText(printContent);
                    mPrinterInterface.printText("\n");
                } else {
                    mPrinterInterface.setAlignment(0);
                    mPrinterInterface.setTextBold(false);
                    mPrinterInterface.printText(printContent);
                }
            }
            // Feeds paper once after the whole list, not after each row.
            mPrinterInterface.printText("\n\n\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
