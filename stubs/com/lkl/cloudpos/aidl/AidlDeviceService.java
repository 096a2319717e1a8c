// Stand-in for the Lakala cloudpos AidlDeviceService: hands out the in-process printer and RF card reader.
package com.lkl.cloudpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.rfcard.AidlRFCard;

public interface AidlDeviceService extends IInterface {
    IBinder getPrinter() throws RemoteException;

    IBinder getRFIDReader() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service behind the binder; any other binder gets the in-process terminal. */
        public static AidlDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceService ? (AidlDeviceService) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {
        @Override
        public IBinder getPrinter() {
            return new AidlPrinter.Local();
        }

        @Override
        public IBinder getRFIDReader() {
            return new AidlRFCard.Local();
        }
    }
}
