/*
 * Declares the payment terminal API that can be called across processes, together with its Binder
 * plumbing: Stub receives calls, Proxy sends them, and Default does nothing. A caller turns an
 * IBinder into a PaymentService with Stub.asInterface. That method returns the local object when
 * the caller is in the same process, and a Proxy otherwise. Each Proxy method writes the interface
 * token, an optional bean behind a 0/1 presence marker, and a callback binder into a Parcel, then
 * makes a blocking transact with a fixed code. Stub.onTransact reads the same fields in the same
 * order and calls the concrete implementation. Every method returns void, so results come back
 * only through the callback objects, and a process-wide fallback takes over when transact reports
 * that a code was not handled.
 */
package com.calmeto.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 描述：交易请求
 */
public interface PaymentService extends IInterface {

    /**
     * 初始化
     * @param keyBuffer 初始化数据
     * @param icallback 结果回调
     * @throws RemoteException
     */
    void init(byte[] keyBuffer,TradeCallback icallback) throws RemoteException;

    /**
     * 交易
     * @param requestBean 请求参数实体
     * @param icallback 交易结果回调
     * @throws RemoteException
     */
    void doBusiness(RequestBean requestBean, TradeCallback icallback) throws RemoteException;

    /**
     * 走纸
     * @param printRequestBean 数据实体
     * @param icallback 结果回调
     * @throws RemoteException
     */
    void  doPrint(PrintRequestBean printRequestBean, PrintCallBack icallback) throws RemoteException;

    /**
     * 重打印
     * @param reprintRequestBean 数据实体
     * @param icallback 结果回调
     * @throws RemoteException
     */
    void  doReprint(ReprintRequestBean  reprintRequestBean, PrintCallBack icallback) throws RemoteException;

    /**
     * 获取设备名称
     * @param getNameCallBack 回调
     * @throws RemoteException
     */
    void getDeviceName(GetNameCallBack getNameCallBack) throws RemoteException;

    /**
     * 释放资源回调
     * @param releaseServiceCallBack 回调
     * @throws RemoteException
     */
    void releaseService(ReleaseServiceCallBack releaseServiceCallBack) throws RemoteException;

