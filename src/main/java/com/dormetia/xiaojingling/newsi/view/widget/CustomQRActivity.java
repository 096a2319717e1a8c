/*
 * Screen for scanning a code, whose results go to the callback held by CustomQrManager's
 * singleton. In single-scan mode the first result finishes the screen. In loop mode every result
 * is delivered and the screen stays open until back is pressed.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import cn.bertsir.zbar.QRActivity;

/**
 * The scan screen opened by CustomQrManager: the code read goes to CustomQrManager's callback.
 */
public class CustomQRActivity extends QRActivity {
    private boolean mDone;

    @Override
    protected void onScanResult(String text) {
        if (mDone) {
            return;
        }
        // In loop mode mDone stays false, so every later result is delivered too. Otherwise the
        // first result sets it, and any result arriving after it is dropped before the screen
        // finishes.
        mDone = !options.isLooperScan();
        CustomQrManager.OnScanResultCallback callback = CustomQrManager.getInstance().getResultCallback();
        if (callback != null) {
            callback.onScanSuccess(text);
        }
        if (mDone) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        CustomQrManager.OnScanResultCallback callback = CustomQrManager.getInstance().getResultCallback();
        // Only callbacks that also implement OnScanStopCallback hear that the user left without a
        // result; the screen closes either way.
        if (callback instanceof CustomQrManager.OnScanStopCallback) {
            ((CustomQrManager.OnScanStopCallback) callback).onStopScan();
        }
        finish();
    }
}
