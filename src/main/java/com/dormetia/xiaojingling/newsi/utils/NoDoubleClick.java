/*
 * Click listener base that forwards a click to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds (2000 unless setClickTime changes it) have passed since the
 * last forwarded click. Dropped clicks do not reset the timer.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClick implements View.OnClickListener {

    private int MIN_CLICK_DELAY_TIME = 2000;

    private long lastClickTime = 0;

    public void setClickTime(int CLICK_TIME){
        MIN_CLICK_DELAY_TIME =CLICK_TIME;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

}
