/*
 * Looks up the eight TextViews of an order-bill row by id and assigns them to the matching fields
 * of an OrderBillAdapter.OrderBillVH, then clears them again on unbind. The constructor fills
 * every field from the source view. unbind nulls the same eight fields and the stored holder, so
 * each binding can be released only once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OrderBillAdapter$OrderBillVH_ViewBinding implements Unbinder {

    /**
     * Holds the bound holder until unbind; it is null afterwards, which is how a second unbind
     * call is detected.
     */
    private OrderBillAdapter.OrderBillVH target;

    public OrderBillAdapter$OrderBillVH_ViewBinding(OrderBillAdapter.OrderBillVH target, View source) {
        this.target = target;

        // Throws if source has no view with this id or if that view is not a TextView; the quoted
        // field name appears in that error message.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_out_trade_no, "field 'tvOutTradeNo'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
        target.tv_orderSource = Utils.findRequiredViewAsType(source, R.id.tv_orderSource, "field 'tv_orderSource'", TextView.class);
        // The view id tv_order_o_money is the one that fills the tvOrderTotalMoney field.
        target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_o_money, "field 'tvOrderTotalMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderBillAdapter.OrderBillVH target = this.target;
        // Because the stored holder is checked and cleared before the views are nulled, a repeat
        // call fails at once with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderStatus = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.tvOutTradeNo = null;
        target.tvOrderMoney = null;
        target.tv_operator = null;
        target.tv_orderSource = null;
        target.tvOrderTotalMoney = null;
    }
}
