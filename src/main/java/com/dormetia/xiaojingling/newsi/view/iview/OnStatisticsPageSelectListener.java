/*
 * Callback that reports which statistics page position was selected.
 */
package com.dormetia.xiaojingling.newsi.view.iview;

public interface OnStatisticsPageSelectListener {
    void onStatisticsPageSelect(int position);
}
