/*
 * Binds the statistical interval screen's views to fields on the activity and wires up its confirm
 * button, using the ButterKnife Unbinder pattern. The constructor looks up each view by id under
 * the source view. ButterKnife's Utils throws if a required view is missing or has the wrong type.
 * A debounced click listener on the confirm button forwards to the activity's onViewClicked.
 * unbind must run once after binding: it nulls every bound field and detaches the listener, and a
 * second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.NestRadioGroup;

public class StatisticalIntervalActivity_ViewBinding implements Unbinder {
    private StatisticalIntervalActivity target;
    /**
     * Holds the confirm button so unbind can remove the listener from the same view it was set on,
     * since the activity has no field for it.
     */
    private View viewBtnConfirm;

    /**
     * The ButterKnife base class filters out rapid repeated clicks before calling doClick, so a
     * double tap does not run onViewClicked twice.
     */
    class ConfirmClickListener extends DebouncingOnClickListener {
        final StatisticalIntervalActivity activity;

        ConfirmClickListener(StatisticalIntervalActivity statisticalIntervalActivity) {
            this.activity = statisticalIntervalActivity;
        }

        @Override
        public void doClick(View p) {
            this.activity.onViewClicked(p);
        }
    }

    public StatisticalIntervalActivity_ViewBinding(StatisticalIntervalActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public StatisticalIntervalActivity_ViewBinding(StatisticalIntervalActivity target, View source) {
        this.target = target;
        target.nrg = Utils.findRequiredViewAsType(source, R.id.nrg, "field 'nrg'", NestRadioGroup.class);
        target.rg_money_type = Utils.findRequiredViewAsType(source, R.id.rg_money_type, "field 'rg_money_type'", NestRadioGroup.class);
        target.cb_nature = Utils.findRequiredViewAsType(source, R.id.cb_nature, "field 'cb_nature'", RadioButton.class);
        target.cb_custom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cb_custom'", RadioButton.class);
        target.cb_classes = Utils.findRequiredViewAsType(source, R.id.cb_classes, "field 'cb_classes'", RadioButton.class);
        target.cb_received_amount = Utils.findRequiredViewAsType(source, R.id.cb_received_amount, "field 'cb_received_amount'", RadioButton.class);
        target.cb_amount_receivable = Utils.findRequiredViewAsType(source, R.id.cb_amount_receivable, "field 'cb_amount_receivable'", RadioButton.class);
        target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
        // The button is only used as a click source, so it is not cast or stored on the activity;
        // the description string appears in the library's error if the id is absent.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        this.viewBtnConfirm = view;
        view.setOnClickListener(new ConfirmClickListener(target));
    }

    public void unbind() {
        StatisticalIntervalActivity target = this.target;
        // A null target means unbind already ran, so a repeat call falls through to the exception
        // below instead of touching views that were released.
        if (target != null) {
            this.target = null;
            target.nrg = null;
            target.rg_money_type = null;
            target.cb_nature = null;
            target.cb_custom = null;
            target.cb_classes = null;
            target.cb_received_amount = null;
            target.cb_amount_receivable = null;
            target.tv_custom = null;
            // Detaching the listener stops the button from keeping a reference to the activity
            // after unbinding.
            this.viewBtnConfirm.setOnClickListener(null);
            this.viewBtnConfirm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
