// Stand-in for Landi eptapi RFCardReader: finds the Mifare (S50) card of xjl.card.no.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.card.MifareDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.exception.RequestException;

import stubsupport.VirtualCard;

public class RFCardReader {
    private static final RFCardReader INSTANCE = new RFCardReader();
    private volatile Thread search;

    public static RFCardReader getInstance() {
        return INSTANCE;
    }

    public void setParameter(int key, int value) {
    }

    /** Waits (until stopSearch) for a card, then reports its type (0: S50). */
    public void searchCard(final OnSearchListener listener) throws RequestException {
        stopSearch();
        Thread t = new Thread(() -> {
            try {
                while (!VirtualCard.present()) {
                    Thread.sleep(200);
                }
                listener.onCardPass(0);
            } catch (InterruptedException ignored) {
            }
        });
        search = t;
        t.start();
    }

    /**
     * This stub never calls onFail or onCrash: a search waits, polling every 200 ms, until a card
     * is present or it is interrupted. The Landi reader reports search failures through onFail.
     */
    public void stopSearch() throws RequestException {
        Thread t = search;
        search = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void activate(String driverName, OnActiveListener listener) throws RequestException {
        if (!VirtualCard.present()) {
            listener.onActivateError(1);
        } else if ("S50".equals(driverName) || "S70".equals(driverName)) {
            listener.onCardActivate(new MifareDriver(driverName));
        } else {
            listener.onUnsupport(driverName);
        }
    }

    public boolean exists() throws RequestException {
        return VirtualCard.present();
    }

    public interface OnSearchListener {
        void onCardPass(int cardType);

        void onFail(int errorCode);

        void onCrash();
    }

    public interface OnActiveListener {
        void onCardActivate(RFDriver driver);

        void onUnsupport(String driver);

        void onActivateError(int errorCode);

        void onCrash();
    }
}
