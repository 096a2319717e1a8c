/*
 * Base for device wrappers: displayInfo and onDeviceServiceCrash forward text to view, which
 * nothing here assigns, and stay silent while it is null. runOnUi queues work on the main thread
 * through a handler bound to the main looper when the object is built.
 */
package com.dormetia.xiaojingling.newsi.utils.liandi;

import android.os.Handler;
import android.os.Looper;

import com.dormetia.xiaojingling.newsi.print.pos.liandi.IDeviceView;

public class BaseDevice {
    protected IDeviceView view;
    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    public BaseDevice() {
    }

    protected void onDeviceServiceCrash() {
        if (this.view == null) {
            return;
        }
        this.view.displayInfo("device service crash");
    }

    protected void displayInfo(String info) {
        if (this.view == null) {
            return;
        }
        this.view.displayInfo(info);
    }

    protected void runOnUi(Runnable run) {
        this.uiHandler.post(run);
    }
}
