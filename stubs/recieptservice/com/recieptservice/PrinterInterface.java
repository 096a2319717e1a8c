// Stand-in for the receipt-printer service AIDL PrinterInterface: text goes to the printer-out file as it arrives.
package recieptservice.com.recieptservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import stubsupport.PrinterOut;

public interface PrinterInterface extends IInterface {
    void setAlignment(int alignment) throws RemoteException;

    void setTextBold(boolean bold) throws RemoteException;

    void printText(String text) throws RemoteException;

    abstract class Stub extends Binder implements PrinterInterface {
        private static final String DESCRIPTOR = "recieptservice.com.recieptservice.PrinterInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local printer behind the binder; any other binder gets the in-process printer. */
        public static PrinterInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gets an in-process Local instead of the usual AIDL proxy, so calls
            // never reach the service.
            return local instanceof PrinterInterface ? (PrinterInterface) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {
        /**
         * Alignment and bold are ignored, so printed text keeps no formatting.
         */
        @Override
        public void setAlignment(int alignment) {
        }

        @Override
        public void setTextBold(boolean bold) {
        }

        @Override
        public void printText(String text) {
            PrinterOut.append("PrinterInterface", text);
        }
    }
}
