/*
 * Binds the cashier-type screen's views into fields of a CashierTypeSettingActivity, and clears
 * them again on unbind. Every lookup is required, so a missing id or a view of the wrong class
 * fails while binding rather than later. The one-argument constructor searches the activity's
 * window; the two-argument one searches any root view that is given.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CashierTypeSettingActivity_ViewBinding implements Unbinder {
    private CashierTypeSettingActivity target;

    @UiThread
    public CashierTypeSettingActivity_ViewBinding(CashierTypeSettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashierTypeSettingActivity_ViewBinding(CashierTypeSettingActivity target, View source) {
        this.target = target;

        // The description string names the field and only appears in the exception thrown when the
        // id is absent or the view cannot be cast to the requested class.
        target.recycleView_cashier_type = Utils.findRequiredViewAsType(source, R.id.recycleView_cashier_type, "field 'recycleView_cashier_type'", RecyclerView.class);
        target.rb_one_days = Utils.findRequiredViewAsType(source, R.id.rb_one_days, "field 'rb_one_days'", RadioButton.class);
        target.rb_three_days = Utils.findRequiredViewAsType(source, R.id.rb_three_days, "field 'rb_three_days'", RadioButton.class);
        target.rb_seven_days = Utils.findRequiredViewAsType(source, R.id.rb_seven_days, "field 'rb_seven_days'", RadioButton.class);
        target.ll_oil_content = Utils.findRequiredViewAsType(source, R.id.ll_oil_content, "field 'll_oil_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierTypeSettingActivity target = this.target;
        // A binding can be cleared only once: after the first call target is null, so any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it no longer holds these views once unbound.
        target.recycleView_cashier_type = null;
        target.rb_one_days = null;
        target.rb_three_days = null;
        target.rb_seven_days = null;
        target.ll_oil_content = null;
    }
}
