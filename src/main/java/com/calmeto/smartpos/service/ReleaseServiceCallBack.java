/*
 * A Binder callback with one argument-free call, onReleaseService, passed to
 * PaymentService.releaseService. The client subclasses Stub and hands it over. The service side
 * wraps the binder with asInterface and calls onReleaseService, which the Proxy sends as code 1
 * carrying only the interface token. The call is two-way, so the caller waits until the receiver's
 * handler has returned.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：单例释放回调
 */
public interface ReleaseServiceCallBack extends IInterface {
     void onReleaseService() throws RemoteException;
    /**
     * This is the receiving side; code 1 is its only numbered transaction.
     */
    abstract class Stub extends Binder implements ReleaseServiceCallBack {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.ReleaseServiceCallBack";
        static final int TRANSACTION_onReleaseService = 1;

        public Stub() {
            this.attachInterface(this, "com.calmeto.smartpos.service.ReleaseServiceCallBack");
        }

        /**
         * Returns null for a null binder, and the object itself when it is in the same process.
         * Otherwise it returns a new Proxy.
         */
        public static ReleaseServiceCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                Object iin = obj.queryLocalInterface("com.calmeto.smartpos.service.ReleaseServiceCallBack");
                return (ReleaseServiceCallBack) ((iin != null && iin instanceof ReleaseServiceCallBack) ? (ReleaseServiceCallBack) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects a token written for another interface before running the handler.
                    data.enforceInterface("com.calmeto.smartpos.service.ReleaseServiceCallBack");

                    this.onReleaseService();
                    reply.writeNoException();
                    return true;
                // Answers the descriptor query with the interface name alone.
                case 1598968902:
                    reply.writeString("com.calmeto.smartpos.service.ReleaseServiceCallBack");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sets a one-time, process-wide fallback for all ReleaseServiceCallBack proxies. A second
         * successful call throws, and a null argument returns false.
         */
        public static boolean setDefaultImpl(ReleaseServiceCallBack impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ReleaseServiceCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ReleaseServiceCallBack {
            public static ReleaseServiceCallBack sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.calmeto.smartpos.service.ReleaseServiceCallBack";
            }


            /**
             * Sends only the token and waits for the receiver's handler to finish.
             */
            public void onReleaseService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.calmeto.smartpos.service.ReleaseServiceCallBack");
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // The fallback is used only when transact returns false and a default is set;
                    // the reply is then not read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReleaseService();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * 空实现
     */
    class Default implements ReleaseServiceCallBack {
        /**
         * Default is a no-op implementation whose asBinder is null.
         */
        public IBinder asBinder() {
            return null;
        }

        public void onReleaseService() throws RemoteException {
        }
    }
}
