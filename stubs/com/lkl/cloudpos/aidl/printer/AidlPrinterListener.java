// Stand-in for the Lakala AidlPrinterListener AIDL: print result.
package com.lkl.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {
    void onError(int error) throws RemoteException;

    void onPrintFinish() throws RemoteException;

    /**
     * Unlike a generated AIDL Stub, this one attaches no descriptor.
     */
    abstract class Stub extends Binder implements AidlPrinterListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
