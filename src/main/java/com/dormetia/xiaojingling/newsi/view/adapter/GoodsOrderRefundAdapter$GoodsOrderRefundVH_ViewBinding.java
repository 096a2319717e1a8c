/*
 * Fills the refund row holder's six view fields from an inflated row view, and clears them again
 * on unbind. The constructor assigns each field through a required lookup. unbind drops its holder
 * reference before nulling the fields, so a second call fails.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.crease.CreaseView;

public class GoodsOrderRefundAdapter$GoodsOrderRefundVH_ViewBinding implements Unbinder {
    private GoodsOrderRefundAdapter.GoodsOrderRefundVH target;

    public GoodsOrderRefundAdapter$GoodsOrderRefundVH_ViewBinding(GoodsOrderRefundAdapter.GoodsOrderRefundVH target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the id is missing from the
        // layout or the view is not the given type. A layout mismatch therefore shows up as soon
        // as the row is built.
        target.cbCheckedItem = Utils.findRequiredViewAsType(source, R.id.cb_checked_item, "field 'cbCheckedItem'", CheckBox.class);
        target.ivGoodsImgs = Utils.findRequiredViewAsType(source, R.id.iv_goods_imgs, "field 'ivGoodsImgs'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.cvGoodsNum = Utils.findRequiredViewAsType(source, R.id.cv_goods_num, "field 'cvGoodsNum'", CreaseView.class);
    }

    @Override
    public void unbind() {
        GoodsOrderRefundAdapter.GoodsOrderRefundVH target = this.target;
        // A null target means unbind has already run, so the holder's fields were cleared earlier.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbCheckedItem = null;
        target.ivGoodsImgs = null;
        target.tvGoodsName = null;
        target.tvGoodsDesc = null;
        target.tvGoodsPrice = null;
        target.cvGoodsNum = null;
    }
}
