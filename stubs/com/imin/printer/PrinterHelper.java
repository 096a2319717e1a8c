// Stand-in for the iMin PrinterHelper: buffers text, barcodes and QR codes and writes them to the printer-out file on commit.
package com.imin.printer;

import android.content.Context;
import android.os.RemoteException;

import stubsupport.PrinterOut;

public class PrinterHelper {
    private static final PrinterHelper INSTANCE = new PrinterHelper();
    private final StringBuilder buffer = new StringBuilder();
    private boolean serviceOn;

    public static PrinterHelper getInstance() {
        return INSTANCE;
    }

    public void initPrinterService(Context context) {
        serviceOn = true;
    }

    public void deInitPrinterService(Context context) {
        serviceOn = false;
    }

    /**
     * These setters have empty bodies here, so barcode size, QR size, bold and font multiple never
     * change the buffered output; the iMin printer applies them to what it prints next.
     */
    public void setBarCodeWidth(int width) {
    }

    public void setBarCodeHeight(int height) {
    }

    public void setQrCodeSize(int size) {
    }

    public void setFontBold(boolean bold) {
    }

    public void setFontMultiple(int width, int height) {
    }

    public synchronized void printBarCode(String data, int align, INeoPrinterCallback callback) {
        buffer.append("[BARCODE ").append(data).append("]\n");
    }

    public synchronized void printQrCodeWithAlign(String data, int align, INeoPrinterCallback callback) {
        buffer.append("[QR ").append(data).append("]\n");
    }

    public synchronized void printTextWithAli(String text, int align, INeoPrinterCallback callback) {
        buffer.append(text);
    }

    public synchronized void printAndLineFeed() {
        buffer.append('\n');
    }

    /** Prints the buffer (fails when the service was not initialised). */
    public synchronized void commitPrinterBuffer(INeoPrinterCallback callback) {
        try {
            if (!serviceOn) {
                callback.onRaiseException(-1, "printer service not initialised");
                callback.onRunResult(false);
                return;
            }
            PrinterOut.append("iMinPrinter", buffer.toString());
            buffer.setLength(0);
            callback.onRunResult(true);
            callback.onPrintResult(0, "print finished");
        } catch (RemoteException ignored) {
        }
    }

    /** Leaves buffer mode; with commit, whatever is still buffered is printed. */
    public synchronized void exitPrinterBuffer(boolean commit) {
        if (commit && serviceOn && buffer.length() > 0) {
            PrinterOut.append("iMinPrinter", buffer.toString());
        }
        buffer.setLength(0);
    }
}
