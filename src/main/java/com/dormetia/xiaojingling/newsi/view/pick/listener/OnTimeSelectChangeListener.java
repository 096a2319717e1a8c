/*
 * Callback that reports the newly selected Date when the picked time changes.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    public void onTimeSelectChanged(Date date);
}
