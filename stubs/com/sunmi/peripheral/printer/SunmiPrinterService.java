// Stand-in for Sunmi SunmiPrinterService: prints text lines to the printer-out file.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

import stubsupport.PrinterOut;

public class SunmiPrinterService {
    public void setFontSize(float size, InnerResultCallback callback) throws RemoteException {
        callback.onRunResult(true);
    }

    /**
     * Alignment and font size are only acknowledged here, while Sunmi's service applies them to
     * later text.
     */
    public void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException {
        callback.onRunResult(true);
    }

    public void printText(String text, InnerResultCallback callback) throws RemoteException {
        PrinterOut.print("SunmiPrinterService", text);
        callback.onRunResult(true);
    }

    public void lineWrap(int lines, InnerResultCallback callback) throws RemoteException {
        PrinterOut.print("SunmiPrinterService", new String(new char[Math.max(0, lines - 1)]).replace('\0', '\n'));
        callback.onRunResult(true);
    }
}
