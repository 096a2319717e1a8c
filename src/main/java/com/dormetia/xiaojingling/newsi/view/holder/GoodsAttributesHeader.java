/*
 * Header holder of the goods attribute list; it adds nothing to BaseHolder except returning 0 as
 * its layout resource id.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

/**
 * 商品属性头部
 */
public class GoodsAttributesHeader extends BaseHolder {

    public GoodsAttributesHeader(BaseActivity context) {
        super(context);
    }


    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
