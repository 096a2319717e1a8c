/*
 * Callback that reports the chosen Date together with the view involved.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    public void onTimeSelect(Date date, View v);
}
