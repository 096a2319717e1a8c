/*
 * A Binder interface with one two-way call, print, which takes a copy count, the content text and
 * a PrintCallBack. The Proxy writes the token, the int, the string and the callback binder in that
 * order. Stub.onTransact reads them back in the same order and calls the local print
 * implementation. The outcome reaches the caller only through the callback; the reply carries only
 * the exception header.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：走纸请求
 */
public interface PrintService extends IInterface {
    void print(int printNum,String content,PrintCallBack printCallBack) throws RemoteException;
    /**
     * This is the receiving side; the only numbered code it handles is 1, for print.
     */
    abstract class Stub extends Binder implements PrintService {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.PrintService";
        static final int TRANSACTION_print = 1;
        public Stub() {
            this.attachInterface(this, "com.calmeto.smartpos.service.PrintService");
        }
        /**
         * Returns null for a null binder, and the local object when the service is in the caller's
         * process. Otherwise it returns a new Proxy.
         */
        public static PrintService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                Object iin = obj.queryLocalInterface("com.calmeto.smartpos.service.PrintService");
                return (PrintService) ((iin != null && iin instanceof PrintService) ? (PrintService) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Unknown codes go to Binder.onTransact. If that returns false, the caller's Proxy may use
         * the installed fallback.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.calmeto.smartpos.service.PrintService");
                    int printNum = data.readInt(); //打印份数
                    String printData = data.readString(); //打印内容
                    // A null callback binder becomes a null PrintCallBack, so print must tolerate
                    // a missing callback.
                    this.print(printNum, printData, PrintCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers the descriptor query with the interface name alone.
                case 1598968902:
                    reply.writeString("com.calmeto.smartpos.service.PrintService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sets a one-time, process-wide fallback for all PrintService proxies. A second successful
         * call throws IllegalStateException, and a null argument returns false.
         */
        public static boolean setDefaultImpl(PrintService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static PrintService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements PrintService {
            public static PrintService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.calmeto.smartpos.service.PrintService";
            }

            /**
             * Blocks until the remote print returns, because flags 0 makes the transact two-way.
             */
            public void print(int printNum,String content,PrintCallBack printCallBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.calmeto.smartpos.service.PrintService");
                    _data.writeInt(printNum); //打印份数
                    _data.writeString(content); //打印内容
                    _data.writeStrongBinder(printCallBack != null ? printCallBack.asBinder() : null);
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // When code 1 is not handled and a fallback exists, the call is replayed there
                    // with the same arguments and the reply is skipped.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().print(printNum,content,printCallBack);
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
    class Default implements PrintService {
        /**
         * Default is a no-op implementation; asBinder returns null.
         */
        public IBinder asBinder() {
            return null;
        }

        public void print(int printNum,String content,PrintCallBack printCallBack) throws RemoteException {
        }
    }
}
