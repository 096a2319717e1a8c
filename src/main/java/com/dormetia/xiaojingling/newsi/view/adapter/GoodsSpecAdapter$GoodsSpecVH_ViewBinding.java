/*
 * Fills the spec row holder's seven input fields from an inflated row view, and clears them on
 * unbind. Six EditTexts and a CheckBox are each found through a required lookup. unbind nulls the
 * holder reference first, so a second call fails.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsSpecAdapter$GoodsSpecVH_ViewBinding implements Unbinder {
    private GoodsSpecAdapter.GoodsSpecVH target;

    public GoodsSpecAdapter$GoodsSpecVH_ViewBinding(GoodsSpecAdapter.GoodsSpecVH target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
        target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
        target.etMemberPrice = Utils.findRequiredViewAsType(source, R.id.et_member_price, "field 'etMemberPrice'", EditText.class);
        target.etSkuPackFee = Utils.findRequiredViewAsType(source, R.id.et_sku_pack_fee, "field 'etSkuPackFee'", EditText.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
        target.etInitStock = Utils.findRequiredViewAsType(source, R.id.et_init_stock, "field 'etInitStock'", EditText.class);
        target.cbSkuStockStatus = Utils.findRequiredViewAsType(source, R.id.cb_sku_stock_status, "field 'cbSkuStockStatus'", CheckBox.class);
    }

    @Override
    public void unbind() {
        GoodsSpecAdapter.GoodsSpecVH target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etGoodsName = null;
        target.etGoodsPrice = null;
        target.etMemberPrice = null;
        target.etSkuPackFee = null;
        target.etStock = null;
        target.etInitStock = null;
        target.cbSkuStockStatus = null;
    }
}
