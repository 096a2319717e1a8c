/*
 * Listens for card-detection events from the card reader's AIDL service. When a magnetic, IC or RF
 * card is found it logs the event and dismisses the optional dialog. Error and extended callbacks
 * are left empty.
 */
package com.dormetia.xiaojingling.newsi.print.pos.sunmi;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.apkfuns.logutils.LogUtils;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

public class CheckCardCallbackV2Wrapper extends CheckCardCallbackV2.Stub {
    private DialogFragment mDialog;


    /**
     * With no dialog, found-card events are only logged.
     */
    public CheckCardCallbackV2Wrapper() {
    }

    public CheckCardCallbackV2Wrapper(DialogFragment dialog) {
        mDialog = dialog;
    }

    @Override
    public void findMagCard(Bundle bundle) {
        LogUtils.e("findMagCard");
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void findICCard(String atr) {
        LogUtils.e("findICCard:" + atr);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void findRFCard(String uuid) {
        LogUtils.e("findRFCard:" + uuid);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Errors leave the dialog open, because nothing is dismissed here.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void findICCardEx(Bundle bundle) {

    }

    @Override
    public void findRFCardEx(Bundle bundle) {

    }

    @Override
    public void onErrorEx(Bundle bundle) {

    }
}
