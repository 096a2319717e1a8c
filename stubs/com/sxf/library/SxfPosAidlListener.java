// Stand-in for the SXF SxfPosAidlListener AIDL: receives the terminal's answer.
package com.sxf.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sxf.library.bean.PosEntity;

public interface SxfPosAidlListener extends IInterface {
    int callback(PosEntity posEntity) throws RemoteException;

    abstract class Stub extends Binder implements SxfPosAidlListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
