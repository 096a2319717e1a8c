/*
 * Two callbacks, each given a tab position: select and reselect.
 */
package com.evtevex.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
