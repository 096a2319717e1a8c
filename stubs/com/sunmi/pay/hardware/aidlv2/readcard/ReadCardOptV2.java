// Stand-in for Sunmi ReadCardOptV2: finds and reads the Mifare card of xjl.card.no.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.RemoteException;

import stubsupport.VirtualCard;

public class ReadCardOptV2 {
    private volatile Thread search;
    private boolean authed;

    /** Waits up to timeout seconds for a card, then reports it (findRFCard with its UID) or an error. */
    public void checkCard(int cardType, final CheckCardCallbackV2 callback, final int timeout) throws RemoteException {
        cancelCheckCard();
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + timeout * 1000L;
            try {
                while (!VirtualCard.present()) {
                    if (System.currentTimeMillis() > end) {
                        callback.onError(-30005, "check card timeout");
                        return;
                    }
                    Thread.sleep(200);
                }
                callback.findRFCard(VirtualCard.uidHex());
            } catch (InterruptedException | RemoteException ignored) {
            }
        });
        search = t;
        t.start();
    }

    public void cancelCheckCard() throws RemoteException {
        Thread t = search;
        search = null;
        if (t != null) {
            t.interrupt();
        }
    }

    /** 0 when a card is there and the key has 6 bytes. */
    public int mifareAuth(int keyType, int block, byte[] key) throws RemoteException {
        authed = VirtualCard.present() && key != null && key.length == 6;
        return authed ? 0 : -1;
    }

    /** Copies the block into out and returns its length (16), or -1. */
    public int mifareReadBlock(int block, byte[] out) throws RemoteException {
        byte[] b = authed ? VirtualCard.readBlock(block) : null;
        if (b == null || out == null || out.length < b.length) {
            return -1;
        }
        System.arraycopy(b, 0, out, 0, b.length);
        return b.length;
    }

    public int mifareWriteBlock(int block, byte[] data) throws RemoteException {
        return authed && VirtualCard.writeBlock(block, data) ? 0 : -1;
    }
}
