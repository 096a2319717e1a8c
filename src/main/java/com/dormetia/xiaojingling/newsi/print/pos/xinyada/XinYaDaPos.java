/*
 * Prints receipts through the remote device service held by ServerHelpers. init asks ServerHelpers
 * to bind. print then appends each non-empty line to the service printer, centring lines marked
 * ALIGIN_CENTER, adds trailing blank lines and calls startPrint last. The job's result arrives
 * later through onPrintListener, which only logs it.
 */
package com.dormetia.xiaojingling.newsi.print.pos.xinyada;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.sunyard.ahggservice.OnPrintListener;
import com.evtevex.utils.UIUtils;

import java.util.List;

/**
 * <p>信雅达打印机</p>
 */
public class XinYaDaPos implements IPos {
    
    private static final String TAG = "XinYaDaPos";
    
    private XinYaDaPos() {
    }
    
    private static final XinYaDaPos ourInstance = new XinYaDaPos();
    
    public static XinYaDaPos getInstance() {
        return ourInstance;
    }
    @Override
    public void init(Context context) {
        // Success here only means the bind request was accepted; the engine may still be null when
        // print is first called.
        boolean bindServerService =
                ServerHelpers.getInstance().bindServerService(context);
        if (bindServerService) {
            LogUtils.i("服务绑定成功");
        }else {
            LogUtils.i("服务绑定失败");
        }
    }
    
    /**
     * @param count         打印联数
     */
    @Override
    public void print(List<PosPrintInfo> posPrintInfos, int count) {
        // Copies run back to back with no delay; count 0 or less prints nothing.
        for (int i = 0; i < count; i++) {
            print(posPrintInfos);
        }
    }
    
    @Override
    public void print(List<PosPrintInfo> posPrintInfos) {
        String content;
        for (PosPrintInfo posPrintInfo : posPrintInfos) {
            content = posPrintInfo.getContent();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            // Only centred lines are reformatted by titleCenterFormat_58; any other align value
            // prints the text unchanged.
            if (posPrintInfo.getAlign() == PosPrintInfo.ALIGIN_CENTER) {
                appendTextEntity(PrintFormatHelper.titleCenterFormat_58(content));
            } else {
                appendTextEntity(content);
            }
        }
        printEnter();
        startPrint();
        
    }
    
    /**
     * Appends one string to the service printer and returns the code from appendPrnStr; print
     * ignores this return value.
     */
    public int appendTextEntity(String body) {
        
        // Stays 0 if the service is not connected or the remote call throws RemoteException.
        int code = 0;
        try {
            if (ServerHelpers.getInstance().PosManager() == null) {
                return code;
            }
            code = ServerHelpers.getInstance().PosManager()
                    .getPrinter().appendPrnStr(body, 1, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    
    public void printEnter() {
        
        // Five lines that each hold a single space, leaving blank paper after the last receipt
        // line.
        appendTextEntity(" \n \n \n \n \n");
    }
    
    
    private OnPrintListener onPrintListener = new OnPrintListener.Stub() {
        
        @Override
        public void onPrintResult(int retCode) throws RemoteException {
            // Codes other than the four listed pass without logging.
            switch (retCode) {
                case 0:
                    Log.d(TAG, "onPrintResult: Success");
                    break;
                case 1005:
                    //打印机缺纸
                    Log.d(TAG, "onPrintResult: 打印机缺纸");
                    break;
                case -1001:
                    //打印失败
                    Log.d(TAG, "onPrintResult: Printer_Print_Fail");
                    break;
                case 1004:
                    //缺纸
                    Log.d(TAG, "onPrintResult: Printer_PaperLack");
                    break;
            }
            
        }
    };
    
    
    private void startPrint() {
        try {
            // Any non-zero printer status stops the job with a toast before startPrint is called.
            // If the engine is not yet connected, PosManager returns null, and the resulting
            // NullPointerException is caught below and shown as the print-error toast.
            if (ServerHelpers.getInstance().PosManager().getPrinter().getStatus()
                    != 0) {
                UIUtils.toast("打印机异常");
                return;
            }
            ServerHelpers.getInstance().PosManager().getPrinter()
                    .startPrint(onPrintListener);
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.toast("打印异常");
        }
    }
    
    
    
}
