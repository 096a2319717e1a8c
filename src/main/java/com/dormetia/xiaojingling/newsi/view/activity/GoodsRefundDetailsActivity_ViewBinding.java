/*
 * Binds GoodsRefundDetailsActivity's annotated fields to views in its layout, and wires the OK
 * view to onViewClicked. Every lookup is required, so a missing id or wrong view type fails at
 * once with a message naming the field. vRefundReason is taken as a plain View with no type cast.
 * unbind nulls all nine fields, detaches the OK listener and refuses a second call.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class GoodsRefundDetailsActivity_ViewBinding implements Unbinder {
    private GoodsRefundDetailsActivity target;

    /**
     * Only the OK view gets a listener, so it is the only view kept for unbind to detach.
     */
    private View tvOkView;

    public GoodsRefundDetailsActivity_ViewBinding(GoodsRefundDetailsActivity target) {
        // Uses the window's decor view as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsRefundDetailsActivity_ViewBinding(final GoodsRefundDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvRedRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_refund_amount, "field 'tvRedRefundAmount'", TextView.class);
        target.iivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iiv_refundAmount, "field 'iivRefundAmount'", IconItemView.class);
        target.iivTime = Utils.findRequiredViewAsType(source, R.id.iiv_time, "field 'iivTime'", IconItemView.class);
        target.iivRefundReason = Utils.findRequiredViewAsType(source, R.id.iiv_refundReason, "field 'iivRefundReason'", IconItemView.class);
        target.vRefundReason = Utils.findRequiredView(source, R.id.v_refundReason, "field 'vRefundReason'");
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // A debounced listener, so rapid repeated taps on OK are suppressed before onViewClicked
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        target.tvRefundNo = Utils.findRequiredViewAsType(source, R.id.tv_refundNo, "field 'tvRefundNo'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsRefundDetailsActivity target = this.target;
        // Guards against unbinding twice: the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedRefundAmount = null;
        target.iivRefundAmount = null;
        target.iivTime = null;
        target.iivRefundReason = null;
        target.vRefundReason = null;
        target.titleCommon = null;
        target.tvOk = null;
        target.tvIcon = null;
        target.tvRefundNo = null;

        // The listener is cleared after the fields so the OK view no longer refers to the
        // activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
