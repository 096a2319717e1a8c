/*
 * No-argument callback, invoked through onTimeSelectChanged when the selected time changes.
 */
package com.dormetia.xiaojingling.newsi.view.pick.listener;

/**
 * 选择确定绑定时间回调
 */
public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
