/*
 * Binds and unbinds the view fields of an OrderListAdapter.OrderListHolder. The constructor looks
 * up eleven views by id under the row's root view and assigns them to the holder, and unbind()
 * clears them again. Every lookup is optional, so an id missing from the inflated layout leaves
 * its field null instead of failing. This matters because the adapter inflates different row
 * layouts into the same holder class. The instance keeps the holder until unbind, which may run
 * only once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OrderListAdapter$OrderListHolder_ViewBinding implements Unbinder {
    private OrderListAdapter.OrderListHolder target;

    public OrderListAdapter$OrderListHolder_ViewBinding(OrderListAdapter.OrderListHolder target, View source) {
        this.target = target;

        // Each lookup also casts to the given class; the quoted field name only appears in the
        // error raised when the found view has a different type.
        target.tvOrderNo = Utils.findOptionalViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.ivCope = Utils.findOptionalViewAsType(source, R.id.iv_cope, "field 'ivCope'", ImageView.class);
        target.tvPayType = Utils.findOptionalViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvFetchCode = Utils.findOptionalViewAsType(source, R.id.tv_fetch_code, "field 'tvFetchCode'", TextView.class);
        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTableNameVsTableNum = Utils.findOptionalViewAsType(source, R.id.tv_table_name_vs_table_num, "field 'tvTableNameVsTableNum'", TextView.class);
        target.tvTotal = Utils.findOptionalViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvOrderDeposit = Utils.findOptionalViewAsType(source, R.id.tv_order_deposit, "field 'tvOrderDeposit'", TextView.class);
        target.tvOrderMoney = Utils.findOptionalViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderStatus = Utils.findOptionalViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvPrintOrder = Utils.findOptionalViewAsType(source, R.id.tv_print_order, "field 'tvPrintOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderListAdapter.OrderListHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind() throw instead of
        // running again on a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row views.
        target.tvOrderNo = null;
        target.ivCope = null;
        target.tvPayType = null;
        target.tvFetchCode = null;
        target.tvTime = null;
        target.tvTableNameVsTableNum = null;
        target.tvTotal = null;
        target.tvOrderDeposit = null;
        target.tvOrderMoney = null;
        target.tvOrderStatus = null;
        target.tvPrintOrder = null;
    }
}
