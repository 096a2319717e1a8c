/*
 * Connects OliRechargeTypeSelectDialog to its inflated layout with ButterKnife. The constructor
 * looks up required views, fills the dialog's rv_custom_pay and oil_recharge_bank fields, and
 * attaches click listeners to five buttons, all of which call the dialog's onViewClicked with the
 * clicked view. Each clickable view is kept in its own field so that unbind can later remove its
 * listener. unbind clears the fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliRechargeTypeSelectDialog_ViewBinding implements Unbinder {
    private OliRechargeTypeSelectDialog target;

    /**
     * Held only so unbind can detach the listener from the same view instance it was set on.
     */
    private View view7f0906cd;

    private View view7f0906ce;

    private View view7f0906d2;

    private View view7f0906d1;

    private View view7f0906d0;

    @UiThread
    public OliRechargeTypeSelectDialog_ViewBinding(OliRechargeTypeSelectDialog target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw, naming the field or method, when an
        // id is missing from source, so the layout must contain every id used here.
        target.rv_custom_pay = Utils.findRequiredViewAsType(source, R.id.rv_custom_pay, "field 'rv_custom_pay'",
            RecyclerView.class);
        View view;
        // The bank row is both a bound field and a click target, so one lookup serves both; the
        // other buttons are looked up only for their clicks.
        view = Utils.findRequiredView(source, R.id.oil_recharge_bank, "field 'oil_recharge_bank' and method 'onViewClicked'");
        target.oil_recharge_bank = Utils.castView(view, R.id.oil_recharge_bank, "field 'oil_recharge_bank'", TextView.class);
        view7f0906cd = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one on a bound
        // view is still pending, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_recharge_cancel, "method 'onViewClicked'");
        view7f0906ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_recharge_scan, "method 'onViewClicked'");
        view7f0906d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_recharge_cash, "method 'onViewClicked'");
        view7f0906d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_recharge_card_bookkeeping, "method 'onViewClicked'");
        view7f0906d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OliRechargeTypeSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the null check above trips on any later unbind.
        this.target = null;

        target.rv_custom_pay = null;
        target.oil_recharge_bank = null;

        view7f0906cd.setOnClickListener(null);
        view7f0906cd = null;
        view7f0906ce.setOnClickListener(null);
        view7f0906ce = null;
        view7f0906d2.setOnClickListener(null);
        view7f0906d2 = null;
        view7f0906d1.setOnClickListener(null);
        view7f0906d1 = null;
        view7f0906d0.setOnClickListener(null);
        view7f0906d0 = null;
    }
}
