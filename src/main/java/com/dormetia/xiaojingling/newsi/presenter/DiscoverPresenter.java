/*
 * Presenter with an empty view contract; it adds nothing to XjlShhtPresenter.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.evtevex.presenter.presenter.IView;

public class DiscoverPresenter extends XjlShhtPresenter<DiscoverPresenter.DiscoverView> {

    public interface DiscoverView extends IView {

    }

}
