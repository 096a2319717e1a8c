/*
 * Binds three IconItemView fields of a GoodsOrderRefundFooter to child views of a source view, and
 * clears them again on unbind. The constructor does the binding and must come first. unbind then
 * nulls the stored target, so a second unbind call throws IllegalStateException instead of
 * silently repeating.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

public class GoodsOrderRefundFooter_ViewBinding implements Unbinder {
    private GoodsOrderRefundFooter target;

    public GoodsOrderRefundFooter_ViewBinding(GoodsOrderRefundFooter target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view
        // is not an IconItemView, so a layout change fails here at bind time.
        target.iivPackageFee = Utils.findRequiredViewAsType(source, R.id.iiv_packageFee, "field 'iivPackageFee'", IconItemView.class);
        target.iivDeliveryFeeAmount = Utils.findRequiredViewAsType(source, R.id.iiv_deliveryFeeAmount, "field 'iivDeliveryFeeAmount'", IconItemView.class);
        target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discountAmount, "field 'iivDiscountAmount'", IconItemView.class);
    }

    @Override
    public void unbind() {
        GoodsOrderRefundFooter target = this.target;
        // The stored target is the only sign that bindings are still live, so it is checked and
        // then nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iivPackageFee = null;
        target.iivDeliveryFeeAmount = null;
        target.iivDiscountAmount = null;
    }
}
