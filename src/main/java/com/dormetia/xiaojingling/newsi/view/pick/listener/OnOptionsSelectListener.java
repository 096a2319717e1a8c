/*
 * Callback that reports three selected option values plus the view involved.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
