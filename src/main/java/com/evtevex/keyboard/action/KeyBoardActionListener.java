package com.evtevex.keyboard.action;

import android.text.Editable;

/** Events of a SystemKeyboard. */
public interface KeyBoardActionListener {

    /** The input's sum after a key, rounded to two decimals. */
    void onArithmetic(String round);

    void onComplete();

    /** The input after a key changed it. */
    void onTextChange(Editable editable);

    /** After the delete or the clear key. */
    void onClear();

    void onCustomKeyClick();
}
