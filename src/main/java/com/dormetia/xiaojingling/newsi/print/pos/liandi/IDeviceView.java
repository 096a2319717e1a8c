/*
 * Callback through which device code reports one line of status text.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

public interface IDeviceView {
    void displayInfo(final String info);
}
