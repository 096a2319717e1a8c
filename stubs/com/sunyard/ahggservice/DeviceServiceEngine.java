// Stand-in for the Sunyard DeviceServiceEngine AIDL: hands out the in-process printer.
package com.sunyard.ahggservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceServiceEngine extends IInterface {
    AidlPrinter getPrinter() throws RemoteException;

    abstract class Stub extends Binder implements DeviceServiceEngine {
        private static final String DESCRIPTOR = "com.sunyard.ahggservice.DeviceServiceEngine";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceServiceEngine asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process yields a new in-process engine here, while generated
            // AIDL code returns a proxy to that binder.
            return local instanceof DeviceServiceEngine ? (DeviceServiceEngine) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {
        private final AidlPrinter printer = new AidlPrinter();

        @Override
        public AidlPrinter getPrinter() {
            return printer;
        }
    }
}
