/*
 * Binder interface that delivers one name string to a callback, in the same process or another. A
 * receiver subclasses Stub, whose onTransact reads the string for transaction code 1 and calls
 * onGetName. A sender wraps an IBinder with asInterface, which returns the local object or a Proxy
 * that parcels the string and sends code 1. If transact reports the code unhandled, Proxy falls
 * back to the one-time default implementation.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：设备名称回调 (hand-expanded AIDL). Code 1 is onGetName.
 */
public interface GetNameCallBack extends IInterface {
    void onGetName(String name) throws RemoteException;

    abstract class Stub extends Binder implements GetNameCallBack {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.GetNameCallBack";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GetNameCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns the Stub itself when the binder lives in this process,
            // so calls then go straight to it with no parceling.
            return iin instanceof GetNameCallBack ? (GetNameCallBack) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks the interface token that the proxy wrote first; a parcel written for
                    // another interface makes this throw instead of being misread.
                    data.enforceInterface(DESCRIPTOR);
                    this.onGetName(data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only one default can ever be stored: a second call throws even when passed null, and
         * passing null while none is set just returns false.
         */
        public static boolean setDefaultImpl(GetNameCallBack impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static GetNameCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements GetNameCallBack {
            public static GetNameCallBack sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onGetName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // transact returns false when the remote did not handle the code; only then is
                    // the default used, and returning early skips reading a reply that was never
                    // written.
                    if (!mRemote.transact(1, data, reply, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onGetName(name);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both pooled parcels are released in finally, so they are returned even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * 空实现
     */
    class Default implements GetNameCallBack {
        public IBinder asBinder() {
            return null;
        }

        public void onGetName(String name) throws RemoteException {
        }
    }
}
