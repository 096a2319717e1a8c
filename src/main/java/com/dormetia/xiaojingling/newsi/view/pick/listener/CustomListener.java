/*
 * Callback that receives a view v through customLayout.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
