/*
 * Binder interface for trade results. Codes 1 and 2 carry an optional ResponseBean to onSuccess or
 * onTransSuccess, and code 3 carries an error code and message to onError. Receivers subclass
 * Stub, whose onTransact unparcels and dispatches by code. Senders use the Proxy from asInterface,
 * which parcels arguments and falls back to a once-settable default implementation when transact
 * reports a code unhandled. The two bean-carrying calls share sendBean for parceling.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：交易结果回调 (hand-expanded AIDL). Codes: 1 onSuccess, 2 onTransSuccess, 3 onError.
 */
public interface TradeCallback extends IInterface {
    void onSuccess(ResponseBean responseBean) throws RemoteException;

    void onTransSuccess(ResponseBean responseBean) throws RemoteException;

    void onError(String errorCode, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements TradeCallback {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.TradeCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static TradeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof TradeCallback ? (TradeCallback) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Codes 1 and 2 share one parcel layout, a presence int then the bean, so they are
                // read once and differ only in which method is called.
                case 1:
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 yields null; any other value means ResponseBean.CREATOR reads
                    // the seven strings that follow.
                    ResponseBean bean = data.readInt() != 0 ? ResponseBean.CREATOR.createFromParcel(data) : null;
                    if (code == 1) {
                        this.onSuccess(bean);
                    } else {
                        this.onTransSuccess(bean);
                    }
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // errorCode is read before errorMsg, the order in which the proxy's onError
                    // writes them.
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
         * call returns false.
         */
        public static boolean setDefaultImpl(TradeCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static TradeCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements TradeCallback {
            public static TradeCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onSuccess(ResponseBean responseBean) throws RemoteException {
                // sendBean returns false only when the remote left code 1 unhandled, and only then
                // does the default get the call. By that point the parcels have already been
                // recycled.
                if (!sendBean(1, responseBean) && getDefaultImpl() != null) {
                    getDefaultImpl().onSuccess(responseBean);
                }
            }

            public void onTransSuccess(ResponseBean responseBean) throws RemoteException {
                if (!sendBean(2, responseBean) && getDefaultImpl() != null) {
                    getDefaultImpl().onTransSuccess(responseBean);
                }
            }

            /**
             * Parcels the bean with a presence flag and sends it under the given code, returning
             * transact's result. The reply exception is read only on true, because an unhandled
             * transaction leaves no reply to read.
             */
            private boolean sendBean(int code, ResponseBean bean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bean != null) {
                        data.writeInt(1);
                        bean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = mRemote.transact(code, data, reply, 0);
                    if (status) {
                        reply.readException();
                    }
                    return status;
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
                    // Unlike the bean calls, this calls the default inside the try, before the
                    // parcels are recycled; the early return skips readException because there is
                    // no reply.
                    if (!mRemote.transact(3, data, reply, 0) && getDefaultImpl() != null) {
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
    class Default implements TradeCallback {
        /**
         * Returns no binder, so a Default instance has nothing to hand across processes; all three
         * callbacks do nothing.
         */
        public IBinder asBinder() {
            return null;
        }

        public void onSuccess(ResponseBean responseBean) throws RemoteException {
        }

        public void onTransSuccess(ResponseBean responseBean) throws RemoteException {
        }

        public void onError(String errorCode, String errorMsg) throws RemoteException {
        }
    }
}
