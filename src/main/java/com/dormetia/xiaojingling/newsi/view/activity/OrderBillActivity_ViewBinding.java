/*
 * Fills the activity's view fields by looking up each id in a root view and casting it to the
 * field's type. The single-argument constructor uses the activity window's decor view as that
 * root. unbind nulls every field and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderBillActivity_ViewBinding implements Unbinder {
    private OrderBillActivity target;

    public OrderBillActivity_ViewBinding(OrderBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderBillActivity_ViewBinding(OrderBillActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the quoted description, if the id is missing or
        // the view has a different type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleView'", TextView.class);
        target.rvOrderType = Utils.findRequiredViewAsType(source, R.id.rv_order_type, "field 'rvOrderType'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.orderSearch = Utils.findRequiredViewAsType(source, R.id.order_search, "field 'orderSearch'", ImageView.class);
        target.orderBack = Utils.findRequiredViewAsType(source, R.id.order_back, "field 'orderBack'", ImageView.class);
        target.orderHead = Utils.findRequiredViewAsType(source, R.id.order_head, "field 'orderHead'", RelativeLayout.class);
        target.orderStaffSelect = Utils.findRequiredViewAsType(source, R.id.order_staff_select, "field 'orderStaffSelect'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderBillActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the check above.
        this.target = null;

        target.titleView = null;
        target.rvOrderType = null;
        target.srlRefreshLayout = null;
        target.orderSearch = null;
        target.orderBack = null;
        target.orderHead = null;
        target.orderStaffSelect = null;
    }
}
