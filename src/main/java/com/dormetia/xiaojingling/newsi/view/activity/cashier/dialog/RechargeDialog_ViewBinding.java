/*
 * Connects a RechargeDialog to its inflated layout. The constructor finds the three amount text
 * views by id and stores them in the dialog's fields. It then finds the close and next-step views
 * and routes their clicks to onViewClicked. The Butter Knife Utils lookups throw if a required id
 * is missing or has the wrong type. unbind undoes every step and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RechargeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RechargeDialog target;

    /**
     * Kept only so unbind can detach the click listeners from the close and next-step views.
     */
    private View view7f0903eb;
    private View view7f090125;

    @UiThread
    public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
        this.target = target;

        View view;
        target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
        target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tvGiveMoney'", TextView.class);
        target.tvRechargeActivityMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_activity_money, "field 'tvRechargeActivityMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f0903eb = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDialog target = this.target;
        // A second unbind throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRechargeMoney = null;
        target.tvGiveMoney = null;
        target.tvRechargeActivityMoney = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so the
        // views no longer reach it.
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
    }
}
