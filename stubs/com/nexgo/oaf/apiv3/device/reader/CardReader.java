// Stand-in for the Nexgo CardReader: finds the contactless card of xjl.card.no within the timeout.
package com.nexgo.oaf.apiv3.device.reader;

import java.util.Set;

import stubsupport.VirtualCard;

public class CardReader {
    /** Return code of a search that timed out. */
    public static final int TIMEOUT = -4;
    private volatile Thread search;

    public void setSearchReader(ReaderTypeEnum type) {
    }

    /** Reports 0 with the RF slot once a card is there, or TIMEOUT after timeout seconds. */
    public void searchCard(Set<CardSlotTypeEnum> slots, final int timeout, final OnCardInfoListener listener) {
        stopSearch();
        if (!slots.contains(CardSlotTypeEnum.RF)) {
            return;
        }
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + timeout * 1000L;
            try {
                while (!VirtualCard.present()) {
                    if (System.currentTimeMillis() > end) {
                        listener.onCardInfo(TIMEOUT, null);
                        return;
                    }
                    Thread.sleep(200);
                }
                listener.onCardInfo(0, new CardInfoEntity(CardSlotTypeEnum.RF));
            } catch (InterruptedException ignored) {
            }
        });
        search = t;
        t.start();
    }

    public void stopSearch() {
        Thread t = search;
        search = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void close(CardSlotTypeEnum slot) {
    }
}
