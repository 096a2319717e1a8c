/*
 * Callback that receives an untyped object through onDismiss.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

public interface OnDismissListener {

    public void onDismiss(Object object);

}
