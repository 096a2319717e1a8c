/*
 * Callback that receives true or false once SDK initialisation succeeds or fails.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.interfaces;

public interface OnInitSdkListener {
    void onFinishListener(boolean isFinish);
}
