// Stand-in for the Nexgo OnCardInfoListener: result of a card search.
package com.nexgo.oaf.apiv3.device.reader;

public interface OnCardInfoListener {
    void onCardInfo(int retCode, CardInfoEntity cardInfo);

    void onSwipeIncorrect();

    void onMultipleCards();
}
