/*
 * Binds GoodsOrderRefundActivity's annotated fields to views in its layout, and routes clicks on
 * the total and refund views to onViewClicked. The constructor looks up each id in the source view
 * and fails at once, with a message naming the field, if a view is missing or has the wrong type.
 * unbind reverses this by nulling the fields and detaching the listeners, and works only once per
 * instance.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ExpandCheckBox;

public class GoodsOrderRefundActivity_ViewBinding implements Unbinder {
    private GoodsOrderRefundActivity target;

    /**
     * Views that have click listeners are kept here so unbind can detach the listeners after the
     * activity fields are cleared.
     */
    private View tvTotalView;
    private View tvRefundmentView;

    public GoodsOrderRefundActivity_ViewBinding(GoodsOrderRefundActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsOrderRefundActivity_ViewBinding(final GoodsOrderRefundActivity target, View source) {
        this.target = target;

        View view;
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.cbCheckedAll = Utils.findRequiredViewAsType(source, R.id.cb_checked_all, "field 'cbCheckedAll'", ExpandCheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
        target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
        tvTotalView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refundment, "field 'tvRefundment' and method 'onViewClicked'");
        target.tvRefundment = Utils.castView(view, R.id.tv_refundment, "field 'tvRefundment'", TextView.class);
        tvRefundmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlCheckedAll = Utils.findRequiredViewAsType(source, R.id.rl_checked_all, "field 'rlCheckedAll'", RelativeLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsOrderRefundActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCommon = null;
        target.cbCheckedAll = null;
        target.tvTotal = null;
        target.tvRefundment = null;
        target.rlCheckedAll = null;
        target.rvCommon = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // click classes.
        tvTotalView.setOnClickListener(null);
        tvTotalView = null;
        tvRefundmentView.setOnClickListener(null);
        tvRefundmentView = null;
    }
}
