/*
 * Header holder with no bindings or data: it only supplies holder_goods_spec_header as its layout
 * to BaseHolder.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

public class GoodsSpecHeader extends BaseHolder {

    public GoodsSpecHeader(BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_goods_spec_header;
    }
}
