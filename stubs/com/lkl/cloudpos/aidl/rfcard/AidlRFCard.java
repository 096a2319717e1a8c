// Stand-in for the Lakala AidlRFCard AIDL: the local reader sees the Mifare card of xjl.card.no.
package com.lkl.cloudpos.aidl.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import stubsupport.VirtualCard;

public interface AidlRFCard extends IInterface {
    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    boolean isExist() throws RemoteException;

    int getCardType() throws RemoteException;

    byte[] reset(int cardType) throws RemoteException;

    byte[] getCardCode() throws RemoteException;

    int auth(byte keyType, byte block, byte[] key, byte[] uid) throws RemoteException;

    int readBlock(byte block, byte[] data) throws RemoteException;

    int writeBlock(byte block, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements AidlRFCard {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.rfcard.AidlRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlRFCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // Any binder without a local AidlRFCard gets a new in-process Local here, where
            // generated AIDL code would wrap it in a proxy that calls the remote reader.
            return local instanceof AidlRFCard ? (AidlRFCard) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {
        private boolean opened;

        @Override
        public boolean open() {
            opened = true;
            return true;
        }

        @Override
        public boolean close() {
            opened = false;
            return true;
        }

        @Override
        public boolean isExist() {
            return opened && VirtualCard.present();
        }

        /** 0: Mifare S50. */
        @Override
        public int getCardType() {
            // This is a fixed value: every card reports type 0 here, whereas the Lakala reader
            // reports the type of the card in the field.
            return 0;
        }

        @Override
        public byte[] reset(int cardType) {
            return VirtualCard.present() ? VirtualCard.uid() : null;
        }

        @Override
        public byte[] getCardCode() {
            return VirtualCard.present() ? VirtualCard.uid() : null;
        }

        @Override
        public int auth(byte keyType, byte block, byte[] key, byte[] uid) {
            return isExist() && key != null && key.length == 6 ? 0 : -1;
        }

        @Override
        public int readBlock(byte block, byte[] data) {
            byte[] b = isExist() ? VirtualCard.readBlock(block) : null;
            if (b == null || data == null || data.length < b.length) {
                return -1;
            }
            System.arraycopy(b, 0, data, 0, b.length);
            return 0;
        }

        @Override
        public int writeBlock(byte block, byte[] data) {
            return isExist() && VirtualCard.writeBlock(block, data) ? 0 : -1;
        }
    }
}
