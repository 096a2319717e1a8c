/*
 * Footer of the goods attribute list, with no logic of its own beyond reporting
 * holder_goods_attributes_footer as its layout resource.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

/**
 * 商品属性尾部
 */
public class GoodsAttributesFooter extends BaseHolder {

    public GoodsAttributesFooter(BaseActivity context) {
        super(context);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.holder_goods_attributes_footer;
    }
}