    /**
     * 查询订单详情
     * @param orderRequestBean 数据实体
     * @param icallback 查询结果回调
     * @throws RemoteException
     */
    void getOrderInfo(OrderRequestBean orderRequestBean, GetOrderCallback icallback)throws RemoteException;
    /**
     * This is the receiving side. A concrete service extends it and implements the seven methods,
     * so that incoming transactions are decoded in onTransact and dispatched to them.
     */
    abstract class Stub extends Binder implements PaymentService {
        private static final String DESCRIPTOR = "com.calmeto.smartpos.service.PaymentService";
        /**
         * These codes pair by value with the literals in onTransact and in each Proxy transact
         * call, so changing one means changing all three places. Note that doBusiness is 1 and
         * init is 2, the reverse of the order in which they are declared.
         */
        static final int TRANSACTION_doBusiness = 1;
        static final int TRANSACTION_init = 2;
        static final int TRANSACTION_doPrint = 3;
        static final int TRANSACTION_doReprint = 4;
        static final int TRANSACTION_getDeviceName = 5;
        static final int TRANSACTION_releaseService = 6;
        static final int TRANSACTION_getOrderInfo = 7;
        /**
         * Registers this object under the descriptor, so that queryLocalInterface in the same
         * process finds it and asInterface can skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, "com.calmeto.smartpos.service.PaymentService");
        }

        /**
         * Returns null for a null binder. It returns the binder's own PaymentService when the stub
         * lives in the caller's process, and otherwise a new Proxy that marshals each call. No
         * Proxy is cached, so each call builds a fresh one.
         */
        public static PaymentService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                Object iin = obj.queryLocalInterface("com.calmeto.smartpos.service.PaymentService");
                return (PaymentService) ((iin != null && iin instanceof PaymentService) ? (PaymentService) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call, and returning true tells Binder the code was handled. Unknown
         * codes go to Binder.onTransact, which may return false; the caller's Proxy then falls
         * back to the default implementation.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws SecurityException when the token the caller wrote does not match this
                    // descriptor, so the call is refused before any field is read.
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    RequestBean requestBean = null;
                    // Reads the presence marker the Proxy writes. Any nonzero value means a
                    // RequestBean follows; 0 leaves it null, and the implementation must handle
                    // that.
                    if (0 != data.readInt()) {
                        requestBean = RequestBean.CREATOR.createFromParcel(data);
                    }
                    // The callback binder is read after the bean because the Proxy writes it last.
                    // A null binder yields a null callback. For a remote caller, the callback is
                    // itself a Proxy, so invoking it is another Binder call back into the caller.
                    this.doBusiness(requestBean, TradeCallback.Stub.asInterface(data.readStrongBinder()));
                    // This is written only after doBusiness returns, so the caller's transact
                    // stays blocked for the whole method. Anything produced later must travel
                    // through the callback.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    // A null array written by the Proxy comes back as null here, and an empty
                    // array comes back as a zero-length array.
                    byte[] byte_Key = data.createByteArray();
                    this.init(byte_Key,TradeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    PrintRequestBean printRequestBean = null;
                    if (0 != data.readInt()) {
                        printRequestBean = PrintRequestBean.CREATOR.createFromParcel(data);
                    }
                    this.doPrint(printRequestBean, PrintCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    ReprintRequestBean reprintRequestBean = null;
                    if (0 != data.readInt()) {
                    	reprintRequestBean = ReprintRequestBean.CREATOR.createFromParcel(data);
                    }
                    this.doReprint(reprintRequestBean, PrintCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    // The reply carries no name, so the implementation must report it through the
                    // GetNameCallBack, which may be null.
                    this.getDeviceName(GetNameCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
               return true;
                case 6:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    // Completion can only be signalled through the callback, and only if the
                    // caller passed one.
                    this.releaseService(ReleaseServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.calmeto.smartpos.service.PaymentService");
                    OrderRequestBean orderRequestBean = null;
                    if (0 != data.readInt()) {
                        orderRequestBean = OrderRequestBean.CREATOR.createFromParcel(data);
                    }
                    this.getOrderInfo(orderRequestBean, GetOrderCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers the descriptor query with the interface name alone, without the
                // exception header that the numbered cases write.
                case 1598968902:
                    reply.writeString("com.calmeto.smartpos.service.PaymentService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Installs a process-wide fallback that every Proxy of this interface uses when transact
         * returns false. A second successful call throws IllegalStateException. A null argument
         * changes nothing and returns false, and nothing here clears the fallback once it is set.
         */
        public static boolean setDefaultImpl(PaymentService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static PaymentService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * This is the sending side, used when the service lives in another process. Each instance
         * holds only the remote binder; the fallback is shared through the static field.
         */
        private static class Proxy implements PaymentService {
            /**
             * Static, so it is shared by all Proxy instances; only Stub.setDefaultImpl writes it.
             */
            public static PaymentService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same literal that every writeInterfaceToken call uses and that
             * onTransact enforces.
             */
            public String getInterfaceDescriptor() {
                return "com.calmeto.smartpos.service.PaymentService";
            }

            /**
             * Writes the token, the byte array and the callback binder in that order, matching
             * case 2 of onTransact. The parameter named requestBean carries the key bytes.
             */
            public void init(byte[] requestBean,TradeCallback icallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    data.writeByteArray(requestBean);
                    data.writeStrongBinder(icallback != null ? icallback.asBinder() : null);
                    // Flags 0 makes this a two-way call, so the thread blocks until the service's
                    // init has returned and the reply is written.
                    boolean _status = this.mRemote.transact(2, data, _reply, 0);
                    // A false status means the remote side did not handle code 2. If a fallback is
                    // set, the call is replayed on it and the reply is never read; without one,
                    // the method goes on to readException.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().init(requestBean,icallback);
                        return;
                    }
                    // Rethrows an exception the service recorded in the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the fallback's early
                    // return and thrown exceptions, so neither may be touched afterwards.
                    _reply.recycle();
                    data.recycle();
                }
            }
            public void doBusiness(RequestBean requestBean, TradeCallback icallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    // The 1/0 marker lets a null bean cross the process boundary. onTransact case
                    // 1 reads the marker before deciding whether to unparcel, so this write order
                    // must stay as it is.
                    if (requestBean != null) {
                        data.writeInt(1);
                        requestBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeStrongBinder(icallback != null ? icallback.asBinder() : null);
                    // Code 1 selects doBusiness in onTransact; a null requestBean arrives there as
                    // null.
                    boolean _status = this.mRemote.transact(1, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().doBusiness(requestBean, icallback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void  doPrint(PrintRequestBean printRequestBean, PrintCallBack icallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    if (printRequestBean != null) {
                        data.writeInt(1);
                        printRequestBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeStrongBinder(icallback != null ? icallback.asBinder() : null);
                    // For code 3, onTransact reads the marker, then a PrintRequestBean through its
                    // CREATOR, then the callback, in the order written here.
                    boolean _status = this.mRemote.transact(3, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().doPrint(printRequestBean, icallback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }
            public void  doReprint(ReprintRequestBean  reprintRequestBean, PrintCallBack icallback) throws RemoteException  {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    if (reprintRequestBean != null) {
                        data.writeInt(1);
                        reprintRequestBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeStrongBinder(icallback != null ? icallback.asBinder() : null);
                    // Code 4 maps to doReprint. The bean is a ReprintRequestBean, but the callback
                    // type is the same PrintCallBack that doPrint uses.
                    boolean _status = this.mRemote.transact(4, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().doReprint(reprintRequestBean, icallback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void getDeviceName(GetNameCallBack getNameCallBack) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    data.writeStrongBinder(getNameCallBack != null ? getNameCallBack.asBinder() : null);
                    // Code 5 carries no request data, only the callback binder.
                    boolean _status = this.mRemote.transact(5, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getDeviceName(getNameCallBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void releaseService (ReleaseServiceCallBack callBack) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Code 6 carries, like code 5, only the callback binder.
                    boolean _status = this.mRemote.transact(6, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().releaseService (callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void  getOrderInfo(OrderRequestBean orderRequestBean, GetOrderCallback icallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calmeto.smartpos.service.PaymentService");
                    if (orderRequestBean != null) {
                        data.writeInt(1);
                        orderRequestBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeStrongBinder(icallback != null ? icallback.asBinder() : null);
                    // Code 7 maps to getOrderInfo. Order details come back through
                    // GetOrderCallback, not through the reply parcel.
                    boolean _status = this.mRemote.transact(7, data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getOrderInfo(orderRequestBean, icallback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    /**
     * 空实现
     */
    class Default implements PaymentService {
        /**
         * Every method of Default does nothing, and asBinder returns null, so an instance cannot
         * be passed as a binder in a call. It suits local use, such as the argument to
         * setDefaultImpl.
         */
        public IBinder asBinder() {
            return null;
        }

        public void doBusiness(RequestBean requestBean, TradeCallback icallback) throws RemoteException {
        }

        public void  doPrint(PrintRequestBean printRequestBean, PrintCallBack icallback) throws RemoteException {
        }

        public void  doReprint(ReprintRequestBean  reprintRequestBean, PrintCallBack icallback) throws RemoteException {
        }

        public void getDeviceName(GetNameCallBack getNameCallBack) throws RemoteException {
        }

        public void  getOrderInfo(OrderRequestBean orderRequestBean, GetOrderCallback icallback) throws RemoteException {
        }

        public void init(byte[] keyBuffer,TradeCallback icallback) throws RemoteException {
        }

        public void releaseService(ReleaseServiceCallBack releaseServiceCallBack) throws RemoteException {
        }
    }
}
