package com.evtevex.optionspicker.listener;

import android.view.View;

public interface OnOptionSelectListener {

    /** options1 is the chosen index; options2 and options3 are 0 (one column). v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
