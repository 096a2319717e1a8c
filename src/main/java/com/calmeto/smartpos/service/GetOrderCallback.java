/*
 * Binder interface that reports an order query result: code 1 carries an optional
 * OrderResponseBean to onSuccess, and code 2 carries an error code and message to onError.
 * Receivers subclass Stub, whose onTransact unparcels the arguments and dispatches. Senders get a
 * Proxy from asInterface when the binder is remote. The proxy writes the interface token and
 * arguments and sends the code. If the remote leaves the code unhandled, the proxy falls back to a
 * default implementation that can be set once.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：查询订单结果回调 (hand-expanded AIDL). Codes: 1 onSuccess, 2 onError.
 */
public interface GetOrderCallback extends IInterface {
    void onSuccess(OrderResponseBean responseBean) throws RemoteException;

    void onError(String errorCode, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements GetOrderCallback {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.GetOrderCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GetOrderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof GetOrderCallback ? (GetOrderCallback) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int is a presence flag written by the proxy: 0 means a null
                    // bean, and anything else means the bean's fields follow and are read by
                    // OrderResponseBean.CREATOR.
                    this.onSuccess(data.readInt() != 0 ? OrderResponseBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The two strings must be read in the order the proxy writes them, errorCode
                    // then errorMsg; swapping either side would swap the values.
                    String errorCode = data.readString();
                    String errorMsg = data.readString();
                    this.onError(errorCode, errorMsg);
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
         * Only one default can be stored: a second call throws even with null, and null on a first
         * call returns false without storing anything.
         */
        public static boolean setDefaultImpl(GetOrderCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static GetOrderCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements GetOrderCallback {
            public static GetOrderCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onSuccess(OrderResponseBean responseBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the bean, or 0 alone for null, matching the flag that
                    // onTransact reads before it calls CREATOR.
                    if (responseBean != null) {
                        data.writeInt(1);
                        responseBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A false result means the remote did not handle the code; the call then goes
                    // to the default, if any, and no reply exception is read.
                    if (!mRemote.transact(1, data, reply, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(responseBean);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(String errorCode, String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorCode);
                    data.writeString(errorMsg);
                    // Same fallback as onSuccess, with code 2; on a handled call, readException
                    // rethrows any exception the remote wrote into the reply.
                    if (!mRemote.transact(2, data, reply, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onError(errorCode, errorMsg);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * 空实现
     */
    class Default implements GetOrderCallback {
        /**
         * Returns no binder, so a Default instance cannot be sent across processes; its callbacks
         * do nothing.
         */
        public IBinder asBinder() {
            return null;
        }

        public void onSuccess(OrderResponseBean responseBean) throws RemoteException {
        }

        public void onError(String errorCode, String errorMsg) throws RemoteException {
        }
    }
}
