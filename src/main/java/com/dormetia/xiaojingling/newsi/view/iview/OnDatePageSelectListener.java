/*
 * Callback that reports which date page position was selected.
 */
package com.dormetia.xiaojingling.newsi.view.iview;

public interface OnDatePageSelectListener {
    void onDatePageSelect(int position);
}
