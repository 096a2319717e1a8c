// Stand-in for the Lakala AidlPrinter AIDL: the local printer appends the items to the printer-out file.
package com.lkl.cloudpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import stubsupport.PrinterOut;

public interface AidlPrinter extends IInterface {
    void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException;

    void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // Any binder without a local AidlPrinter gets a fresh in-process Local here, where
            // generated AIDL code would wrap it in a proxy that calls the remote printer service.
            return local instanceof AidlPrinter ? (AidlPrinter) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {
        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            StringBuilder sb = new StringBuilder();
            for (PrintItemObj item : items) {
                sb.append(item.getText()).append(item.getText().endsWith("\n") ? "" : "\n");
            }
            PrinterOut.print("AidlPrinter", sb.toString());
            if (listener != null) {
                listener.onPrintFinish();
            }
        }

        @Override
        public void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterListener listener) throws RemoteException {
            PrinterOut.print("AidlPrinter", bitmap == null ? "[BITMAP none]"
                    : "[BITMAP " + width + "x" + height + " at " + offset + "]");
            if (listener != null) {
                listener.onPrintFinish();
            }
        }
    }
}
