/*
 * Prints receipts directly through the PrinterHelper singleton. print sends each PosPrintInfo as a
 * barcode, a QR code or a text line according to printType, passing its align value through
 * unchanged. It then feeds two lines, commits the buffer with a logging callback and exits the
 * buffer. Multi-copy printing repeats print with a 4-second sleep after each copy.
 */
package com.dormetia.xiaojingling.newsi.print.pos.yimin;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.imin.printer.INeoPrinterCallback;
import com.imin.printer.PrinterHelper;
import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;

import java.util.List;

public class YiMinPos implements IPos {

    private static Context mContext;

    private static final int REQUEST_CODE = 500;

    /**
     * @param count         打印联数
     */
    @Override
    public void print(List<PosPrintInfo> posPrintInfos, int count) {
        // Each copy blocks the calling thread for 4 seconds, so count 2 takes at least 8 seconds;
        // count 0 or less prints nothing.
        for (int i = 0; i < count; i++) {
            print(posPrintInfos);
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void print(List<PosPrintInfo> posPrintInfos) {
        // A null or empty list prints nothing, not even the line feeds.
        if (posPrintInfos!=null&&!posPrintInfos.isEmpty()){
            for (PosPrintInfo printInfo:posPrintInfos){
                if (printInfo.printType==PosPrintInfo.PRINT_TYPE_BAR_CODE){
                    // Barcode size is set before every barcode, so each one prints at 380 by 80
                    // whatever was set earlier.
                    PrinterHelper.getInstance().setBarCodeWidth(380);
                    PrinterHelper.getInstance().setBarCodeHeight(80);
                    PrinterHelper.getInstance().printBarCode(printInfo.getContent(), printInfo.getAlign(),null);
                }else if (printInfo.printType==PosPrintInfo.PRINT_TYPE_BAR_IMAGE){
                    PrinterHelper.getInstance().setQrCodeSize(2);
                    PrinterHelper.getInstance().printQrCodeWithAlign(printInfo.getContent(), printInfo.getAlign(),null);
                }else {
                    // Bold and font multiple are reset before every text line, so no styling
                    // carries over between lines. getContent() must not be null here, because
                    // contains is called on it.
                    PrinterHelper.getInstance().setFontBold(false);
                    PrinterHelper.getInstance().setFontMultiple(0, 0);
                    // Lines containing any of these three keywords get an extra trailing newline;
                    // all other lines are sent as they are.
                    if (printInfo.getContent().contains("统计")||printInfo.getContent().contains("小票")||printInfo.getContent().contains("报表")){
                        PrinterHelper.getInstance().printTextWithAli(printInfo.getContent()+"\n", printInfo.getAlign(),null);
                    }else {
                        PrinterHelper.getInstance().printTextWithAli(printInfo.getContent(), printInfo.getAlign(),null);
                    }

                }

            }
            PrinterHelper.getInstance().printAndLineFeed();
            PrinterHelper.getInstance().printAndLineFeed();
            // The buffer is committed before exitPrinterBuffer is called; the callback only logs
            // results and never reports back to the caller.
            PrinterHelper.getInstance().commitPrinterBuffer(new INeoPrinterCallback() {
                @Override
                public void onRunResult(boolean isSuccess) throws RemoteException {
                    Log.e("TAG",isSuccess + "===");
                }

                @Override
                public void onReturnString(String value) throws RemoteException {
                    Log.e("TAG",value + "===2");
                }

                @Override
                public void onRaiseException(int code, String msg) throws RemoteException {
                    Log.e("TAG",msg + "===1");
                }

                @Override
                public void onPrintResult(int code, String msg) throws RemoteException {
                    Log.e("TAG",msg + "===3");
                }
            });
            PrinterHelper.getInstance().exitPrinterBuffer(true);
        }


    }

    /**
     * Needs no setup, because every call reaches the printer through PrinterHelper.getInstance().
     */
    @Override
    public void init(Context context) {

    }

    private static final YiMinPos ourInstance = new YiMinPos();

    public static YiMinPos getInstance() {
        return ourInstance;
    }
}
