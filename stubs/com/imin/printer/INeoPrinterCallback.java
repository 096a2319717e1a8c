// Stand-in for the iMin INeoPrinterCallback: results of a print job.
package com.imin.printer;

import android.os.RemoteException;

public interface INeoPrinterCallback {
    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String value) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    void onPrintResult(int code, String msg) throws RemoteException;
}
