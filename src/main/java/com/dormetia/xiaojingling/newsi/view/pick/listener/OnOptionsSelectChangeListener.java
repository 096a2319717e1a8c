/*
 * Callback that reports three int option values when the selection changes.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
