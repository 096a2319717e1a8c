/*
 * Connects a NewLockPayDiscountShowDialog to its layout. It finds two RecyclerViews, several text
 * views and one clickable row, stores them on the dialog, and sends clicks from that row and from
 * two other controls to the dialog's onViewClicked. unbind clears those fields, detaches the three
 * listeners, and can succeed only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class NewLockPayDiscountShowDialog_ViewBinding implements Unbinder {
    private NewLockPayDiscountShowDialog target;

    /**
     * The three views that were given a listener, kept so unbind can remove each listener.
     */
    private View view7f0904fc;
    private View view7f090175;
    private View view7f090179;

    public NewLockPayDiscountShowDialog_ViewBinding(NewLockPayDiscountShowDialog target,
                                                    View source) {
        this.target = target;

        // A missing id throws IllegalStateException at this point, naming the field in its
        // message.
        target.discountList = Utils.findRequiredViewAsType(source,
                R.id.cashier_discount_list, "field 'discountList'", RecyclerView.class);
        target.discountAmt = Utils.findRequiredViewAsType(source,
                R.id.cashier_discount_amt, "field 'discountAmt'", TextView.class);
        View view;
        // ll_erasure is both a dialog field and a click source. It is found untyped, cast to
        // LinearLayout, and the same view is reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_erasure, "field 'll_erasure' and method " +
                "'onViewClicked'");
        target.ll_erasure = Utils.castView(view, R.id.ll_erasure, "field 'll_erasure'",
                LinearLayout.class);
        view7f0904fc = view;
        // This row shares one handler with the close and ok controls below, so onViewClicked must
        // tell them apart from its View argument. The debouncing listener drops a second tap that
        // arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_erasure = Utils.findRequiredViewAsType(source, R.id.tv_erasure,
                "field 'tv_erasure'", TextView.class);
        target.lock_activity_list = Utils.findRequiredViewAsType(source,
                R.id.lock_activity_list, "field 'lock_activity_list'", RecyclerView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money,
                "field 'tv_order_money'", TextView.class);
        target.tv_discount_cashier_title = Utils.findRequiredViewAsType(source,
                R.id.tv_discount_cashier_title, "field 'tv_discount_cashier_title'", TextView.class);
        // The close and ok controls get no field on the dialog, only a listener whose view is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.cashier_discount_close, "method " +
                "'onViewClicked'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashier_discount_ok, "method 'onViewClicked'");
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and then clearing this.target makes a repeat call throw
        // instead of clearing the fields a second time.
        NewLockPayDiscountShowDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the seven dialog fields the constructor set; the dialog must not read them after
        // this.
        target.discountList = null;
        target.discountAmt = null;
        target.ll_erasure = null;
        target.tv_erasure = null;
        target.lock_activity_list = null;
        target.tv_order_money = null;
        target.tv_discount_cashier_title = null;

        // Removing each listener drops the reference it holds to the dialog through target.
        view7f0904fc.setOnClickListener(null);
        view7f0904fc = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
    }
}
