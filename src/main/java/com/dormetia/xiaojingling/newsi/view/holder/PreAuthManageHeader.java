/*
 * Header holder that only supplies its layout; onInitView leaves the inflated views as they are,
 * with no data or click handling.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;

public class PreAuthManageHeader extends BaseHolder {
    public PreAuthManageHeader(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pre_auth_manage_header;
    }

    @Override
    protected void onInitView(View self) {

    }
}
