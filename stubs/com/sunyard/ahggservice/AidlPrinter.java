// Stand-in for the Sunyard printer device: buffers appended text and writes it to the printer-out file on startPrint.
package com.sunyard.ahggservice;

import android.os.RemoteException;

import stubsupport.PrinterOut;

public class AidlPrinter {
    private final StringBuilder buffer = new StringBuilder();

    /** 0: ready. */
    public int getStatus() throws RemoteException {
        return 0;
    }

    public int appendPrnStr(String text, int fontSize, boolean isBold) throws RemoteException {
        buffer.append(text);
        return 0;
    }

    public void startPrint(OnPrintListener listener) throws RemoteException {
        PrinterOut.append("SunyardPrinter", buffer.toString());
        buffer.setLength(0);
        if (listener != null) {
            listener.onPrintResult(0);
        }
    }
}
