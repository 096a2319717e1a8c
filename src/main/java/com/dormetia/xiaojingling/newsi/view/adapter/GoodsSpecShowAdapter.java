/*
 * Displays specs read-only, one row each with name, price and stock.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;

public class GoodsSpecShowAdapter extends BaseQuickAdapter<GoodsSpecInfo, BaseViewHolder> {
    public GoodsSpecShowAdapter() {
        super(R.layout.item_goods_spec_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecInfo item) {
        // Values are shown raw. A price of 12 prints "12.0", and stock is printed as is, including
        // -1.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_price, String.valueOf(item.price))
                .setText(R.id.tv_init_stock, String.valueOf(item.stock));
    }
}
