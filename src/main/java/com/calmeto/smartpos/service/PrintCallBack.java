/*
 * A Binder callback through which a service reports the outcome of a print request back to the
 * client: onSuccess with no data, or onError with a code and a message. The client subclasses Stub
 * and passes it as a binder argument. The service side wraps that binder with asInterface and gets
 * a Proxy, which marshals each call back into the client's process, where onTransact unpacks it.
 * Both calls are two-way, so the service thread waits until the client's handler returns.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：走纸结果回调
 */
public interface PrintCallBack extends IInterface
{
    void  onSuccess() throws RemoteException;
    void  onError(String errorCode,String errorMsg) throws RemoteException;

    /**
     * This is the client-side receiver. Codes 1 and 2 here must match the codes the Proxy uses for
     * onSuccess and onError.
     */
    abstract class Stub extends Binder implements PrintCallBack {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.PrintCallBack";
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onError = 2;
        public Stub() {
            this.attachInterface(this, "com.calmeto.smartpos.service.PrintCallBack");
        }

        /**
         * Null stays null, and a callback living in the same process is returned as is. A remote
         * callback is wrapped in a new Proxy.
         */
        public static PrintCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                Object iin = obj.queryLocalInterface("com.calmeto.smartpos.service.PrintCallBack");
                return (PrintCallBack) ((iin != null && iin instanceof PrintCallBack) ? (PrintCallBack) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.calmeto.smartpos.service.PrintCallBack");
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.calmeto.smartpos.service.PrintCallBack");
                    // The two strings are read in the order the Proxy writes them, code first and
                    // then message; either can be null if null was sent.
                    String errorCode = data.readString();
                    String errorMsg = data.readString();
                    this.onError( errorCode,errorMsg);
                    reply.writeNoException();
                    return true;
                // Answers the descriptor query with the interface name alone.
                case 1598968902:
                    reply.writeString("com.calmeto.smartpos.service.PrintCallBack");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sets a one-time, process-wide fallback for all PrintCallBack proxies. A second
         * successful call throws, and a null argument returns false.
         */
        public static boolean setDefaultImpl(PrintCallBack impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static PrintCallBack getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements PrintCallBack {
            public static PrintCallBack sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.calmeto.smartpos.service.PrintCallBack";
            }

            /**
             * Sends nothing but the token, and blocks until the client's onSuccess returns.
             */
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.calmeto.smartpos.service.PrintCallBack");
                    boolean _status1 = this.mRemote.transact(1, _data, _reply, 0);
                    // The fallback is used only when transact returns false and a default has been
                    // installed; in that case the reply is not read.
                    if (!_status1 && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The code is written before the message, matching the read order in case 2 of
             * onTransact.
             */
            public void onError(String errorCode,String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.calmeto.smartpos.service.PrintCallBack");

                    _data.writeString(errorCode); //错误码
                    _data.writeString(errorMsg); //错误信息
                    boolean _status1 = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status1 && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(errorCode,errorMsg);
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
    class Default implements PrintCallBack {
        /**
         * Default is a no-op callback whose asBinder is null, so it cannot be sent through a
         * Binder call.
         */
        public IBinder asBinder() {
            return null;
        }

        public void onError(String errorCode,String errorMsg) throws RemoteException {
        }

        public void onSuccess() throws RemoteException {
        }
    }
}
