/*
 * Wires each TextView field of a ShiftHolder to its view under a given root by resource id, and
 * clears those references again. The constructor looks up all eleven fields at once, so the layout
 * must contain every one of those ids. unbind nulls the same fields and drops the holder, which
 * makes a second unbind fail.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private ShiftHolder target;

    public ShiftHolder_ViewBinding(ShiftHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // from source or the view is not a TextView.
        target.tvOrderCnt = Utils.findRequiredViewAsType(source, R.id.tv_OrderCnt, "field 'tvOrderCnt'", TextView.class);
        target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_OrderAmt, "field 'tvOrderAmt'", TextView.class);
        target.tvTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_TradeCnt, "field 'tvTradeCnt'", TextView.class);
        target.tvTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_TradeAmt, "field 'tvTradeAmt'", TextView.class);
        target.tvRefundCnt = Utils.findRequiredViewAsType(source, R.id.tv_RefundCnt, "field 'tvRefundCnt'", TextView.class);
        target.tvRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_RefundAmt, "field 'tvRefundAmt'", TextView.class);
        target.tvDiscountableCnt = Utils.findRequiredViewAsType(source, R.id.tv_DiscountableCnt, "field 'tvDiscountableCnt'", TextView.class);
        target.tvDiscountableAmt = Utils.findRequiredViewAsType(source, R.id.tv_DiscountableAmt, "field 'tvDiscountableAmt'", TextView.class);
        target.tvGiveChangeCnt = Utils.findRequiredViewAsType(source, R.id.tv_GiveChangeCnt, "field 'tvGiveChangeCnt'", TextView.class);
        target.tvGiveChangeAmt = Utils.findRequiredViewAsType(source, R.id.tv_GiveChangeAmt, "field 'tvGiveChangeAmt'", TextView.class);
        target.tvShiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_shift_title, "field 'tvShiftTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShiftHolder target = this.target;
        // A second call ends here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer holds on to the holder.
        this.target = null;

        // Nulling every bound view means the holder no longer refers to views from this layout.
        target.tvOrderCnt = null;
        target.tvOrderAmt = null;
        target.tvTradeCnt = null;
        target.tvTradeAmt = null;
        target.tvRefundCnt = null;
        target.tvRefundAmt = null;
        target.tvDiscountableCnt = null;
        target.tvDiscountableAmt = null;
        target.tvGiveChangeCnt = null;
        target.tvGiveChangeAmt = null;
        target.tvShiftTitle = null;
    }
}
