/*
 * Callback contracts a view implements to receive the results of querying and unbinding the
 * payment boxes.
 */
package com.dormetia.xiaojingling.newsi.presenter.iview;

import com.evtevex.presenter.presenter.IView;

public interface IDeviceView {

    interface IAlipayBoxQuery extends IView {
        void onAlipayBoxQuery(boolean alipayBox, boolean wechatBox);
    }

    interface IAlipayBoxUnBind {
        void onAlipayBoxUnBind();
    }
}
