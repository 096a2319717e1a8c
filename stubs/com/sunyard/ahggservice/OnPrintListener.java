// Stand-in for the Sunyard OnPrintListener AIDL: print result code (0 = success).
package com.sunyard.ahggservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPrintListener extends IInterface {
    void onPrintResult(int retCode) throws RemoteException;

    abstract class Stub extends Binder implements OnPrintListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
