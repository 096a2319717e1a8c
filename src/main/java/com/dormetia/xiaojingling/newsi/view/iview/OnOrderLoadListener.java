/*
 * Adds a refresh callback to the load-more callback. The refresh call also carries the page
 * position, an auxiliary-checked flag and an EmployeeInfo object.
 */
package com.dormetia.xiaojingling.newsi.view.iview;

import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public interface OnOrderLoadListener extends OnLoadMoreListener {
    void onRefresh(RefreshLayout refreshlayout, int position, boolean isSupportAuxiliaryChecked, EmployeeInfo mEmployeeInfo);

}
