/*
 * Looks up the cancel text and the card RecyclerView in the inflated layout and stores them in a
 * SecondaryCardDialog; unbind clears them again. No click listeners are attached here, because the
 * dialog sets its own in onActivityCreated.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SecondaryCardDialog_ViewBinding implements Unbinder {
    private SecondaryCardDialog target;

    @UiThread
    public SecondaryCardDialog_ViewBinding(SecondaryCardDialog target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.secondary_card_list = Utils.findRequiredViewAsType(source, R.id.secondary_card_list, "field 'secondary_card_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondaryCardDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.secondary_card_list = null;
    }
}
