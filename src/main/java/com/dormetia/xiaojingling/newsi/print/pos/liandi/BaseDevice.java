/*
 * Base for device wrappers that forwards status text to an optional IDeviceView; both helpers do
 * nothing while view is null.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

public class BaseDevice {
    protected IDeviceView view;


    protected void onDeviceServiceCrash() {
        if (view == null) {
            return;
        }
        view.displayInfo("device service crash");
    }

    protected void displayInfo(String infoText) {
        if (view == null) {
            return;
        }
        view.displayInfo(infoText);
    }
}
