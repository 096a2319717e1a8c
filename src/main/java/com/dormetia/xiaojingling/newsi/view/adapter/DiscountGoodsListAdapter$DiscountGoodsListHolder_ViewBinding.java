/*
 * Binds the four widgets of a discount goods row to the holder's fields and clears them on unbind.
 * These are the name, price and goods-number text views and the CreaseView count control.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.crease.CreaseView;

public class DiscountGoodsListAdapter$DiscountGoodsListHolder_ViewBinding implements Unbinder {
    private DiscountGoodsListAdapter.DiscountGoodsListHolder target;

    /**
     * Each lookup below throws if its id is absent from the source view or has another type, so
     * the row layout must contain all four views.
     */
    public DiscountGoodsListAdapter$DiscountGoodsListHolder_ViewBinding(DiscountGoodsListAdapter.DiscountGoodsListHolder target, View source) {
        this.target = target;

        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsNo = Utils.findRequiredViewAsType(source, R.id.tv_goodsNo, "field 'tvGoodsNo'", TextView.class);
        target.creaseview = Utils.findRequiredViewAsType(source, R.id.creaseview, "field 'creaseview'", CreaseView.class);
    }

    @Override
    public void unbind() {
        DiscountGoodsListAdapter.DiscountGoodsListHolder target = this.target;
        // unbind works once. A repeated call throws, because target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNo = null;
        target.creaseview = null;
    }
}
