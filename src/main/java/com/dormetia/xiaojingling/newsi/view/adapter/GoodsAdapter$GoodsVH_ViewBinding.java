/*
 * Wires the four TextView fields of a GoodsAdapter.GoodsVH to views found in its item layout, and
 * clears them again on unbind. The constructor looks each view up by id, and unbind may run only
 * once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsAdapter$GoodsVH_ViewBinding implements Unbinder {
    private GoodsAdapter.GoodsVH target;

    public GoodsAdapter$GoodsVH_ViewBinding(GoodsAdapter.GoodsVH target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from source, so the
        // layout must hold all four views.
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsQuantity = Utils.findRequiredViewAsType(source, R.id.tv_goods_quantity, "field 'tvGoodsQuantity'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsAdapter.GoodsVH target = this.target;
        // A null target marks an earlier unbind, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsName = null;
        target.tvGoodsQuantity = null;
        target.tvGoodsPrice = null;
        target.tvCategoryName = null;
    }
}
